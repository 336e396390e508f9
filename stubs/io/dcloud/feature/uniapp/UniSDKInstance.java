// Stand-in for the uni-app runtime (host, not served by any registry): the instance a module is
// handed, which gives the host Activity as its context.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {

    private final Context mContext;

    public UniSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
