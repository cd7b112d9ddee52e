/*
 * Loads network images into ImageViews. load runs on the caller's thread, records the latest URL
 * for each view, and hands the work to a three-thread pool. The pool downloads and decodes the
 * image, scales and clips it when asked, and posts the result back to the main thread. A result is
 * applied only if the view's latest URL still matches, so reused list rows never show an older
 * image.
 */
package com.telreza.qddriver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：在子线程下载并解码，按需要裁成圆形或圆角，在主线程设置到ImageView上。
 * 地址为空或加载失败时，ImageView保持原来的图片（占位图）。
 * 宽高和圆角半径的单位是dp。
 */
public class ImageUitls {

    /**
     * At most three downloads run at once; further requests wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * 每个ImageView最后请求的地址，只在主线程读写
     */
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    private static final int SHAPE_NONE = 0;
    private static final int SHAPE_CIRCLE = 1;
    private static final int SHAPE_ROUND = 2;

    private ImageUitls() {
    }

    /**
     * 加载圆形图片，缩放到width x height
     */
    public static void getCircleMBitmap(String url, ImageView imageView, float width, float height) {
        load(url, imageView, 0, SHAPE_CIRCLE, width, height, 0);
    }

    /**
     * 加载圆角图片，缩放到width x height，圆角半径radius
     */
    public static void getBitMBitmap(String url, ImageView imageView, float width, float height, float radius) {
        load(url, imageView, 0, SHAPE_ROUND, width, height, radius);
    }

    /**
     * 加载原图，placeholder不为0时先显示占位图
     */
    public static void getBitmap(String url, ImageView imageView, int placeholder) {
        load(url, imageView, placeholder, SHAPE_NONE, 0, 0, 0);
    }

    /**
     * 加载图片，placeholder不为0时先显示占位图，circle为true时裁成圆形
     */
    public static void loadImage(String url, ImageView imageView, int placeholder, boolean circle) {
        // Width and height are 0, so the bitmap keeps its decoded size; a circle's radius is half
        // the shorter side.
        load(url, imageView, placeholder, circle ? SHAPE_CIRCLE : SHAPE_NONE, 0, 0, 0);
    }

    private static void load(final String url, final ImageView imageView, int placeholder, final int shape,
                             final float width, final float height, final float radius) {
        if (imageView == null) {
            return;
        }
        // A placeholder of 0 leaves the view's current image in place.
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        // 记下这个ImageView最后请求的地址，列表复用时旧的结果不再设置上去
        REQUESTS.put(imageView, url);
        // The URL is recorded before this check, so an empty URL still cancels any earlier pending
        // result for this view.
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // Density is read on the calling thread and captured for the worker; dp sizes are
        // multiplied by it, so 48dp at density 3.0 gives 144 pixels.
        final float density = imageView.getResources().getDisplayMetrics().density;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                // A size of 0 or less keeps the decoded bitmap's own dimension on that axis.
                int w = width > 0 ? Math.round(width * density) : bitmap.getWidth();
                int h = height > 0 ? Math.round(height * density) : bitmap.getHeight();
                if (shape == SHAPE_CIRCLE) {
                    // The circle is centered with a radius of half the shorter side; 144 by 100
                    // pixels gives radius 50, so the circle touches only the top and bottom edges.
                    bitmap = clip(bitmap, w, h, Math.min(w, h) / 2f, true);
                } else if (shape == SHAPE_ROUND) {
                    bitmap = clip(bitmap, w, h, radius * density, false);
                } else if (w != bitmap.getWidth() || h != bitmap.getHeight()) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                }
                final Bitmap result = bitmap;
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer load for the same view replaces the recorded URL, so this older
                        // result is dropped and not shown.
                        if (url.equals(REQUESTS.get(imageView))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            // Any status other than 200 gives null, and the view keeps its current image.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream is = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            L.e("ImageUitls", "图片加载失败：" + url + " " + e.toString());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 把图片缩放到w x h，再裁成圆形（circle）或圆角
     */
    private static Bitmap clip(Bitmap source, int w, int h, float radius, boolean circle) {
        // The source is first scaled to the exact target size, so the shader maps it one to one
        // onto the output, and CLAMP only affects the edges.
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        // ARGB_8888 keeps an alpha channel, so the area outside the circle or rounded corners
        // stays transparent.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        if (circle) {
            canvas.drawCircle(w / 2f, h / 2f, radius, paint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        }
        return output;
    }
}
