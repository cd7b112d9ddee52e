// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (Baidu's SDKs are not on Maven Central).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Initialises the map SDK. The stand-in has no native engine to load; it keeps the application
 * context.
 */
public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
