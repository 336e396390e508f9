// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the answer to a product-details query.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
