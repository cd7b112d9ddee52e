/*
 * Downloads the update package in the background. onStartCommand reads the URL from a static field
 * on the home activity and starts a plain thread. That thread streams the file into the app's
 * external downloads folder and logs progress every ten percent. The result is posted to the main
 * thread, which shows a toast and stops the service for that start id.
 */
package com.telreza.qddriver.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telreza.qddriver.home.ActivityDriverHome;
import com.telreza.qddriver.utils.L;
import com.telreza.qddriver.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：下载 ActivityDriverHome.DOWN_APK_URL 指向的文件到应用的下载目录，完成后提示并停止服务
 */
public class DownloadManagerService extends Service {
    private static final String TAG = "DownloadManagerService";
    /**
     * A main-thread handler, so the toast and stopSelf run on the UI thread after the worker
     * thread finishes.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Read when the service starts, so the URL must be set before the service is started.
        final String url = ActivityDriverHome.DOWN_APK_URL;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, startId);
            }
        }).start();
        // Not sticky: if the process is killed during a download, the service is not restarted and
        // the download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, final int startId) {
        String message;
        try {
            // The file name is the last segment of the URL path; for example, a path ending in
            // app.apk is saved as app.apk in the downloads folder.
            File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), Uri.parse(url).getLastPathSegment());
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength returns -1 when the server sends no length; the total > 0 check
            // then skips progress logging.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // Logs about once per 10% step. For example, with total 1000 and done 253 it logs
                // 25%, and the next log needs at least 35%. done is a long, so done * 100 does not
                // overflow for large files.
                if (total > 0 && done * 100 / total >= lastPercent + 10) {
                    lastPercent = (int) (done * 100 / total);
                    L.i(TAG, "下载进度 " + lastPercent + "%");
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            L.i(TAG, "下载完成 " + apk.getAbsolutePath());
            message = "新版本下载完成";
        } catch (IOException | RuntimeException e) {
            L.e(TAG, "下载失败 " + url + " " + e);
            message = "新版本下载失败";
        }
        final String toast = message;
        handler.post(new Runnable() {
            @Override
            public void run() {
                T.showShort(getApplicationContext(), toast);
                // Stopping with this start id means an older download cannot end a newer start
                // request for the service.
                stopSelf(startId);
            }
        });
    }
}
