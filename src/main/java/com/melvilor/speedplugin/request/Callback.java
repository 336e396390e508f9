package com.melvilor.speedplugin.request;

import android.content.Intent;

/**
 * 网络请求回调接口
 */
public interface Callback {
    /**
     * One method serves every request; requestType tells results apart.
     */
    void call(int requestType, Intent data);
}
