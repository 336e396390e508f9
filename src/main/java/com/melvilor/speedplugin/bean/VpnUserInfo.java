/*
 * A VPN username and password, set in the constructor and read through getters. The fields have
 * package access, so classes in this package can also change them.
 */
package com.melvilor.speedplugin.bean;

/**
 * vpn账号信息
 */
public class VpnUserInfo {

    String username;
    String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public VpnUserInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
