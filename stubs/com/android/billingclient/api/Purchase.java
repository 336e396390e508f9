// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// a paid purchase the store made.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    static final int PURCHASED = 1;

    final String type;
    private final String mOrderId;
    private final String mPurchaseToken;
    private final String mPackageName;
    private final long mPurchaseTime;
    private final List<String> mProducts;
    private final AccountIdentifiers mAccountIdentifiers;

    Purchase(String type, String orderId, String purchaseToken, String packageName, long purchaseTime, String product,
             AccountIdentifiers accountIdentifiers) {
        this.type = type;
        mOrderId = orderId;
        mPurchaseToken = purchaseToken;
        mPackageName = packageName;
        mPurchaseTime = purchaseTime;
        mProducts = Collections.singletonList(product);
        mAccountIdentifiers = accountIdentifiers;
    }

    /**
     * Always PURCHASED here, so a purchase is never pending, as one in Play Billing can be.
     */
    public int getPurchaseState() {
        return PURCHASED;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public int getQuantity() {
        return 1;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public String getDeveloperPayload() {
        return "";
    }

    // Nothing here signs purchases.
    public String getSignature() {
        return "";
    }

    public List<String> getProducts() {
        return mProducts;
    }

    /**
     * Never null here, even when both ids were left unset; Play Billing's purchase gives null
     * then.
     */
    public AccountIdentifiers getAccountIdentifiers() {
        return mAccountIdentifiers;
    }
}
