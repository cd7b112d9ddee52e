/*
 * Returns the photo directory path, creating the directory if needed. It prefers app-specific
 * external storage and falls back to internal storage when getExternalFilesDir returns null.
 */
package com.telreza.qddriver.utils;

import android.content.Context;

import com.telreza.qddriver.application.QDApplication;

import java.io.File;

/**
 * 文件路径
 */
public class FilePathUtil {

    private FilePathUtil() {
    }

    /**
     * 照片目录：应用外部存储的files/photo，没有外部存储时用内部的files/photo；以"/"结尾
     */
    public static String getPhotoFile() {
        Context context = QDApplication.applicationContext;
        File dir = context.getExternalFilesDir("photo");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "photo");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }
}
