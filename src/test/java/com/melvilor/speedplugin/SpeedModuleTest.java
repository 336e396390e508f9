/*
 * Drives the VPN module end to end against the bundled OpenVPN engine under Robolectric. setUp
 * resets VpnStatus to not connected, marks the VPN permission as already granted, and registers
 * one listener, "events", whose payloads are JSON objects carrying a "method" key. methods()
 * filters those events by method, and runDisconnectActivity completes a disconnect by running the
 * activity the module asked Android to start. Tests connect, answer prompts, and feed byte counts
 * into VpnStatus, then read the events that result.
 */
package com.melvilor.speedplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.host.Host;
import com.melvilor.speedplugin.bean.VpnRouteInfo;
import com.melvilor.speedplugin.bean.VpnUserInfo;
import com.melvilor.speedplugin.vpn.VpnAutoConfig;
import com.melvilor.speedplugin.vpn.VpnUiLogic;

import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedModuleTest {

    private Activity activity;
    private SpeedModule module;
    private Host.Js events;

    @Before
    public void setUp() {
        // VpnStatus is reached through static calls, so its state is reset here in case an earlier
        // test left it connected.
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // The VPN permission was granted before, unless a test says otherwise.
        ShadowVpnService.setPrepareResult(null);
        activity = Host.activity();
        module = Host.attach(new SpeedModule(), activity);
        module.initVpn();
        events = new Host.Js("events");
        module.addVpnListener("main", events);
    }

    private void connect(String apps) {
        module.connectVpn("user", "secret", "10.8.0.0", "255.255.255.0", "8.8.8.8, 1.1.1.1", apps, "127.0.0.1", 1194);
    }

    private List<String> methods(String method, String key) {
        List<String> values = new ArrayList<>();
        for (Object payload : events.payloads) {
            JSONObject event = (JSONObject) payload;
            if (method.equals(event.get("method"))) {
                // String.valueOf turns a missing key into "null" instead of skipping the event, so
                // indexes stay aligned with the matching events.
                values.add(String.valueOf(event.get(key)));
            }
        }
        return values;
    }

    private void runDisconnectActivity() {
        // Consumes the next started activity, so a second call sees the one after it; the class
        // check fails at once if the disconnect started anything else.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DisconnectVPN.class.getName(), intent.getComponent().getClassName());
        // Running setup on that activity is the step that carries out the disconnect, and the
        // tests only see the VPN inactive after it.
        Robolectric.buildActivity(DisconnectVPN.class, intent).setup();
    }

    @Test
    public void connectsThroughThePermissionPromptWithTheCallersValuesAndLogsToTheCache() throws Exception {
        Intent prompt = new Intent("prompt");
        ShadowVpnService.setPrepareResult(prompt);
        connect("com.a,com.b");
        // Index 0 is the wait for the user's answer to the prompt; after accepting, index 2 is
        // connected, with one state in between at index 1.
        assertEquals("LEVEL_WAITING_FOR_USER_INPUT", methods("onVpnStateChange", "level").get(0));
        Shadows.shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);

        assertEquals("LEVEL_CONNECTED", methods("onVpnStateChange", "level").get(2));
        String started = methods("newLog", "message").get(0);
        assertTrue(started, started.contains("127.0.0.1:1194"));
        // The route prints as address/mask, the DNS string splits into two entries, and the apps
        // come out as two entries.
        assertTrue(started, started.contains("routes [10.8.0.0/255.255.255.0], DNS [8.8.8.8, 1.1.1.1], allowed apps [com.a, com.b]"));
        // The module also writes its log to this file under the cache dir.
        File log = new File(activity.getCacheDir(), "vpnLog/vpnlog.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("Starting"));
    }

    @Test
    public void theAppsStringIsSplitOnCommasWithoutTrimming() {
        connect(",com.a, com.b");
        // ",com.a, com.b" splits into "", "com.a" and " com.b"; joined with ", ", the empty entry
        // leaves a leading comma and " com.b" brings two spaces. The expected order is the one the
        // log prints, not the input order.
        assertTrue(methods("newLog", "message").get(0).contains("allowed apps [,  com.b, com.a]"));
    }

    @Test
    public void aCancelledPermissionLeavesItNotConnected() {
        Intent prompt = new Intent("prompt");
        ShadowVpnService.setPrepareResult(prompt);
        connect("");
        Shadows.shadowOf(activity).receiveResult(prompt, Activity.RESULT_CANCELED, null);
        // Index 1 follows the waiting state at index 0.
        assertEquals("LEVEL_NOTCONNECTED", methods("onVpnStateChange", "level").get(1));
        assertEquals("ERROR", methods("newLog", "level").get(0));
        // The error text for a cancelled prompt mentions always-on VPN.
        assertTrue(methods("newLog", "message").get(0).contains("always-on VPN"));
        Host.Js connected = new Host.Js("connected");
        module.isVpnConnected(connected);
        assertEquals(false, connected.last());
    }

    @Test
    public void disconnectsAndReportsTheStatus() {
        // Null apps together with the permission granted in setUp connect at once, with no prompt.
        connect(null);
        Host.Js status = new Host.Js("status");
        module.isVpnConnected(status);
        module.getConnectionStatus(status);
        // Payloads 0 and 1 are answered before the disconnect, and 2 and 3 after it.
        assertEquals(true, status.payloads.get(0));
        assertEquals(ConnectionStatus.LEVEL_CONNECTED, status.payloads.get(1));
        module.disConnectVpn();
        runDisconnectActivity();
        module.isVpnConnected(status);
        module.getConnectionStatus(status);
        assertEquals(false, status.payloads.get(2));
        assertEquals(ConnectionStatus.LEVEL_NOTCONNECTED, status.last());
        // The second setConnectedVPN event carries an empty string, which clears the connected VPN
        // after the disconnect.
        assertEquals("", methods("setConnectedVPN", "data").get(1));
    }

    @Test
    public void toggleConnectsWhenIdleAndDisconnectsWhenActive() {
        VpnUiLogic logic = new VpnUiLogic();
        logic.init(activity, module);
        VpnUserInfo user = new VpnUserInfo("user", "secret");
        VpnRouteInfo route = new VpnRouteInfo("10.8.0.0", "255.255.255.0");
        // The first call finds nothing active and connects; the second, with the same arguments,
        // disconnects and needs the disconnect activity to run.
        logic.connectOrDisconnect(user, route, "8.8.8.8", null, "127.0.0.1", 1194);
        assertTrue(VpnStatus.isVPNActive());
        logic.connectOrDisconnect(user, route, "8.8.8.8", null, "127.0.0.1", 1194);
        runDisconnectActivity();
        assertFalse(VpnStatus.isVPNActive());
        logic.release();
    }

    @Test
    public void eventsReachEveryListenerUntilItIsRemoved() {
        // Sets the baseline to zero, so the differences below start from known counts.
        VpnStatus.updateByteCount(0, 0);
        Host.Js second = new Host.Js("second");
        module.addVpnListener("second", second);
        connect(null);
        VpnStatus.updateByteCount(300, 100);
        VpnStatus.updateByteCount(500, 400);
        JSONObject bytes = (JSONObject) events.last();
        assertEquals(500L, bytes.get("byteIn"));
        assertEquals(200L, bytes.get("diffIn"));
        // Between the last two updates, 500 - 300 = 200 in and 400 - 100 = 300 out, while byteIn
        // stays the running total of 500.
        assertEquals(300L, bytes.get("diffOut"));
        // At least one event arrived through invokeAndKeepAlive.
        assertTrue(events.keptAlive);
        List<Object> methods = new ArrayList<>();
        for (Object event : second.payloads) {
            methods.add(((JSONObject) event).get("method"));
        }
        // The second listener receives every kind of event too, not just byte counts.
        assertTrue(methods.toString(), methods.containsAll(
                Arrays.asList("onVpnStateChange", "setConnectedVPN", "newLog", "updateByteCount")));
        module.removeVpnListener("main");
        int count = events.payloads.size();
        // After removal this update adds no payload to events, so the count stays the same.
        VpnStatus.updateByteCount(900, 900);
        assertEquals(count, events.payloads.size());
    }

    @Test
    public void bundledConfigsFollowTheKey() {
        VpnAutoConfig byDefault = new VpnAutoConfig(activity);
        // The no-argument form gives the default config, which sets port 1194.
        assertTrue(byDefault.getAutoConfig().contains("port 1194"));
        assertTrue(new VpnAutoConfig(activity).getAutoConfig("1").contains("profile 1"));
        // Key "9" has no profile of its own and is answered with profile 3.
        assertTrue(new VpnAutoConfig(activity).getAutoConfig("9").contains("profile 3"));
        VpnAutoConfig cached = new VpnAutoConfig(activity);
        // One instance serves "2" and then "1", so the first lookup does not fix later answers.
        assertTrue(cached.getAutoConfig("2").contains("proto tcp"));
        assertTrue(cached.getAutoConfig("1").contains("profile 1"));
    }

    @Test
    public void startVpnInternalStartsAParsedConfigAndRejectsABadOne() {
        // The default config has no remote line, so starting it alone must fail.
        String config = new VpnAutoConfig(activity).getAutoConfig();
        try {
            OpenVpnConnector.startVpnInternal(activity, config, "user", "secret");
            throw new AssertionError("a config without a remote started");
        } catch (RuntimeException e) {
            assertEquals("No server (remote) defined in the configuration", e.getMessage());
        }
        try {
            // Port 99999 is above 65535 and is rejected with this message.
            OpenVpnConnector.startVpnInternal(activity, "remote 127.0.0.1 99999\n", "user", "secret");
            throw new AssertionError("a bad port started");
        } catch (RuntimeException e) {
            assertEquals("Bad port: 99999", e.getMessage());
        }
        // Neither failed start wrote a log event.
        assertTrue(methods("newLog", "message").isEmpty());
        // Appending one remote line to the default config is enough for it to start.
        OpenVpnConnector.startVpnInternal(activity, config + "remote 127.0.0.1 1194 udp\n", "user", "secret");
        assertTrue(methods("newLog", "message").get(0).startsWith("Starting Melvilor to 127.0.0.1:1194"));
        assertTrue(VpnStatus.isVPNActive());
    }
}
