// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the older SKU view of a product the store knows.
package com.android.billingclient.api;

public class SkuDetails {

    final ProductDetails product;
    private final ProductDetails.PricingPhase mPrice;

    SkuDetails(ProductDetails product) {
        this.product = product;
        mPrice = BillingClient.SkuType.SUBS.equals(product.getProductType())
                ? product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0)
                : product.getOneTimePurchaseOfferDetails().price;
    }

    public String getSku() {
        return product.getProductId();
    }

    public String getType() {
        return product.getProductType();
    }

    public String getTitle() {
        return product.getTitle();
    }

    /**
     * The description is the product's title here, not a separate text.
     */
    public String getDescription() {
        return product.getDescription();
    }

    public String getPrice() {
        return mPrice.getFormattedPrice();
    }

    public long getPriceAmountMicros() {
        return mPrice.getPriceAmountMicros();
    }

    public String getPriceCurrencyCode() {
        return mPrice.getPriceCurrencyCode();
    }

    public String getOriginalPrice() {
        return getPrice();
    }

    public long getOriginalPriceAmountMicros() {
        return getPriceAmountMicros();
    }

    public String getSubscriptionPeriod() {
        return BillingClient.SkuType.SUBS.equals(getType()) ? mPrice.getBillingPeriod() : "";
    }

    // The store has no icons, introductory prices or free trials.
    public String getIconUrl() {
        return "";
    }

    public String getIntroductoryPrice() {
        return "";
    }

    public long getIntroductoryPriceAmountMicros() {
        return 0;
    }

    public String getIntroductoryPricePeriod() {
        return "";
    }

    public String getFreeTrialPeriod() {
        return "";
    }
}
