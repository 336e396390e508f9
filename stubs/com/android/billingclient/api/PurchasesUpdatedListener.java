// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the listener of purchase outcomes.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
