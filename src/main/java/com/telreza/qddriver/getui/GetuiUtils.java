/*
 * Prepares and drives the Getui push SDK for the app. The three static keys are filled from
 * application meta-data, the SDK is started with its callbacks routed to DemoIntentService, and
 * the location, storage and phone-state permissions it uses are requested through PermissionGen. A
 * separate pair of helpers checks the running tasks and launches a named activity only when no
 * task belongs wholly to the given package.
 */
package com.telreza.qddriver.getui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 个推帮助类
 */

public class GetuiUtils {

    /**
     * Empty until parseManifests runs; afterwards any of them may be null if its meta-data key is
     * missing, because Bundle.getString returns null for absent keys.
     */
    public static String APPKEY = "";
    public static String APPSECRET = "";
    public static String APPID = "";

    public static final int GETUIPERMISSIONSCODE=900;//个推用的权限代码

    /**
     * Any failure, such as a package the PackageManager cannot find, is printed and leaves the
     * three fields with their previous values.
     */
    public static void parseManifests(Context context){
        String name = context.getPackageName();
        ApplicationInfo info = null;
        try {
            // 读取参数用的是PackageManager.GET_META_DATA
            info = context.getPackageManager().getApplicationInfo(name, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                APPKEY = info.metaData.getString("PUSH_APPKEY");
                APPSECRET = info.metaData.getString("PUSH_APPSECRET");
                APPID = info.metaData.getString("PUSH_APPID");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     public static void getuiRequestPermissions(Context context,int permissionsCode) {
        String[] mPermissionList = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        };
        // The cast means context must be an Activity; an application or service context throws
        // ClassCastException. The outcome arrives in that Activity under permissionsCode, for
        // example GETUIPERMISSIONSCODE.
        PermissionGen.needPermission((Activity) context, permissionsCode, mPermissionList);
    }

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context){
        // The application context is passed so the SDK does not hold on to a short-lived Activity.
        // The file check that follows only logs whether the native library is present and changes
        // nothing.
        PushManager.getInstance().initialize(context.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), DemoIntentService.class);
        File file = new File(context.getApplicationInfo().nativeLibraryDir + File.separator+ "libgetuiext2.so");
        Log.e("QDApplication", "libgetuiext2.so exist = " + file.exists());
    }

    /**
     * 调用该方法首先需要在AndroidManifest.xml中添加如下权限：
     * <uses-permission android:name="android.permission.GET_TASKS" />
     *
     * @param context     Context 上下文
     * @param packagename 包名
     * @return boolean
     */
    public static boolean isRunning(Context context, String packagename) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are examined; a task counts only when both its top and base activities
        // belong to the package, so a task started by another app that merely shows one of this
        // package's screens on top does not count.
        List<RunningTaskInfo> taskInfo = am.getRunningTasks(100);
        for (RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getPackageName().equals(packagename) && info.baseActivity.getPackageName().equals(packagename)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当应用未运行的时候启动指定的Activity
     *
     * @param context            Context 上下文
     * @param packagename        应用包名
     * @param startActivityName  需要启动的Activity名称
     */
    public static void startApp(Context context, String packagename, String startActivityName) {
        if (!isRunning(context, packagename)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packagename, startActivityName));
            intent.setAction(Intent.ACTION_VIEW);
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
