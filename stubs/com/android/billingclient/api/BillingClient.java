// Stand-in for Google Play Billing (talks only to the Play Store's billing service, not rebuilt):
// a client that connects at once and answers from PlayStore. A purchase flow for a known product
// starts (OK) and then ends with USER_CANCELED to the purchases listener, unless a test has made
// the next purchase paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private final Context mContext;
    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private PurchasesUpdatedListener mListener;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The argument is ignored here, and build() below checks nothing; Play Billing's build()
         * refuses a builder whose pending purchases were never enabled.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mContext, mListener);
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(BillingClientStateListener listener) {
        mReady = true;
        // Setup finishes at once on the calling thread here, while Play Billing binds to its
        // service and calls back later.
        listener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        mReady = false;
    }

    /** Only "fff", product details, is known; an older store answers FEATURE_NOT_SUPPORTED. */
    public BillingResult isFeatureSupported(String feature) {
        // Readiness is never checked here or in the calls below; Play Billing answers
        // SERVICE_DISCONNECTED when the client is not connected.
        synchronized (PlayStore.class) {
            return result("fff".equals(feature) && PlayStore.productDetailsSupported
                    ? BillingResponseCode.OK : BillingResponseCode.FEATURE_NOT_SUPPORTED);
        }
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            ProductDetails details = find(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        // The listener is called at once on the caller's thread here, not later as in Play
        // Billing.
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            ProductDetails details = find(sku, params.type);
            if (details != null) {
                found.add(new SkuDetails(details));
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (PlayStore.class) {
            for (Purchase purchase : PlayStore.owned) {
                if (purchase.type.equals(productType)) {
                    found.add(purchase);
                }
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
    }

    /**
     * Nothing is shown and the activity is ignored here; the outcome depends only on
     * PlayStore.payNext.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.skuDetails != null ? params.skuDetails.product
                : params.productDetailsParams.get(0).productDetails;
        if (find(product.getProductId(), product.getProductType()) == null) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        final Purchase purchase;
        synchronized (PlayStore.class) {
            purchase = PlayStore.payNext ? new Purchase(product.getProductType(),
                    "GPA." + UUID.randomUUID(), UUID.randomUUID().toString(), mContext.getPackageName(),
                    System.currentTimeMillis(), product.getProductId(), params.accountIdentifiers) : null;
            PlayStore.payNext = false;
            if (purchase != null) {
                PlayStore.owned.add(purchase);
            }
        }
        // The flow's outcome reaches the purchases listener after the flow has started.
        mHandler.post(() -> {
            if (purchase != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                mListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
            } else {
                mListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = owned(params.purchaseToken);
        synchronized (PlayStore.class) {
            PlayStore.owned.remove(purchase);
        }
        listener.onConsumeResponse(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED),
                params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(result(owned(params.purchaseToken) != null
                ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    private static ProductDetails find(String productId, String productType) {
        synchronized (PlayStore.class) {
            ProductDetails details = PlayStore.products.get(productId);
            return details != null && details.getProductType().equals(productType) ? details : null;
        }
    }

    private static Purchase owned(String purchaseToken) {
        synchronized (PlayStore.class) {
            for (Purchase purchase : PlayStore.owned) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
            return null;
        }
    }
}
