package com.melvilor.speedplugin.request;

import android.content.Intent;

/**
 * 网络请求回调接口
 */
public interface Callback {
    /**
     * Receives the result code and data that the started activity returned.
     */
    void call(int resultCode, Intent data);
}
