// Replacement for the ics-openvpn engine (not served by any registry): the engine's state. It keeps the
// state level and the connected profile, tells listeners of state, byte-count (with the
// differences) and log events, and appends each log line to a file in the folder given to
// initLogCache.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {

    public enum LogLevel {
        INFO,
        ERROR
    }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public interface LogListener {
        void newLog(LogItem logItem);
    }

    /** Set when the engine reads its preferences; reads the app's string resources. */
    static Context sAppContext;

    private static final List<StateListener> sStateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> sByteCountListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> sLogListeners = new CopyOnWriteArrayList<>();

    private static String sState = "NOPROCESS";
    private static String sMessage = "";
    private static int sResId;
    private static ConnectionStatus sLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static String sConnectedVpn = "";
    private static long sBytesIn;
    private static long sBytesOut;
    private static File sLogFile;

    private VpnStatus() {
    }

    public static synchronized void initLogCache(String cacheDir) {
        sLogFile = new File(cacheDir, "vpnlog.txt");
    }

    /** Connecting or connected: any level but not connected and waiting for the user. */
    public static synchronized boolean isVPNActive() {
        return sLevel != ConnectionStatus.LEVEL_NOTCONNECTED && sLevel != ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT;
    }

    public static void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        synchronized (VpnStatus.class) {
            sState = state;
            sMessage = message;
            sResId = resId;
            sLevel = level;
        }
        for (StateListener listener : sStateListeners) {
            listener.updateState(state, message, resId, level, null);
        }
    }

    public static void setConnectedVPN(String uuid) {
        synchronized (VpnStatus.class) {
            sConnectedVpn = uuid;
        }
        for (StateListener listener : sStateListeners) {
            listener.setConnectedVPN(uuid);
        }
    }

    /** New totals from the tunnel; listeners also get what changed since the last totals. */
    public static void updateByteCount(long in, long out) {
        long diffIn;
        long diffOut;
        synchronized (VpnStatus.class) {
            diffIn = in - sBytesIn;
            diffOut = out - sBytesOut;
            sBytesIn = in;
            sBytesOut = out;
        }
        for (ByteCountListener listener : sByteCountListeners) {
            listener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logError(int resId) {
        newLogItem(new LogItem(LogLevel.ERROR, resId));
    }

    public static void logException(String context, Exception e) {
        newLogItem(new LogItem(LogLevel.ERROR, context + ": " + e.getMessage()));
    }

    /**
     * This stub keeps no log lines in memory; ics-openvpn's VpnStatus also holds recent items in a
     * buffer that callers can read back.
     */
    private static void newLogItem(LogItem item) {
        File file;
        synchronized (VpnStatus.class) {
            file = sLogFile;
        }
        if (file != null) {
            try (Writer writer = new FileWriter(file, true)) {
                writer.write(item.getLogtime() + " " + item.getLogLevel() + " " + item + "\n");
            } catch (IOException ignored) {
                // The log file is a convenience; listeners still get the line.
            }
        }
        for (LogListener listener : sLogListeners) {
            listener.newLog(item);
        }
    }

    /** A new listener is told the current state and connected profile at once. */
    public static void addStateListener(StateListener listener) {
        sStateListeners.add(listener);
        String state;
        String message;
        int resId;
        ConnectionStatus level;
        String uuid;
        synchronized (VpnStatus.class) {
            state = sState;
            message = sMessage;
            resId = sResId;
            level = sLevel;
            uuid = sConnectedVpn;
        }
        listener.updateState(state, message, resId, level, null);
        listener.setConnectedVPN(uuid);
    }

    public static void removeStateListener(StateListener listener) {
        sStateListeners.remove(listener);
    }

    public static void addByteCountListener(ByteCountListener listener) {
        sByteCountListeners.add(listener);
    }

    public static void removeByteCountListener(ByteCountListener listener) {
        sByteCountListeners.remove(listener);
    }

    public static void addLogListener(LogListener listener) {
        sLogListeners.add(listener);
    }

    public static void removeLogListener(LogListener listener) {
        sLogListeners.remove(listener);
    }
}
