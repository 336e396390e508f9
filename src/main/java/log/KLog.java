/*
 * Passes debug messages unchanged to android.util.Log.d under the caller's tag.
 */
package log;

import android.util.Log;

/**
 * 日志输出
 */
public class KLog {

    private KLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
