// Stand-in for the uni-app runtime (host, not served by any registry): the uni-app name of a JS
// callback.
package io.dcloud.feature.uniapp.bridge;

import com.taobao.weex.bridge.JSCallback;

public interface UniJSCallback extends JSCallback {
}
