/*
 * Resolves a named folder under the app's cache directory, creating it and any missing parents,
 * and returns its absolute path.
 */
package com.valrarix.custom.common.util;

import android.content.Context;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 返回应用缓存目录下的子目录路径，不存在时创建
     */
    public static String getCacheDirectory(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
