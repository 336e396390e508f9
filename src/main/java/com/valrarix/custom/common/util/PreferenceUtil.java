/*
 * Keeps string, int, boolean and long options in one named SharedPreferences file in private mode,
 * opening that file from the passed Context on every call. Each read returns the stored value, or
 * the given default when the key is absent. Each write sets one key and commits synchronously,
 * returning whether the commit succeeded. getInstance shares one instance across the process,
 * while the public constructor makes separate instances that use the default file name.
 */
package com.valrarix.custom.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件，保存选项配置
 *
 */

public class PreferenceUtil {

    /**
     * File name used by instances built with the public constructor.
     */
    private String mPreferenceName = "preference";

    private static PreferenceUtil sInstance;

    public PreferenceUtil() {
    }

    private PreferenceUtil(String preferenceName) {
        this.mPreferenceName = preferenceName;
    }

    /**
     * Only the first call's name takes effect: getInstance("a") followed by getInstance("b")
     * returns the same object, and both calls read and write file "a".
     */
    public static PreferenceUtil getInstance(String preferenceName) {
        if (sInstance == null) {
            synchronized (PreferenceUtil.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceUtil(preferenceName);
                }
            }
        }

        return sInstance;
    }

    /**
     * If the key was stored with another type, such as through the int overload, SharedPreferences
     * throws ClassCastException rather than returning the default.
     */
    public String read(Context context, String configName, String defaultName) {
        SharedPreferences read = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return read.getString(configName, defaultName);
    }

    /**
     * commit() writes on the calling thread and returns false when the write to storage fails.
     */
    public boolean write(Context context, String configName, String configValue) {
        SharedPreferences write = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return write.edit().putString(configName, configValue).commit();
    }


    public int read(Context context, String configName, int defaultValue) {
        SharedPreferences read = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return read.getInt(configName, defaultValue);
    }

    public boolean write(Context context, String configName, int configValue) {
        SharedPreferences write = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return write.edit().putInt(configName, configValue).commit();
    }


    public boolean read(Context context, String configName, boolean defaultValue) {
        SharedPreferences read = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return read.getBoolean(configName, defaultValue);
    }

    public boolean write(Context context, String configName, boolean configValue) {
        SharedPreferences write = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return write.edit().putBoolean(configName, configValue).commit();
    }

    /**
     * Long and int values are stored separately, so a key written by the int overload must also be
     * read with the int overload.
     */
    public long read(Context context, String configName, long defaultValue) {
        SharedPreferences read = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return read.getLong(configName, defaultValue);
    }

    public boolean write(Context context, String configName, long configValue) {
        SharedPreferences write = context.getSharedPreferences(mPreferenceName, Context.MODE_PRIVATE);
        return write.edit().putLong(configName, configValue).commit();
    }

}
