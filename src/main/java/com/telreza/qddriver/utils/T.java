/*
 * Thin wrappers that build a Toast and show it at once. The duration is passed straight to Toast,
 * normally LENGTH_SHORT or LENGTH_LONG.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class T {

    private T() {
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义显示Toast时间
     */
    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示Toast时间，文字取自字符串资源
     */
    public static void show(Context context, int resId, int duration) {
        // This overload takes a string resource id, so the int is resolved as a resource rather
        // than shown as a number.
        Toast.makeText(context, resId, duration).show();
    }
}
