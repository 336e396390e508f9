// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// which pending purchases the app accepts.
package com.android.billingclient.api;

public class PendingPurchasesParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * Nothing is recorded here; Play Billing's builder keeps these flags.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public Builder enablePrepaidPlans() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
