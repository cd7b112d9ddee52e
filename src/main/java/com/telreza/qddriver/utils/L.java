/*
 * Forwards to android.util.Log, where String.valueOf turns a null message into the text "null".
 * The one-argument error method uses the app-wide TAG.
 */
package com.telreza.qddriver.utils;

import android.util.Log;

/**
 * Log统一管理类
 */
public class L {

    private static final String TAG = "qddriver";

    private L() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
