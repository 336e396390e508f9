// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// a response code and its debug message.
package com.android.billingclient.api;

public class BillingResult {

    private final int mResponseCode;
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }
}
