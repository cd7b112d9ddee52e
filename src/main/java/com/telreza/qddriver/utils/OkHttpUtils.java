/*
 * Sends POST requests through one shared OkHttpClient and delivers the results on the main thread.
 * buildBody picks a url-encoded form or a multipart body from the parameter values. OkHttp runs
 * the call on its own thread, where onResponse reads and closes the body and parse turns it into
 * the callback's generic type through Gson. Success and failure are both posted through the
 * main-looper Handler, so RequestCallBack methods may touch views.
 */
package com.telreza.qddriver.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp网络请求。请求是表单POST，参数里有File时改为multipart上传；
 * 返回内容用Gson解析成回调的泛型类型，回调都在主线程执行。
 */
public class OkHttpUtils {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a
     * half-constructed object.
     */
    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    private OkHttpUtils() {
        client = new OkHttpClient();
        handler = new Handler(Looper.getMainLooper());
        gson = new Gson();
    }

    /**
     * Only the first caller that finds instance null inside the lock creates it. Later callers
     * skip the lock entirely.
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 异步POST提交Map参数
     *
     * @param url      请求地址
     * @param params   参数，值为null的不提交，File按文件上传
     * @param callBack 回调，在主线程执行；返回内容为空或无法解析时onResponse收到null
     */
    public <T> void postForMapAsynchronization(String url, Map<String, Object> params, final RequestCallBack<T> callBack) {
        Request request = new Request.Builder()
                .url(url)
                .post(buildBody(params))
                .build();
        // enqueue runs the request on OkHttp's dispatcher thread, and both overridden methods
        // below run there, not on the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendError(call, e, callBack);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                String body;
                try {
                    ResponseBody responseBody = response.body();
                    // string() reads the whole body into memory and throws IOException if the
                    // connection drops mid-read. A missing body becomes null.
                    body = responseBody == null ? null : responseBody.string();
                } catch (IOException e) {
                    sendError(call, e, callBack);
                    return;
                } finally {
                    // Runs on every path, including the early error return above, so the
                    // connection is always released.
                    response.close();
                }
                L.e("OkHttpUtils", call.request().url() + " 返回：" + body);
                // Parsing happens on the background thread and only the finished result is posted.
                // onResponse gets null for an empty or unparsable body.
                final T result = parse(body, callBack.mType);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(result);
                    }
                });
            }
        });
    }

    /**
     * Sends both network failures and body-read failures to onError on the main thread.
     */
    private <T> void sendError(final Call call, final Exception e, final RequestCallBack<T> callBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(call, e);
            }
        });
    }

    private <T> T parse(String body, Type type) {
        // A blank body such as "  " skips Gson and yields null directly.
        if (body == null || body.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(body, type);
        } catch (JsonParseException e) {
            L.e("OkHttpUtils", "解析失败：" + e.toString());
            return null;
        }
    }

    /**
     * Any File value among the parameters switches the whole request to multipart; otherwise a
     * url-encoded form is built. Null params give an empty form.
     */
    private RequestBody buildBody(Map<String, Object> params) {
        boolean hasFile = false;
        if (params != null) {
            for (Object value : params.values()) {
                if (value instanceof File) {
                    hasFile = true;
                    break;
                }
            }
        }
        if (hasFile) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                if (value instanceof File) {
                    File file = (File) value;
                    // The type is guessed from the file extension: "photo.jpg" gives "image/jpeg",
                    // and an unknown extension falls back to a generic binary type.
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    if (contentType == null) {
                        contentType = "application/octet-stream";
                    }
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(contentType), file));
                } else {
                    // Non-file values are sent as text, so Integer 5 becomes "5".
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    /**
     * 请求回调，以匿名子类使用，泛型参数就是返回内容要解析成的类型
     */
    public abstract static class RequestCallBack<T> {

        final Type mType;

        public RequestCallBack() {
            // Reads the type argument of the direct superclass, so the callback must be a subclass
            // that names T itself. For example, new RequestCallBack<List<String>>() {} gives mType
            // List<String>. A raw subclass has no ParameterizedType and is rejected.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("RequestCallBack缺少泛型参数");
            }
            mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Call call, Exception e);

        public abstract void onResponse(T response);
    }
}
