// Stand-in for the uni-app runtime (host, not served by any registry): the base of every plug-in
// module. The runtime sets mUniSDKInstance, forwards permission and activity results, and tells the
// module when its activity is destroyed.
package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {

    public UniSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityDestroy() {
    }
}
