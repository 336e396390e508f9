/*
 * Bridges Google Play Billing to uni-app JavaScript. initPay must run first to build the client
 * and register the purchase listener, which delivers every purchase outcome. startConnection then
 * has to finish setup before the query, pay, consume and acknowledge methods act; until then they
 * return without calling back. Each of those methods calls isFeatureSupported and uses the result
 * to choose a path: OK selects the ProductDetails API, FEATURE_NOT_SUPPORTED selects the older SKU
 * API. Product details and purchases are cached in synchronized collections that doPay and
 * consumePurchase later read. endConnection clears those caches and drops the client.
 */
package com.melvilor.googlepay;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GooglePayModule extends UniModule {
    /**
     * Keys shared by every JSON object sent to JS: "code" carries the BillingResponseCode,
     * "message" the debug message and "data" the payload. "method" names the event in connection
     * and push callbacks.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_DATA = "data";
    private static final String KEY_METHOD = "method";
    // 内购
    private static final String SKU_TYPE_INAPP = "inapp";
    // 订阅
    private static final String SKU_TYPE_SUBS = "subs";
    // 查询商品详情回调的商品列表，发起购买时从这里查找商品
    private final List<ProductDetails> productDetailList = Collections.synchronizedList(new ArrayList<ProductDetails>());

    // Map sku id == SkuDetails
    private final Map<String, SkuDetails> skuDetailsMap = Collections.synchronizedMap(new HashMap<String, SkuDetails>());

    // 用来记录采购回调的信息，key为订单id
    private final Map<String, Purchase> purchaseMap = Collections.synchronizedMap(new HashMap<String, Purchase>());

    /**
     * Null before initPay and after endConnection. Every bridge method except initPay checks this
     * first.
     */
    private BillingClient billingClient;


    /**
     * 初始化GooglePay
     *
     * @param callback 异步回调 发起购买的结果会在此回调
     */
    @UniJSMethod
    public void initPay(final JSCallback callback) {
        // Pending purchases are enabled for one-time products and prepaid plans; the Play Billing
        // library requires this before the client can be built.
        final PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts()
                .enablePrepaidPlans().build();

        // Each call builds a new client and replaces the field, and with it the listener that
        // reports purchase results to the JS callback.
        billingClient = BillingClient.newBuilder(mUniSDKInstance.getContext())
                .setListener((billingResult, purchases) -> {
                    int resultCode = billingResult.getResponseCode();
                    String message = billingResult.getDebugMessage();
                    JSONArray dataArray = new JSONArray();
                    // 购买结果消息，如果购买失败没有返回list，所以不需要做操作
                    if (resultCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            purchaseMap.put(purchase.getOrderId(), purchase);
                            dataArray.add(purchaseToJsonObject(purchase));
                        }
                    }

                    JSONObject resultObject = new JSONObject();
                    resultObject.put(KEY_CODE, resultCode);
                    resultObject.put(KEY_MESSAGE, message);
                    resultObject.put(KEY_DATA, dataArray);

                    // invokeAndKeepAlive is required because this listener fires again for every
                    // purchase flow for the lifetime of the client.
                    callback.invokeAndKeepAlive(resultObject);
                }).enablePendingPurchases(pendingPurchasesParams).build();
    }


    /**
     * 开始链接GooglePay
     *
     * @param callback 链接状态的回调（链接完成、链接断开）
     */
    @UniJSMethod
    public void startConnection(final JSCallback callback) {
        // No client means initPay has not run, so the call does nothing and the callback is never
        // invoked.
        if (billingClient == null) {
            return;
        }

        // An already connected client is left alone, so repeated calls do not register a second
        // state listener.
        if (billingClient.isReady()) {
            return;
        }

        // The listener may fire more than once, for example a disconnect after setup, so both
        // events reuse the callback and are told apart by the "method" key.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int resultCode = billingResult.getResponseCode();
                String message = billingResult.getDebugMessage();
                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_METHOD, "onBillingSetupFinished");
                resultObject.put(KEY_CODE, resultCode);
                resultObject.put(KEY_MESSAGE, message);
                callback.invokeAndKeepAlive(resultObject);
            }

            @Override
            public void onBillingServiceDisconnected() {
                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_METHOD, "onBillingServiceDisconnected");
                callback.invokeAndKeepAlive(resultObject);
            }
        });
    }


    /**
     * 查询商品购买记录
     *
     * @param skuType  商品类别：内购、订阅
     * @param callback 回调信息
     */
    @UniJSMethod
    public void queryPurchases(String skuType, final JSCallback callback) {
        if (billingClient == null) {
            return;
        }

        if (!billingClient.isReady()) {
            return;
        }

        // One listener serves both query paths. It refreshes purchaseMap from the returned
        // purchases, so consumePurchase can act on purchases found here as well as on fresh ones.
        PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                int code = billingResult.getResponseCode();
                String message = billingResult.getDebugMessage();
                JSONArray dataArray = new JSONArray();
                if (code == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : list) {
                        purchaseMap.put(purchase.getOrderId(), purchase);
                        dataArray.add(purchaseToJsonObject(purchase));
                    }
                }

                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                resultObject.put(KEY_DATA, dataArray);

                // A plain invoke, because each query answers exactly once.
                callback.invoke(resultObject);
            }
        };

        // The response code decides the API path. Any code other than OK or FEATURE_NOT_SUPPORTED
        // leaves the query unsent and the callback uncalled.
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryPurchasesParams queryPurchasesParams = null;
            // On this path only "inapp" and "subs" are accepted. Any other skuType leaves the
            // params null, so no query is made and no callback fires.
            if (SKU_TYPE_INAPP.equals(skuType)) {
                queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
            } else if (SKU_TYPE_SUBS.equals(skuType)) {
                queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
            }

            if (queryPurchasesParams != null) {
                billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
            }
        } else if (BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode()) {
            // The older path has no such filter: anything other than "subs", including an unknown
            // value, queries INAPP purchases.
            if (SKU_TYPE_SUBS.equals(skuType)) {
                skuType = BillingClient.SkuType.SUBS;
            } else {
                skuType = BillingClient.SkuType.INAPP;
            }
            billingClient.queryPurchasesAsync(skuType, purchasesResponseListener);
        }
    }

    /**
     * 查询商品详情信息
     *
     * @param skuType  商品类别：内购、订阅
     * @param productId   商品ID，多个用逗号分隔
     * @param callback 回调信息
     */
    @UniJSMethod
    public void querySkuDetails(String skuType, String productId, final JSCallback callback) {
        if (billingClient == null) {
            return;
        }

        if (!billingClient.isReady()) {
            return;
        }

        // Splits the ids on commas without trimming. For example "a,b" gives ["a","b"], but "a, b"
        // gives ["a"," b"], and trailing empty pieces such as in "a,b," are dropped by
        // String.split.
        List<String> skuNames = new ArrayList<>();
        if (productId.contains(",")) {
            String[] productIdArray = productId.split(",");
            skuNames.addAll(Arrays.asList(productIdArray));
        } else {
            skuNames.add(productId);
        }

        final BillingResult billingResult = billingClient.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            final List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            for (String skuName : skuNames) {
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId(skuName);
                // The type is set only for "inapp" or "subs"; any other skuType leaves each
                // product builder without a type.
                if (SKU_TYPE_INAPP.equals(skuType)) {
                    product.setProductType(BillingClient.ProductType.INAPP);
                } else if (SKU_TYPE_SUBS.equals(skuType)) {
                    product.setProductType(BillingClient.ProductType.SUBS);
                }
                productList.add(product.build());
            }

            QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(ImmutableList.from(productList))
                    .build();

            billingClient.queryProductDetailsAsync(productDetailsParams, (result, productDetailsList) -> {
                int code = result.getResponseCode();
                String message = result.getDebugMessage();
                JSONArray dataArray = new JSONArray();
                if (code == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                    // A successful query replaces the whole list, so doPay afterwards finds only
                    // the products from the latest query.
                    productDetailList.clear();
                    productDetailList.addAll(productDetailsList);

                    for (ProductDetails detail : productDetailsList) {
                        dataArray.add(productDetailsToJsonObject(detail));
                    }
                }

                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                resultObject.put(KEY_DATA, dataArray);

                callback.invoke(resultObject);
            });
        } else if (BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode()) {
            SkuDetailsParams.Builder skuParameters = SkuDetailsParams.newBuilder();
            skuParameters.setSkusList(Collections.unmodifiableList(skuNames));
            if (SKU_TYPE_INAPP.equals(skuType)) {
                skuParameters.setType(BillingClient.SkuType.INAPP);
            } else if (SKU_TYPE_SUBS.equals(skuType)) {
                skuParameters.setType(BillingClient.SkuType.SUBS);
            }
            billingClient.querySkuDetailsAsync(skuParameters.build(), (result, skuDetailsList) -> {
                int code = result.getResponseCode();
                String message = result.getDebugMessage();
                JSONArray dataArray = new JSONArray();
                if (code == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Only the first SkuDetails seen for an id is kept; later queries do not
                        // refresh it until endConnection clears the map.
                        if (!skuDetailsMap.containsKey(skuDetails.getSku())) {
                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                        }
                        dataArray.add(skuDetailsToJsonObject(skuDetails));
                    }
                }

                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                resultObject.put(KEY_DATA, dataArray);

                callback.invoke(resultObject);
            });
        }
    }

    /**
     * 发起购买
     *
     * @param orderId      购买方账号标识（AccountID），AccountID 和 ProfileID 相当于购买方的唯一标识
     * @param skuId        商品sku id
     * @param profileId    AccountID 和 ProfileID 相当于购买方的唯一标识
     * @param callback     方法回调结果 注意此结果只是orderFlow的结果，不是购买结果，购买结果需要通过初始化商品链接的callback进行获取
     */
    @UniJSMethod
    public void doPay(String orderId, String skuId, String profileId, final JSCallback callback) {
        if (billingClient == null) {
            return;
        }

        if (!billingClient.isReady()) {
            return;
        }

        // doPay must take the same path as querySkuDetails: it reads productDetailList when the
        // check returns OK and skuDetailsMap when it returns FEATURE_NOT_SUPPORTED.
        BillingResult billingResult = billingClient.isFeatureSupported("fff");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            ProductDetails details = null;
            // Linear search by product id over the cached details. If the id was not in the latest
            // detail query, details stays null and the method ends without invoking the callback.
            for (ProductDetails detail : productDetailList) {
                if (Objects.equals(skuId, detail.getProductId())) {
                    details = detail;
                    break;
                }
            }

            if (details != null) {
                List<BillingFlowParams.ProductDetailsParams> productDetailsParams = new ArrayList<>();

                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = details.getSubscriptionOfferDetails();
                // Subscriptions use the token of the first offer in the list; an empty offer list
                // leaves the token as "". Other product types are sent without an offer token.
                if (BillingClient.ProductType.SUBS.equals(details.getProductType()) && subscriptionOfferDetails != null) {
                    String offerToken = "";
                    if (!subscriptionOfferDetails.isEmpty()) {
                        offerToken = subscriptionOfferDetails.get(0).getOfferToken();
                    }
                    productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details)
                            .setOfferToken(offerToken)
                            .build());
                } else {
                    productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
                }

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(ImmutableList.from(productDetailsParams))
                        .setObfuscatedAccountId(orderId)
                        .setObfuscatedProfileId(profileId)
                        .build();

                // The uni-app context is cast to Activity, so this call must come from a page
                // whose context is an Activity or the cast throws.
                BillingResult result = billingClient.launchBillingFlow((Activity) mUniSDKInstance.getContext(), billingFlowParams);
                int code = result.getResponseCode();
                String message = result.getDebugMessage();
                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                callback.invoke(resultObject);
            }
        } else if (BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED == billingResult.getResponseCode()) {
            SkuDetails skuDetails = null;
            // Legacy lookup: if querySkuDetails never cached this id, nothing is launched and no
            // callback fires.
            if (skuDetailsMap.containsKey(skuId)) {
                skuDetails = skuDetailsMap.get(skuId);
            }

            if (skuDetails != null) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
                        .setObfuscatedAccountId(orderId)
                        .setObfuscatedProfileId(profileId)
                        .build();

                BillingResult result = billingClient.launchBillingFlow((Activity) mUniSDKInstance.getContext(), billingFlowParams);
                int code = result.getResponseCode();
                String message = result.getDebugMessage();
                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                callback.invoke(resultObject);
            }
        }
    }


    /**
     * 消耗掉某个可消耗商品
     *
     * @param purchaseId 采购单id
     * @param callback   回调结果
     */
    @UniJSMethod
    public void consumePurchase(String purchaseId, final JSCallback callback) {
        if (billingClient == null) {
            return;
        }

        if (!billingClient.isReady()) {
            return;
        }

        // 只有这个map回调信息存在才能操作
        if (purchaseMap.containsKey(purchaseId)) {
            // purchaseMap is keyed by order id, so purchaseId must be the "orderId" value from the
            // purchase JSON, not the purchase token. A consumed entry stays in the map.
            Purchase purchase = purchaseMap.get(purchaseId);
            if (purchase == null) {
                return;
            }

            // Consumption is requested with the cached purchase's token; the callback receives
            // only the result code and message.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (result, purchaseToken) -> {
                int code = result.getResponseCode();
                String message = result.getDebugMessage();
                JSONObject resultObject = new JSONObject();
                resultObject.put(KEY_CODE, code);
                resultObject.put(KEY_MESSAGE, message);
                callback.invoke(resultObject);
            });
        }
    }


    /**
     * 购买确认
     *
     * @param purchaseToken 购买记录返回的token
     * @param callback      返回结果信息
     */
    @UniJSMethod
    public void acknowledgePurchase(String purchaseToken, final JSCallback callback) {
        if (billingClient == null) {
            return;
        }

        if (!billingClient.isReady()) {
            return;
        }

        // Unlike consumePurchase, this takes the purchase token directly and needs no cached
        // purchase.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, result -> {
            int code = result.getResponseCode();
            String message = result.getDebugMessage();
            JSONObject resultObject = new JSONObject();
            resultObject.put(KEY_CODE, code);
            resultObject.put(KEY_MESSAGE, message);
            callback.invoke(resultObject);
        });
    }


    /**
     * 链接结束
     */
    @UniJSMethod
    public void endConnection() {
        // Caches are cleared before the null check, so they are emptied even when there is no
        // client.
        productDetailList.clear();
        skuDetailsMap.clear();
        purchaseMap.clear();
        if (billingClient == null) {
            return;
        }

        if (billingClient.isReady()) {
            // The connection is closed only if the client is ready; the reference is dropped
            // either way, so initPay must run again before further use.
            billingClient.endConnection();
        }

        billingClient = null;
    }

    /**
     * Flattens a Purchase into the JSON shape sent to JS. Only the first entry of getProducts
     * becomes "productId", and the account identifiers are added only when the purchase carries
     * them.
     */
    private JSONObject purchaseToJsonObject(Purchase purchase) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("purchaseState", purchase.getPurchaseState());
        jsonObject.put("orderId", purchase.getOrderId());
        jsonObject.put("purchaseToken", purchase.getPurchaseToken());
        jsonObject.put("quantity", purchase.getQuantity());
        jsonObject.put("packageName", purchase.getPackageName());
        jsonObject.put("purchaseTime", purchase.getPurchaseTime());
        jsonObject.put("developerPayload", purchase.getDeveloperPayload());
        jsonObject.put("signature", purchase.getSignature());

        List<String> productsArray = purchase.getProducts();
        if (!productsArray.isEmpty()) {
            jsonObject.put("productId", productsArray.get(0));
        }

        AccountIdentifiers identifiers = purchase.getAccountIdentifiers();
        if (identifiers != null) {
            jsonObject.put("obfuscatedAccountId", identifiers.getObfuscatedAccountId());
            jsonObject.put("obfuscatedProfileId", identifiers.getObfuscatedProfileId());
        }

        return jsonObject;
    }

    /**
     * Maps legacy SkuDetails fields one to one, except that getOriginalPriceAmountMicros is
     * written as "originalPriceMicros". Micros values are the price times 1,000,000, so 1.99
     * becomes 1990000.
     */
    private JSONObject skuDetailsToJsonObject(SkuDetails skuDetails) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", skuDetails.getSku());
        jsonObject.put("price", skuDetails.getPrice());
        jsonObject.put("originalPrice", skuDetails.getOriginalPrice());
        jsonObject.put("iconUrl", skuDetails.getIconUrl());
        jsonObject.put("priceCurrencyCode", skuDetails.getPriceCurrencyCode());
        jsonObject.put("subscriptionPeriod", skuDetails.getSubscriptionPeriod());
        jsonObject.put("type", skuDetails.getType());
        jsonObject.put("title", skuDetails.getTitle());
        jsonObject.put("introductoryPricePeriod", skuDetails.getIntroductoryPricePeriod());
        jsonObject.put("introductoryPrice", skuDetails.getIntroductoryPrice());
        jsonObject.put("freeTrialPeriod", skuDetails.getFreeTrialPeriod());
        jsonObject.put("priceAmountMicros", skuDetails.getPriceAmountMicros());
        jsonObject.put("originalPriceMicros", skuDetails.getOriginalPriceAmountMicros());
        jsonObject.put("introductoryPriceAmountMicros", skuDetails.getIntroductoryPriceAmountMicros());
        jsonObject.put("description", skuDetails.getDescription());
        return jsonObject;
    }

    /**
     * Base fields are always written. Price fields are added only for INAPP products with one-time
     * offer details (returned early) or SUBS products with at least one offer. Other product
     * types, or missing offers, return just the base fields.
     */
    private JSONObject productDetailsToJsonObject(ProductDetails productDetails) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", productDetails.getProductId());
        jsonObject.put("productType", productDetails.getProductType());
        jsonObject.put("name", productDetails.getName());
        jsonObject.put("description", productDetails.getDescription());
        jsonObject.put("title", productDetails.getTitle());

        if (BillingClient.ProductType.INAPP.equals(productDetails.getProductType())) {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                jsonObject.put("formattedPrice", oneTimePurchaseOfferDetails.getFormattedPrice());
                jsonObject.put("priceAmountMicros", oneTimePurchaseOfferDetails.getPriceAmountMicros());
                jsonObject.put("priceCurrencyCode", oneTimePurchaseOfferDetails.getPriceCurrencyCode());
                jsonObject.put("offerIdToken", oneTimePurchaseOfferDetails.zza());

                return jsonObject;
            }
        } else if (BillingClient.ProductType.SUBS.equals(productDetails.getProductType())) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
            if (subscriptionOfferDetailsList != null && !subscriptionOfferDetailsList.isEmpty()) {
                JSONArray subscriptionOfferDetailsArray = new JSONArray();
                // Each subscription offer becomes an object with its offer token, its tags and
                // every pricing phase in order. A trial followed by a regular price, for example,
                // gives two phase objects.
                for (ProductDetails.SubscriptionOfferDetails details : subscriptionOfferDetailsList) {
                    JSONObject subscriptionOfferDetailsObject = new JSONObject();
                    subscriptionOfferDetailsObject.put("offerIdToken", details.getOfferToken());

                    List<String> tagArray = details.getOfferTags();
                    JSONArray offerTagsArray = new JSONArray();
                    if (!tagArray.isEmpty()) {
                        offerTagsArray.addAll(tagArray);
                    }
                    subscriptionOfferDetailsObject.put("offerTags", offerTagsArray);

                    ProductDetails.PricingPhases pricingPhases = details.getPricingPhases();
                    JSONArray pricingPhaseArray = new JSONArray();
                    // Each phase carries its period, currency, formatted price, micros amount,
                    // recurrence mode and billing cycle count, as reported by
                    // ProductDetails.PricingPhase.
                    List<ProductDetails.PricingPhase> pricingPhaseList = pricingPhases.getPricingPhaseList();
                    if (!pricingPhaseList.isEmpty()) {
                        for (ProductDetails.PricingPhase pricingPhase : pricingPhaseList) {
                            JSONObject pricingPhaseObject = new JSONObject();
                            pricingPhaseObject.put("billingPeriod", pricingPhase.getBillingPeriod());
                            pricingPhaseObject.put("priceCurrencyCode", pricingPhase.getPriceCurrencyCode());
                            pricingPhaseObject.put("formattedPrice", pricingPhase.getFormattedPrice());
                            pricingPhaseObject.put("priceAmountMicros", pricingPhase.getPriceAmountMicros());
                            pricingPhaseObject.put("recurrenceMode", pricingPhase.getRecurrenceMode());
                            pricingPhaseObject.put("billingCycleCount", pricingPhase.getBillingCycleCount());
                            pricingPhaseArray.add(pricingPhaseObject);
                        }
                    }

                    subscriptionOfferDetailsObject.put("pricingPhases", pricingPhaseArray);
                    subscriptionOfferDetailsArray.add(subscriptionOfferDetailsObject);
                }

                jsonObject.put("subscriptionOfferDetails", subscriptionOfferDetailsArray);
            }
        }

        return jsonObject;
    }
}
