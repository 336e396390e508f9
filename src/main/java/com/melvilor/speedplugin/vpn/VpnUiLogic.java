package com.melvilor.speedplugin.vpn;

import android.content.Context;
import android.content.Intent;

import com.melvilor.speedplugin.bean.VpnRouteInfo;
import com.melvilor.speedplugin.bean.VpnUserInfo;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;

import java.util.List;

/**
 * VPN业务处理
 */
public class VpnUiLogic implements OpenVpnConnectWrapper.VpnStateListener {
    /**
     * Null before init and after release; every connect or disconnect call in between needs init
     * first or it throws NullPointerException.
     */
    private OpenVpnConnectWrapper mVpnConnect;
    /**
     * Callbacks are dropped while this is null, so updates arriving after release are ignored.
     */
    private VpnListener mListener;

    public void init(Context context, VpnListener listener) {
        mListener = listener;
        mVpnConnect = new OpenVpnConnectWrapper();
        mVpnConnect.init(context, this);
    }

    /**
     * Call only after init and only once; a second release throws because the wrapper is already
     * null.
     */
    public void release() {
        mVpnConnect.release();
        mVpnConnect = null;
        mListener = null;
    }

    /**
     * 托管给Application 代理连接
     *
     * @param userInfo   LC服务账号信息
     * @param routeInfo  路由信息
     * @param dnsServers 域名服务器，多个以英文逗号隔开
     * @param apps       允许使用 VPN 的应用包名
     * @param address    服务器地址
     * @deprecated
     */
    @Deprecated
    public void connectOrDisconnect(VpnUserInfo userInfo, VpnRouteInfo routeInfo, String dnsServers, List<String> apps, String address) {
        // The deprecated overloads always pass port 1.
        mVpnConnect.connectOrDisconnect(userInfo, routeInfo, dnsServers, apps, address, 1);
    }

    /**
     * 托管给Application 代理连接
     *
     * @param userInfo   LC服务账号信息
     * @param routeInfo  路由信息
     * @param dnsServers 域名服务器，多个以英文逗号隔开
     * @param apps       允许使用 VPN 的应用包名
     * @param address    服务器地址
     * @deprecated
     */
    @Deprecated
    public void connectVpn(
            VpnUserInfo userInfo,
            VpnRouteInfo routeInfo,
            String dnsServers,
            List<String> apps,
            String address
    ) {
        mVpnConnect.connectVpn(userInfo, routeInfo, dnsServers, apps, address, 1);
    }

    /**
     * 托管给Application 代理连接
     *
     * @param userInfo   LC服务账号信息
     * @param routeInfo  路由信息
     * @param dnsServers 域名服务器，多个以英文逗号隔开
     * @param apps       允许使用 VPN 的应用包名
     * @param address    服务器地址
     */
    public void connectOrDisconnect(
            VpnUserInfo userInfo,
            VpnRouteInfo routeInfo,
            String dnsServers,
            List<String> apps,
            String address,
            int port
    ) {
        mVpnConnect.connectOrDisconnect(userInfo, routeInfo, dnsServers, apps, address, port);
    }

    /**
     * 托管给Application 代理连接
     *
     * @param userInfo   LC服务账号信息
     * @param routeInfo  路由信息
     * @param dnsServers 域名服务器，多个以英文逗号隔开
     * @param apps       允许使用 VPN 的应用包名
     * @param address    服务器地址
     */
    public void connectVpn(
            VpnUserInfo userInfo,
            VpnRouteInfo routeInfo,
            String dnsServers,
            List<String> apps,
            String address,
            int port
    ) {
        mVpnConnect.connectVpn(userInfo, routeInfo, dnsServers, apps, address, port);
    }

    public void disconnectVpn() {
        mVpnConnect.disconnectVpn();
    }

    /**
     * 网络状态回调
     */
    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // The null check covers callbacks arriving after release cleared the listener.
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

    /**
     * Totals and deltas are relayed in the same order the listener declares them: in, out, diffIn,
     * diffOut.
     */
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
     * Each wrapper callback is relayed to the matching method here, so the UI side depends only on
     * this interface.
     */
    public interface VpnListener {
        /**
         * 日志
         */
        void newLog(LogItem logItem);

        /**
         * 流量统计
         */
        void updateByteCount(long in, long out, long diffIn, long diffOut);

        /**
         * 已连接的VPN
         */
        void setConnectedVPN(String uuid);

        /**
         * 网络状态回调
         */
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);
    }
}
