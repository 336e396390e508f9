// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the answer to a SKU query.
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
