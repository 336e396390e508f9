// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the answer to an acknowledge.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
