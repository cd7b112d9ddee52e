/*
 * Stores simple values under string keys in one private SharedPreferences file. put dispatches on
 * the value's runtime class and get dispatches on the default's class. A key must therefore be
 * read with a default of the same type it was written with.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存数据，全部放在一个SharedPreferences文件里。
 * get返回的类型跟默认值的类型一致；Double按字符串保存。
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型选择保存方法；值为null时删除这个key
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        // A null value removes the key, so a later get returns the default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Every other type, Double included, is stored as its toString text, so 3.5 becomes
            // "3.5". get parses it back only when given a Double default.
            editor.putString(key, object.toString());
        }
        // apply writes to disk asynchronously, but get sees the new value in memory at once.
        editor.apply();
    }

    /**
     * 得到保存的数据，返回值的类型跟默认值的类型一致
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // SharedPreferences throws ClassCastException when the stored type differs from the
            // default's type, for example a key put as a String and read with an Integer default.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Double) {
            String value = sp.getString(key, null);
            return value == null ? defaultObject : Double.valueOf(value);
        }
        // Reached for a null default or any default type not listed above.
        return null;
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
