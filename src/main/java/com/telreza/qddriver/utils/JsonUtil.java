/*
 * Wraps one shared Gson instance so callers can turn JSON into objects without handling parse
 * errors. Both overloads log the failing input and return null instead of throwing.
 */
package com.telreza.qddriver.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson解析；内容不是合法的JSON时返回null
 */
public class JsonUtil {

    /**
     * Gson is thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            L.e("JsonUtil", "解析失败：" + json);
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            L.e("JsonUtil", "解析失败：" + json);
            return null;
        }
    }
}
