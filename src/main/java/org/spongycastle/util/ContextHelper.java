/*
 * Reads the application's label from the package manager, using the context's own ApplicationInfo,
 * and returns it as a String.
 */
package org.spongycastle.util;

import android.content.Context;

/**
 * Context helpers.
 */
public class ContextHelper {

    private ContextHelper() {
    }

    /**
     * The application's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
