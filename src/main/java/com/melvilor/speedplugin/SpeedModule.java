/*
 * Exposes VPN control and status to uni-app JavaScript and sends VPN events back out to registered
 * JS callbacks. initVpn must be called first: it sets up the log cache and creates the VpnUiLogic
 * with this module as its listener, and until then connectVpn and disConnectVpn do nothing.
 * VpnUiLogic reports state changes, the connected profile, traffic counts and log lines through
 * the four listener methods. Each of these builds a JSON object whose "method" field names the
 * event and sends it to every callback in jsCallbacks. updateState also records the level in a
 * static field that getConnectionStatus reads back.
 */
package com.melvilor.speedplugin;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.valrarix.custom.common.util.FileUtil;
import com.melvilor.speedplugin.bean.VpnRouteInfo;
import com.melvilor.speedplugin.bean.VpnUserInfo;
import com.melvilor.speedplugin.vpn.VpnUiLogic;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpeedModule extends UniModule implements VpnUiLogic.VpnListener {

    /**
     * Null until initVpn runs; connectVpn and disConnectVpn check for null instead of failing.
     */
    private VpnUiLogic vpnUiLogic;
    /**
     * Keyed by tag, so adding a listener with an existing tag replaces the earlier callback. Every
     * listener gets each event; the events walk a copy, as a listener may be added meanwhile.
     */
    private final Map<String, UniJSCallback> jsCallbacks = Collections.synchronizedMap(new HashMap<String, UniJSCallback>());

    /**
     * Static, so every module instance shares it; it reads not connected until the first
     * updateState.
     */
    private static ConnectionStatus lastLevel=ConnectionStatus.LEVEL_NOTCONNECTED;


    @UniJSMethod
    public void initVpn() {
        String cacheDir = FileUtil.getCacheDirectory(mUniSDKInstance.getContext(),"vpnLog");
        VpnStatus.initLogCache(cacheDir);
        vpnUiLogic = new VpnUiLogic();
        vpnUiLogic.init(mUniSDKInstance.getContext(), this);
    }

    /**
     * uiThread = true asks the uni-app bridge to run this method on the main thread.
     */
    @UniJSMethod(uiThread = true)
    public void connectVpn(String username, String password, String dnsRouteAddress, String dnsRouteMask, String dnsServers, String apps, String address, int port) {
        VpnUserInfo userInfo = new VpnUserInfo(username, password);
        VpnRouteInfo dnsRouteInfo = new VpnRouteInfo(dnsRouteAddress, dnsRouteMask);
        List<String> appNames = null;
        // A null or empty apps string leaves appNames null. For example, "a,b" splits into
        // ["a","b"], untrimmed and as a fixed-size list from Arrays.asList, while "a" becomes a
        // one-element list.
        if (!TextUtils.isEmpty(apps)) {
            if (apps.contains(",")) {
                String[] appArray = apps.split(",");
                appNames = Arrays.asList(appArray);
            } else {
                appNames = new ArrayList<String>();
                appNames.add(apps);
            }
        }
        if (vpnUiLogic != null) {
            vpnUiLogic.connectVpn(userInfo, dnsRouteInfo, dnsServers, appNames, address, port);
        }
    }

    @UniJSMethod
    public void disConnectVpn() {
        if (vpnUiLogic != null) {
            vpnUiLogic.disconnectVpn();
        }
    }

    @UniJSMethod
    public void isVpnConnected(UniJSCallback callback){
        // Reads VpnStatus directly rather than the cached lastLevel.
        boolean isLink=VpnStatus.isVPNActive();
        callback.invoke(isLink);
    }

    @UniJSMethod
    public void getConnectionStatus(UniJSCallback callback){
        // Passes the enum value itself, whereas updateState sends level.name().
        callback.invoke(lastLevel);
    }

    @UniJSMethod
    public void addVpnListener(String tag, UniJSCallback callback) {
        jsCallbacks.put(tag, callback);
    }

    @UniJSMethod
    public void removeVpnListener(String tag) {
        // Removing a tag that was never added is a no-op.
        if (!jsCallbacks.isEmpty() && jsCallbacks.containsKey(tag)) {
            jsCallbacks.remove(tag);
        }
    }



    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // Cached before any callback runs, so getConnectionStatus sees the new level even when no
        // listener is registered.
        lastLevel=level;
        JSONObject result = new JSONObject();
        result.put("method", "onVpnStateChange");
        result.put("level", level.name());
        result.put("message", logmessage);

        if (!jsCallbacks.isEmpty()) {
            Iterator<UniJSCallback> iterator = new ArrayList<UniJSCallback>(jsCallbacks.values()).iterator();
            while (iterator.hasNext()) {
                UniJSCallback callback = iterator.next();
                // invokeAndKeepAlive keeps the JS callback alive, so the same function receives
                // every later event.
                callback.invokeAndKeepAlive(result);
            }
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
        JSONObject result = new JSONObject();
        result.put("method", "setConnectedVPN");
        // The uuid of the connected profile is sent under "data".
        result.put("data", uuid);
        if (!jsCallbacks.isEmpty()) {
            Iterator<UniJSCallback> iterator = new ArrayList<UniJSCallback>(jsCallbacks.values()).iterator();
            while (iterator.hasNext()) {
                UniJSCallback callback = iterator.next();
                callback.invokeAndKeepAlive(result);
            }
        }
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        JSONObject result = new JSONObject();
        result.put("method", "updateByteCount");
        // All four counts are forwarded unchanged from VpnUiLogic.
        result.put("byteIn", in);
        result.put("byteOut", out);
        result.put("diffIn", diffIn);
        result.put("diffOut", diffOut);
        if (!jsCallbacks.isEmpty()) {
            Iterator<UniJSCallback> iterator = new ArrayList<UniJSCallback>(jsCallbacks.values()).iterator();
            while (iterator.hasNext()) {
                UniJSCallback callback = iterator.next();
                callback.invokeAndKeepAlive(result);
            }
        }
    }

    @Override
    public void newLog(LogItem logItem) {
        JSONObject result = new JSONObject();
        result.put("method", "newLog");
        // The level is sent as its enum name, and the message as the LogItem's toString text.
        result.put("level", logItem.getLogLevel().name());
        result.put("message", logItem.toString());
        result.put("time", logItem.getLogtime());
        if (!jsCallbacks.isEmpty()) {
            Iterator<UniJSCallback> iterator = new ArrayList<UniJSCallback>(jsCallbacks.values()).iterator();
            while (iterator.hasNext()) {
                UniJSCallback callback = iterator.next();
                callback.invokeAndKeepAlive(result);
            }
        }
    }
}
