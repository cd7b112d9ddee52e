/*
 * Static helpers for phone-number checks, device id, version lookup, time formatting, rounding,
 * and starting the camera, gallery and crop screens. The camera and crop helpers both use
 * FILE_PROVIDER_AUTHORITY to turn file paths into content URIs that other apps can be granted
 * access to. The version helpers that take no context use the application-wide context from
 * QDApplication.
 */
package com.telreza.qddriver.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import com.telreza.qddriver.application.QDApplication;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 应用相关的工具方法
 */
public class AppUtils {

    /**
     * FileProvider的authority，与清单文件里的provider一致
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.qd.jz.telreza.fileprovider";

    /**
     * Eleven digits in total: a 1, then a digit from 3 to 9, then nine more digits; a number
     * starting with 12 fails on the second digit.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    private AppUtils() {
    }

    /**
     * 验证手机号码（大陆手机号，11位，1开头，第二位3-9）
     */
    public static boolean isMobileNO(String mobiles) {
        // A null input returns false instead of throwing.
        return mobiles != null && MOBILE_PATTERN.matcher(mobiles).matches();
    }

    /**
     * 获取设备号：有电话权限时取IMEI，否则取ANDROID_ID，不返回null
     */
    public static String getImei(Context context) {
        String imei = null;
        // Permission is checked first because getDeviceId throws without it; a SecurityException
        // is still caught in case the call is refused anyway.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    imei = tm.getDeviceId();
                } catch (SecurityException e) {
                    L.e("AppUtils", "获取IMEI失败：" + e.toString());
                }
            }
        }
        // Falls back to ANDROID_ID when the IMEI is null or empty, for example when permission is
        // missing or the call failed.
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // ANDROID_ID can also be null, so an empty string is the last fallback.
        return imei == null ? "" : imei;
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 把秒数时间戳转成日期字符串
     */
    public static String getDate(int seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Multiplies as a long: in int, milliseconds overflow past 2,147,483,647, which is only
        // about 24.8 days after the epoch. The result uses the device's default time zone.
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * 保留两位小数（四舍五入）
     */
    public static double keepTwoDecimalPlaces(double value) {
        // Going through Double.toString rounds the decimal text, not the binary value. For
        // example, 2.675 becomes 2.68, while new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取版本号
     */
    public static int getVersionCodes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("AppUtils", e.toString());
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    /**
     * 获取版本号（使用应用的Context）
     */
    public static int getVersionCode() {
        // Depends on QDApplication.applicationContext being set before this is called.
        return getVersionCodes(QDApplication.applicationContext);
    }

    /**
     * 获取版本名称（使用应用的Context）
     */
    public static String getAppVersionName() {
        Context context = QDApplication.applicationContext;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.e("AppUtils", e.toString());
            return "";
        }
    }

    /**
     * 申请相机和存储权限，结果回到@PermissionSuccess/@PermissionFail(requestCode)
     */
    public static void getCameraAndPhotoPermission(Context context, int requestCode) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        PermissionGen.needPermission((Activity) context, requestCode, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * 拍照，照片保存到outPath
     */
    public static void requestTakePhoto(Activity activity, int requestCode, String outPath) {
        File file = new File(outPath);
        File parent = file.getParentFile();
        // Creates missing parent directories so the camera app has somewhere to write the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The path must be inside a directory configured for this FileProvider authority,
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app temporary read and write access to the content URI passed as
        // EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选择图片
     */
    public static void selectImageFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪图片，结果写到outPath
     *
     * @param uri         要裁剪的图片
     * @param outPath     裁剪后保存的路径
     * @param width       输出宽度（也是裁剪框的宽高比）
     * @param height      输出高度
     * @param requestCode 请求码
     * @param scale       是否允许缩放
     */
    public static void cropImageActivity(Activity activity, Uri uri, String outPath, int width, int height,
                                         int requestCode, boolean scale) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The aspect ratio equals the output size, so 300 by 200 gives a 3:2 crop box and a 300 by
        // 200 image.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", scale);
        intent.putExtra("scaleUpIfNeeded", scale);
        // With return-data false, the cropped image is written to the output URI instead of coming
        // back in the result intent's extras.
        intent.putExtra("return-data", false);
        // 输出也用FileProvider的uri，放进ClipData，上面的读写授权对它同样生效
        Uri outUri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, new File(outPath));
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }
}
