/*
 * Loads OpenVPN profile text from bundled assets, choosing the file by a key string, and keeps the
 * last result in memory. getAutoConfig checks the cached text and key and calls
 * getAutoConfigFromAsset only when they miss. The no-argument form uses the empty key, which falls
 * back to the default asset. A separate private helper reads a profile from a filesystem path in
 * the same line format.
 */
package com.melvilor.speedplugin.vpn;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import log.KLog;

/**
 * 读取assets文件
 */
public class VpnAutoConfig {
    private static final String TAG = "VpnAutoConfig";

    private String mCacheString;
    // The key that mCacheString was read for; "" for the default.
    private String mCacheKey;
    /**
     * Used only to reach the asset manager.
     */
    private final Context mContext;

    public VpnAutoConfig(Context context) {
        mContext = context;
    }

    public String getAutoConfig() {
        return getAutoConfig("");
    }

    /**
     * Returns the assets config for the key; the last key's text is cached, and another key reads
     * its own file.
     */
    public String getAutoConfig(String keyString) {
        // Rereads when the key changes or the cached text is empty: calling with "2" twice reads
        // once, then "1" reads again, and an empty result is retried on the next call.
        if (TextUtils.isEmpty(mCacheString) || !TextUtils.equals(keyString, mCacheKey)) {
            mCacheString = getAutoConfigFromAsset(keyString);
            mCacheKey = keyString;
        }
        return mCacheString;
    }


    /**
     * @param keyString 根据传参获取不同的ovpn配置 1、2、3 对应不同文件，其他值使用client2.ovpn
     * @return ovpn配置String
     */
    private String getAutoConfigFromAsset(String keyString) {
        StringBuilder config = new StringBuilder();
        BufferedReader in = null;
        InputStream conf = null;
        try {
            // Keys "1", "2" and "3" map to client.ovpn, client1.ovpn and client2.ovpn; any other
            // key leaves conf null.
            switch (keyString) {
                case "1":
                    conf = mContext.getAssets().open("client.ovpn");
                    break;
                case "2":
                    conf = mContext.getAssets().open("client1.ovpn");
                    break;
                case "3":
                    conf = mContext.getAssets().open("client2.ovpn");
                    break;
                default:
                    break;
            }

            // Any unmatched key, including "", opens client2.ovpn.
            if (conf == null) {
                conf = mContext.getAssets().open("client2.ovpn");
            }
            in = new BufferedReader(new InputStreamReader(conf));
            // Each line gets a "\n", so the result ends with a newline even if the asset does not.
            do {
                String line = in.readLine();
                if (line == null)
                    break;
                config.append(line).append("\n");
            }
            while (true);

        } catch (IOException e) {
            // On a read error, the lines gathered so far are returned.
            e.printStackTrace();

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (conf != null) {
                    conf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Empty when the asset could not be opened.
        return config.toString();
    }


    /**
     * @param configFilePath 读取文件形式的配置文件
     * @return 获取配置文件
     */

    private String getConfigFromFile(String configFilePath) {

        // A null or empty path returns "" without touching the filesystem.
        if (configFilePath != null && !TextUtils.isEmpty(configFilePath)) {
            File file = new File(configFilePath);

            StringBuilder tempStr = new StringBuilder();
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            // Directories and missing paths are logged and yield "".
            if (file.isFile() && file.exists()) {

                try {
                    fileReader = new FileReader(file);
                    bufferedReader = new BufferedReader(fileReader);
                    String info;
                    // Uses the same per-line "\n" format as the asset reader.
                    while ((info = bufferedReader.readLine()) != null) {
                        tempStr.append(info).append("\n");
                    }


                } catch (Exception e) {
                    KLog.d(TAG, "读取文件出错");
                    e.printStackTrace();
                } finally {
                    try {
                        // Both readers are closed in finally, so they are released on success and
                        // on error.
                        if (fileReader != null)
                            fileReader.close();
                        if (bufferedReader != null)
                            bufferedReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                KLog.d(TAG, "找不到指定文件");
            }

            return tempStr.toString();
        } else {
            return "";
        }
    }


}
