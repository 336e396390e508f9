// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the answer to a purchase query.
package com.android.billingclient.api;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
