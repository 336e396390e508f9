/*
 * Robolectric tests of GooglePayModule against the PlayStore test store, which is reset and
 * stocked with one in-app product and one monthly subscription before each test. setUp registers
 * outcomes through initPay as the receiver of purchase results. Most tests then connect and query
 * details so that doPay can find the product. They assert the code and data fields of the last
 * JSON payload, where 0 means success, 1 a cancelled purchase and 8 an item not owned.
 */
package com.melvilor.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.PlayStore;
import com.melvilor.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GooglePayModuleTest {

    private GooglePayModule module;
    private Host.Js outcomes;

    @Before
    public void setUp() {
        PlayStore.reset();
        // Prices are in micros: 1_990_000 is 1.99 USD, which shows below as $1.99.
        PlayStore.addInAppProduct("coins_100", "100 coins", 1_990_000L, "USD");
        // P1M is the ISO 8601 period for one month.
        PlayStore.addSubscription("vip_month", "VIP", 4_990_000L, "USD", "P1M");
        module = Host.attach(new GooglePayModule(), Host.activity());
        outcomes = new Host.Js("purchases");
        // outcomes receives the purchase updates from every doPay in a test.
        module.initPay(outcomes);
    }

    private void connect() {
        Host.Js state = new Host.Js("connection");
        // The store accepts the connection, so startConnection reports onBillingSetupFinished with
        // code 0.
        module.startConnection(state);
        assertEquals("onBillingSetupFinished", ((JSONObject) state.last()).get("method"));
        assertEquals(0, ((JSONObject) state.last()).get("code"));
    }

    private static JSONArray data(Host.Js js) {
        return ((JSONObject) js.last()).getJSONArray("data");
    }

    private static int code(Host.Js js) {
        return ((JSONObject) js.last()).getIntValue("code");
    }

    @Test
    public void callsBeforeStartConnectionOrAfterEndAnswerNothing() {
        // Calls made before connecting, a second startConnection, and calls after endConnection
        // all leave js without payloads.
        Host.Js js = new Host.Js("any");
        module.querySkuDetails("inapp", "coins_100", js);
        module.queryPurchases("inapp", js);
        connect();
        module.startConnection(js);
        module.endConnection();
        module.queryPurchases("inapp", js);
        assertTrue(js.payloads.isEmpty());
    }

    @Test
    public void queriesProductDetailsForBothTypes() {
        connect();
        Host.Js details = new Host.Js("details");
        module.querySkuDetails("inapp", "coins_100,vip_month", details);
        // Querying inapp with both ids returns only coins_100; the subscription is left out by
        // type.
        assertEquals(1, data(details).size());
        JSONObject coins = data(details).getJSONObject(0);
        assertEquals("$1.99", coins.get("formattedPrice"));
        // The store's offer token is "offer-" followed by the product id.
        assertEquals("offer-coins_100", coins.get("offerIdToken"));
        module.querySkuDetails("subs", "vip_month", details);
        JSONObject phase = data(details).getJSONObject(0).getJSONArray("subscriptionOfferDetails").getJSONObject(0)
                .getJSONArray("pricingPhases").getJSONObject(0);
        assertEquals("P1M", phase.get("billingPeriod"));
        assertEquals(4_990_000L, phase.getLongValue("priceAmountMicros"));
        // An unknown type still answers code 0 with an empty data list.
        module.querySkuDetails("other", "coins_100", details);
        assertEquals(0, code(details));
        assertTrue(data(details).isEmpty());
    }

    @Test
    public void queriesSkuDetailsOnAnOlderStore() {
        // With product details unsupported, the module reports SKU details, which carry
        // subscriptionPeriod and price instead of offer phases.
        PlayStore.setProductDetailsSupported(false);
        connect();
        Host.Js details = new Host.Js("details");
        module.querySkuDetails("subs", "vip_month", details);
        assertEquals("P1M", data(details).getJSONObject(0).get("subscriptionPeriod"));
        assertEquals("$4.99", data(details).getJSONObject(0).get("price"));
    }

    @Test
    public void payEndsUnpaidAndAnUnknownProductLaunchesNothing() {
        connect();
        module.querySkuDetails("inapp", "coins_100", new Host.Js("details"));
        Host.Js pay = new Host.Js("doPay");
        module.doPay("account-1", "unknown", "profile-1", pay);
        // doPay for an id that has no queried details launches nothing and answers nothing.
        assertTrue(pay.payloads.isEmpty());
        module.doPay("account-1", "coins_100", "profile-1", pay);
        // doPay answers 0 once the flow launches; the purchase result reaches outcomes only after
        // the main looper idles.
        assertEquals(0, code(pay));
        ShadowLooper.idleMainLooper();
        // Without payNextPurchase the flow ends unpaid: code 1, no purchases, and nothing owned
        // afterwards.
        assertEquals(1, code(outcomes));
        assertTrue(data(outcomes).isEmpty());
        Host.Js owned = new Host.Js("owned");
        module.queryPurchases("inapp", owned);
        assertTrue(data(owned).isEmpty());
    }

    @Test
    public void aPaidSubscriptionOnAnOlderStoreIsListedAndAcknowledged() {
        PlayStore.setProductDetailsSupported(false);
        connect();
        module.querySkuDetails("subs", "vip_month", new Host.Js("details"));
        // Makes the next launched purchase flow succeed.
        PlayStore.payNextPurchase();
        module.doPay("account-1", "vip_month", "profile-1", new Host.Js("doPay"));
        ShadowLooper.idleMainLooper();
        JSONObject bought = data(outcomes).getJSONObject(0);
        assertEquals("vip_month", bought.get("productId"));
        assertEquals("account-1", bought.get("obfuscatedAccountId"));
        Host.Js owned = new Host.Js("owned");
        module.queryPurchases("subs", owned);
        assertEquals(bought.get("orderId"), data(owned).getJSONObject(0).get("orderId"));
        Host.Js ack = new Host.Js("ack");
        // Acknowledgement uses the purchase token reported in outcomes.
        module.acknowledgePurchase((String) bought.get("purchaseToken"), ack);
        assertEquals(0, code(ack));
    }

    @Test
    public void aPaidPurchaseIsConsumedOnce() {
        connect();
        module.querySkuDetails("inapp", "coins_100", new Host.Js("details"));
        PlayStore.payNextPurchase();
        module.doPay("account-1", "coins_100", "profile-1", new Host.Js("doPay"));
        ShadowLooper.idleMainLooper();
        String orderId = (String) data(outcomes).getJSONObject(0).get("orderId");
        Host.Js owned = new Host.Js("owned");
        module.queryPurchases("inapp", owned);
        assertEquals(1, data(owned).size());
        Host.Js consume = new Host.Js("consume");
        // consumePurchase is given the orderId here, and the first consume succeeds with code 0.
        module.consumePurchase(orderId, consume);
        assertEquals(0, code(consume));
        module.consumePurchase(orderId, consume);
        // A second consume of the same order answers 8, and queryPurchases no longer lists it.
        assertEquals(8, code(consume));
        module.queryPurchases("inapp", owned);
        assertTrue(data(owned).isEmpty());
    }
}
