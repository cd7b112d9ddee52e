/*
 * Decodes an image from a URI through the content resolver, returning null on any failure and
 * closing any stream it opened.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 图片操作
 */
public class BitmapOperation {

    private BitmapOperation() {
    }

    /**
     * 读取uri指向的图片，失败时返回null
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // decodeStream also returns null, without throwing, when the data is not an image it
            // can decode.
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            L.e("BitmapOperation", "图片读取失败：" + uri + " " + e.toString());
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
