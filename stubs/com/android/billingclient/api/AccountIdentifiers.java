// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the buyer's obfuscated ids given to the purchase flow.
package com.android.billingclient.api;

public class AccountIdentifiers {

    private final String mObfuscatedAccountId;
    private final String mObfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        mObfuscatedAccountId = obfuscatedAccountId;
        mObfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return mObfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return mObfuscatedProfileId;
    }
}
