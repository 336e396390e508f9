// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the SKU ids and type asked for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {

    final List<String> skus;
    final String type;

    private SkuDetailsParams(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private List<String> mSkus;
        private String mType;

        public Builder setSkusList(List<String> skus) {
            mSkus = skus;
            return this;
        }

        public Builder setType(String type) {
            mType = type;
            return this;
        }

        public SkuDetailsParams build() {
            // Builds with an unset type or SKU list; Play Billing's build throws
            // IllegalArgumentException instead.
            return new SkuDetailsParams(mSkus, mType);
        }
    }
}
