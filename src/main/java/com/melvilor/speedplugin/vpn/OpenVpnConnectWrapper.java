/*
 * Bridges the OpenVPN engine to a single VpnStateListener. init registers this object with
 * VpnStatus for state, traffic and log events, and each callback forwards to the listener until
 * release unregisters it and clears it. Connecting builds OpenVPN config text from the
 * VpnAutoConfig template plus remote, route and DNS lines. It parses that text into a VpnProfile,
 * adds the allowed apps and credentials, and hands both the profile and the text to
 * OpenVpnConnector. init must run before any connect, since it sets the context and the template
 * source.
 */
package com.melvilor.speedplugin.vpn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melvilor.speedplugin.OpenVpnConnector;
import com.melvilor.speedplugin.bean.VpnRouteInfo;
import com.melvilor.speedplugin.bean.VpnUserInfo;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * OpenVPN 连接封装：监听引擎的状态、流量和日志，按参数生成配置并连接或断开。
 */
public class OpenVpnConnectWrapper implements VpnStatus.StateListener, VpnStatus.ByteCountListener,
        VpnStatus.LogListener {

    private static final String TAG = "OpenVpnConnectWrapper";

    private Context mContext;
    private VpnStateListener mListener;
    // Kept so its cache serves every connect.
    private VpnAutoConfig mAutoConfig;

    /**
     * The context is kept for the connector calls; the config source is created once here and
     * reused by every connectVpn.
     */
    public void init(Context context, VpnStateListener listener) {
        mContext = context;
        mListener = listener;
        mAutoConfig = new VpnAutoConfig(context);
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
        VpnStatus.addLogListener(this);
    }

    /**
     * mContext and mAutoConfig are kept, so connect and disconnect still work after release; only
     * event delivery to the listener stops.
     */
    public void release() {
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        VpnStatus.removeLogListener(this);
        mListener = null;
    }

    /**
     * VPN 已连接（或正在连接）时断开，否则连接
     */
    public void connectOrDisconnect(VpnUserInfo userInfo, VpnRouteInfo routeInfo, String dnsServers,
                                    List<String> apps, String address, int port) {
        // When VpnStatus reports an active VPN, the connection arguments are ignored and the call
        // only disconnects.
        if (VpnStatus.isVPNActive()) {
            disconnectVpn();
        } else {
            connectVpn(userInfo, routeInfo, dnsServers, apps, address, port);
        }
    }

    /**
     * 用内置模板加上服务器、路由、DNS 生成配置，只允许 apps 中的应用走 VPN
     *
     * @param routeInfo  路由：getIp 为地址，getPort 为掩码
     * @param dnsServers DNS 服务器，多个以英文逗号隔开
     * @param apps       允许使用 VPN 的应用包名，null 表示全部
     */
    public void connectVpn(VpnUserInfo userInfo, VpnRouteInfo routeInfo, String dnsServers,
                           List<String> apps, String address, int port) {
        // Each directive below is appended after the template text, one per line.
        StringBuilder config = new StringBuilder(mAutoConfig.getAutoConfig());
        config.append("remote ").append(address).append(' ').append(port).append('\n');
        if (routeInfo != null && !TextUtils.isEmpty(routeInfo.getIp())) {
            config.append("route ").append(routeInfo.getIp()).append(' ').append(routeInfo.getPort()).append('\n');
        }
        if (!TextUtils.isEmpty(dnsServers)) {
            for (String dns : dnsServers.split(",")) {
                if (!TextUtils.isEmpty(dns.trim())) {
                    config.append("dhcp-option DNS ").append(dns.trim()).append('\n');
                }
            }
        }
        try {
            ConfigParser parser = new ConfigParser();
            parser.parseConfig(new StringReader(config.toString()));
            VpnProfile profile = parser.convertProfile();
            // null adds no package names, leaving the allowed-app list exactly as the parser
            // produced it.
            if (apps != null) {
                profile.mAllowedAppsVpn.addAll(apps);
            }
            // userInfo must be non-null; the credentials go on the profile, not into the config
            // text.
            profile.mUsername = userInfo.getUsername();
            profile.mPassword = userInfo.getPassword();
            // The same generated text is passed alongside the parsed profile.
            OpenVpnConnector.connectToVpn(mContext, profile, config.toString());
        } catch (IOException | ConfigParser.ConfigParseError e) {
            // A read or parse failure is only logged through VpnStatus; no connection is attempted
            // and nothing is thrown to the caller.
            VpnStatus.logException(TAG, e);
        }
    }

    public void disconnectVpn() {
        OpenVpnConnector.disconnectFromVpn(mContext);
    }

    /**
     * Each forwarder checks mListener because release clears it while engine events may still
     * arrive.
     */
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        if (mListener != null) {
            mListener.updateState(state, logmessage, localizedResId, level, intent);
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
        if (mListener != null) {
            mListener.setConnectedVPN(uuid);
        }
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        if (mListener != null) {
            mListener.updateByteCount(in, out, diffIn, diffOut);
        }
    }

    @Override
    public void newLog(LogItem logItem) {
        if (mListener != null) {
            mListener.newLog(logItem);
        }
    }

    /**
     * 引擎事件回调
     */
    public interface VpnStateListener {

        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);

        void updateByteCount(long in, long out, long diffIn, long diffOut);

        void newLog(LogItem logItem);
    }
}
