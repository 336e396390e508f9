// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// a product the store knows, with its one-time offer or its subscription offers.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {

    private final String mProductId;
    private final String mProductType;
    private final String mTitle;
    private final OneTimePurchaseOfferDetails mOneTimeOffer;
    private final List<SubscriptionOfferDetails> mSubscriptionOffers;

    ProductDetails(String productId, String productType, String title, OneTimePurchaseOfferDetails oneTimeOffer,
                   List<SubscriptionOfferDetails> subscriptionOffers) {
        mProductId = productId;
        mProductType = productType;
        mTitle = title;
        mOneTimeOffer = oneTimeOffer;
        mSubscriptionOffers = subscriptionOffers;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }

    /**
     * Name gives the title here; Play Billing keeps the name as a separate field.
     */
    public String getName() {
        return mTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Description gives the title here, not a separate text as in Play Billing.
     */
    public String getDescription() {
        return mTitle;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return mOneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return mSubscriptionOffers;
    }

    public static class OneTimePurchaseOfferDetails {

        final PricingPhase price;
        private final String mOfferToken;

        OneTimePurchaseOfferDetails(PricingPhase price, String offerToken) {
            this.price = price;
            mOfferToken = offerToken;
        }

        public String getFormattedPrice() {
            return price.getFormattedPrice();
        }

        public long getPriceAmountMicros() {
            return price.getPriceAmountMicros();
        }

        public String getPriceCurrencyCode() {
            return price.getPriceCurrencyCode();
        }

        /** The offer token. */
        public String zza() {
            return mOfferToken;
        }
    }

    public static class SubscriptionOfferDetails {

        private final String mOfferToken;
        private final List<String> mOfferTags;
        private final PricingPhases mPricingPhases;

        SubscriptionOfferDetails(String offerToken, List<String> offerTags, PricingPhases pricingPhases) {
            mOfferToken = offerToken;
            mOfferTags = offerTags;
            mPricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return mOfferToken;
        }

        public List<String> getOfferTags() {
            return mOfferTags;
        }

        public PricingPhases getPricingPhases() {
            return mPricingPhases;
        }
    }

    public static class PricingPhases {

        private final List<PricingPhase> mPricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            mPricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return mPricingPhaseList;
        }
    }

    public static class PricingPhase {

        private final String mBillingPeriod;
        private final String mPriceCurrencyCode;
        private final String mFormattedPrice;
        private final long mPriceAmountMicros;
        private final int mRecurrenceMode;
        private final int mBillingCycleCount;

        PricingPhase(String billingPeriod, String priceCurrencyCode, String formattedPrice, long priceAmountMicros,
                     int recurrenceMode, int billingCycleCount) {
            mBillingPeriod = billingPeriod;
            mPriceCurrencyCode = priceCurrencyCode;
            mFormattedPrice = formattedPrice;
            mPriceAmountMicros = priceAmountMicros;
            mRecurrenceMode = recurrenceMode;
            mBillingCycleCount = billingCycleCount;
        }

        public String getBillingPeriod() {
            return mBillingPeriod;
        }

        public String getPriceCurrencyCode() {
            return mPriceCurrencyCode;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public int getRecurrenceMode() {
            return mRecurrenceMode;
        }

        public int getBillingCycleCount() {
            return mBillingCycleCount;
        }
    }
}
