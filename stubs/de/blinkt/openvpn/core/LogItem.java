// Replacement for the ics-openvpn engine (not served by any registry): one line of the engine's log,
// its text given or a string resource of the app.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {

    private final VpnStatus.LogLevel mLevel;
    private final String mMessage;
    private final int mResId;
    private final long mLogtime = System.currentTimeMillis();

    LogItem(VpnStatus.LogLevel level, String message) {
        mLevel = level;
        mMessage = message;
        mResId = 0;
    }

    LogItem(VpnStatus.LogLevel level, int resId) {
        mLevel = level;
        mMessage = null;
        mResId = resId;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return mLevel;
    }

    public long getLogtime() {
        return mLogtime;
    }

    /** The text; a resource is read from the app once the engine has read its preferences. */
    @Override
    public String toString() {
        if (mMessage != null) {
            return mMessage;
        }
        Context context = VpnStatus.sAppContext;
        return context != null ? context.getString(mResId) : "string resource " + mResId;
    }
}
