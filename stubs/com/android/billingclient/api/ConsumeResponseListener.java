// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the answer to a consume.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
