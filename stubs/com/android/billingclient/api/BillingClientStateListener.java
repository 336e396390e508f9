// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the listener of the connection's state.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
