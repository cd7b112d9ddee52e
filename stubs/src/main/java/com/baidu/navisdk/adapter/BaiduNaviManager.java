// Stand-in for the Baidu navigation SDK's com.baidu.navisdk.adapter.BaiduNaviManager (Baidu's SDKs are not on Maven Central).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The navigation engine. The stand-in has no engine and no voice: init succeeds (callbacks on the
 * main thread, as initStart, onAuthResult(0, "success"), initSuccess), and launchNavigator keeps
 * the planned nodes for the guide screen ({@link #getRoutePlanNodes()}) and jumps to it.
 */
public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface NavEventListener {
        void onCommonEventCall(int what, int arg1, int arg2, Bundle bundle);
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();
    private static volatile boolean inited;
    private static List<BNRoutePlanNode> routePlanNodes = Collections.emptyList();

    private Handler mainHandler;
    private NavEventListener navEventListener;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /** The nodes of the last route launched, start first. */
    public static List<BNRoutePlanNode> getRoutePlanNodes() {
        return routePlanNodes;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener naviInitListener, BNOuterTTSPlayerCallback ttsCallback,
                     Handler ttsStateMsgHandler, TTSPlayStateListener ttsPlayStateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                naviInitListener.initStart();
                naviInitListener.onAuthResult(0, "success");
                inited = true;
                naviInitListener.initSuccess();
            }
        });
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   final RoutePlanListener listener, NavEventListener eventListener) {
        navEventListener = eventListener;
        final boolean planned = nodes != null && nodes.size() >= 2;
        if (planned) {
            routePlanNodes = Collections.unmodifiableList(new ArrayList<>(nodes));
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (planned) {
                    listener.onJumpToNavigator();
                } else {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    private void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
