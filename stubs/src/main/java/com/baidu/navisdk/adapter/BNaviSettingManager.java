// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BNaviSettingManager (Baidu's SDKs are not on Maven Central).
package com.baidu.navisdk.adapter;

import android.os.Bundle;

/**
 * The navigator's settings. The stand-in keeps the values.
 */
public class BNaviSettingManager {

    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;
    private static boolean autoQuitWhenArrived;
    private static Bundle naviSdkParam;

    private BNaviSettingManager() {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static int getShowTotalRoadConditionBar() {
        return showTotalRoadConditionBar;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static int getVoiceMode() {
        return voiceMode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static int getRealRoadCondition() {
        return realRoadCondition;
    }

    /**
     * The flag is only kept here and no navigator quits on arrival, unlike the SDK, where it ends
     * guidance at the destination.
     */
    public static void setIsAutoQuitWhenArrived(boolean autoQuit) {
        autoQuitWhenArrived = autoQuit;
    }

    public static boolean getIsAutoQuitWhenArrived() {
        return autoQuitWhenArrived;
    }

    public static void setNaviSdkParam(Bundle param) {
        naviSdkParam = param;
    }

    public static Bundle getNaviSdkParam() {
        return naviSdkParam;
    }
}
