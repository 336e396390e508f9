/*
 * Holds the app-wide locale in a mutable static that defaults to the system locale. It also gives
 * back a Context whose resources resolve in a chosen locale.
 */
package com.melvilor.album.internal.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 应用语言：保存当前语言，并让 Context 按该语言取资源。
 */
public class LanguageUtils {

    // 当前语言，默认跟随系统
    public static Locale sCurrentLocale = Locale.getDefault();

    /**
     * 返回一个配置为指定语言的 Context
     */
    public static Context attachBaseContext(Context context, Locale locale) {
        // Copies the current configuration so the passed context is left unchanged; only the
        // locale differs in the returned context.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
