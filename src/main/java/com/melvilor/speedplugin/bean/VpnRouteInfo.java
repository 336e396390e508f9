/*
 * Holds a route's ip and port as strings, set once by the constructor and read through getters.
 */
package com.melvilor.speedplugin.bean;

/**
 * vpn节点信息
 */
public class VpnRouteInfo {

    String ip;
    String port;

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public VpnRouteInfo(String ip, String port) {
        this.ip = ip;
        this.port = port;
    }
}
