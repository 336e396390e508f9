// Stand-in for the uni-app runtime (its weex layer, host, not served by any registry): a JS
// callback. invoke answers once; invokeAndKeepAlive answers and keeps the callback for more.
package com.taobao.weex.bridge;

public interface JSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
