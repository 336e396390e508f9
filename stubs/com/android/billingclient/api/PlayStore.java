// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// the store that this stand-in answers from. It knows only the products that a test or the host
// example registers, and every purchase ends unpaid unless a test's own call to payNextPurchase
// says otherwise.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlayStore {

    // ProductDetails.RecurrenceMode.INFINITE_RECURRING
    private static final int INFINITE_RECURRING = 1;

    static final Map<String, ProductDetails> products = new LinkedHashMap<>();
    static final List<Purchase> owned = new ArrayList<>();
    static boolean productDetailsSupported = true;
    static boolean payNext;

    private PlayStore() {
    }

    /** Forgets the products, the purchases and the settings below. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        productDetailsSupported = true;
        payNext = false;
    }

    public static synchronized void addInAppProduct(String id, String title, long priceMicros, String currency) {
        ProductDetails.PricingPhase price = phase("", priceMicros, currency, 0);
        products.put(id, new ProductDetails(id, BillingClient.ProductType.INAPP, title,
                new ProductDetails.OneTimePurchaseOfferDetails(price, "offer-" + id), null));
    }

    /** A subscription with one offer of one phase that renews every billingPeriod (ISO 8601). */
    public static synchronized void addSubscription(String id, String title, long priceMicros, String currency,
                                                    String billingPeriod) {
        ProductDetails.PricingPhases phases = new ProductDetails.PricingPhases(
                Collections.singletonList(phase(billingPeriod, priceMicros, currency, INFINITE_RECURRING)));
        products.put(id, new ProductDetails(id, BillingClient.ProductType.SUBS, title, null, Collections.singletonList(
                new ProductDetails.SubscriptionOfferDetails("offer-" + id, Collections.singletonList("base"), phases))));
    }

    /** An older Play Store: product details ("fff") are not supported, so the SKU calls serve. */
    public static synchronized void setProductDetailsSupported(boolean supported) {
        productDetailsSupported = supported;
    }

    /** Only a test calls this: the next purchase flow ends paid instead of cancelled. */
    public static synchronized void payNextPurchase() {
        payNext = true;
    }

    private static ProductDetails.PricingPhase phase(String period, long micros, String currency, int recurrence) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        return new ProductDetails.PricingPhase(period, currency, format.format(micros / 1_000_000.0), micros,
                recurrence, 0);
    }
}
