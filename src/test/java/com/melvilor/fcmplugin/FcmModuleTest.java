/*
 * Robolectric tests of FcmModule through the Host harness. They cover token retrieval, topic
 * subscription, language identification, crash-report settings, and delivery of push messages and
 * new tokens to the JS callback. Push starts MelvilorFirebaseMessagingService with crafted
 * intents. Asynchronous answers are awaited with Host.await until the expected number of payloads
 * arrive.
 */
package com.melvilor.fcmplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvilor.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FcmModuleTest {

    private FcmModule module;

    @Before
    public void setUp() {
        module = Host.attach(new FcmModule(), Host.activity());
    }

    @After
    public void tearDown() {
        // The messaging callback is static on the service, so it is cleared after each test to
        // keep later tests from receiving events.
        MelvilorFirebaseMessagingService.setFirebaseMessagingCallback(null);
    }

    @Test
    public void getTokenGivesTheSameTokenEachTime() throws Exception {
        Host.Js token = new Host.Js("token");
        module.getToken(token);
        module.getToken(token);
        // getToken answers asynchronously, so the test waits for both payloads before comparing
        // them.
        Host.await(token, 2);
        assertFalse(((String) token.payloads.get(0)).isEmpty());
        assertEquals(token.payloads.get(0), token.payloads.get(1));
    }

    @Test
    public void topicsFollowTheNameRules() throws Exception {
        Host.Js subscribed = new Host.Js("subscribe");
        // Letters, digits and -_.~% are accepted, while an empty name and one with a space or !
        // are rejected, giving true, false, false in call order.
        module.subscribeToTopic("news_1-a.b~c%20", subscribed);
        module.subscribeToTopic("", subscribed);
        module.subscribeToTopic("bad topic!", subscribed);
        Host.await(subscribed, 3);
        assertEquals(java.util.Arrays.asList(true, false, false), subscribed.payloads);
        // unsubscribeFromTopic takes no callback, so only that it returns without throwing is
        // checked.
        module.unsubscribeFromTopic("news");
    }

    @Test
    public void messagesAndTokensReachTheLatestCallbackAndAreDroppedBeforeOne() {
        // Sent before any callback is set, this message is dropped rather than queued, since first
        // later sees only two payloads.
        Push.message("sender", "m0", "k", "dropped");
        Host.Js first = new Host.Js("first");
        module.setFirebaseMessagingCallback(first);
        Push.message("12345", "m1", "title", "Hello");
        Push.newToken("t-2");
        assertEquals(2, first.payloads.size());
        assertTrue(first.keptAlive);
        // A message payload holds method plus a data string that is itself JSON, with from,
        // messageId and the extras under data.
        JSONObject message = (JSONObject) first.payloads.get(0);
        assertEquals("onMessageReceived", message.get("method"));
        JSONObject data = JSON.parseObject((String) message.get("data"));
        assertEquals("12345", data.get("from"));
        assertEquals("m1", data.get("messageId"));
        assertEquals("Hello", data.getJSONObject("data").get("title"));
        assertEquals("t-2", ((JSONObject) first.last()).get("data"));

        Host.Js second = new Host.Js("second");
        // Setting a new callback replaces the old one: t-3 reaches second, and first stays at two
        // payloads.
        module.setFirebaseMessagingCallback(second);
        Push.newToken("t-3");
        assertEquals(2, first.payloads.size());
        assertEquals("onNewToken", ((JSONObject) second.last()).get("method"));
    }

    @Test
    public void identifiesTheLanguageOrUnd() throws Exception {
        Host.Js language = new Host.Js("language");
        module.identifyLanguage("  The weather is very nice today and we are going to the park.  ", language);
        module.identifyLanguage("Das Wetter ist heute sehr schön und wir gehen in den Park.", language);
        module.identifyLanguage("1234567890", language);
        Host.await(language, 3);
        // Payloads arrive in call order, and digits alone identify as und; the surrounding spaces
        // on the English text do not change its result.
        assertEquals(java.util.Arrays.asList("en", "de", "und"), language.payloads);
    }

    @Test
    public void crashReportSettingsAreKeptAndLogged() {
        module.setCrashlyticsCollectionEnabled(false);
        module.log("opened settings");
        module.setUserId("user-7");
        module.setCustomKey("plan", "free");
        StringBuilder logged = new StringBuilder();
        // Each Crashlytics call is logged at INFO under the FirebaseCrashlytics tag, in call
        // order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            assertEquals(Log.INFO, item.type);
            logged.append(item.msg).append('\n');
        }
        assertEquals("collection enabled: false\nlog: opened settings\nuser id: user-7\ncustom key: plan=free\n",
                logged.toString());
    }
}
