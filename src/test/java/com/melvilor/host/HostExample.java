/*
 * Walks each plugin module through the calls the app's JavaScript makes and prints every answer
 * instead of asserting it, so a test fails only on an exception. Each test builds its own Activity
 * and module through Host, calls a module method, then plays the system's side: it answers
 * permission or activity requests, feeds shadows (Bluetooth scanner, telephony, VPN prepare
 * result, looper time) and forwards the results. Order matters inside each test, because a
 * module's request must be pending before Host answers it. Fixtures such as Cells and PlayStore
 * are static, so they are set before the module that reads them.
 */
package com.melvilor.host;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.alvirix.bluetooth.uniplugin.BlePeer;
import com.alvirix.bluetooth.uniplugin.LcBluetoothModule;
import com.android.billingclient.api.PlayStore;
import com.melvilor.fcmplugin.FcmModule;
import com.melvilor.fcmplugin.Push;
import com.melvilor.googlepay.GooglePayModule;
import com.melvilor.netmonster.plugin.Cells;
import com.melvilor.netmonster.plugin.NetMonsterModule;
import com.melvilor.service.KeepAliveService;
import com.melvilor.speedplugin.SpeedModule;

import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.core.VpnStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The host example: the uni-app runtime's part, one walk through each area as the app's JS makes
 * it, printing what each module answers. Run it with {@code mvn test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void keepAliveService() {
        // The app's JS starts the service; Android creates it and delivers the start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeepAliveService.class);
        // create runs onCreate only; onStartCommand is called by hand to deliver the start.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, intent).create().get();
        int mode = service.onStartCommand(intent, 0, 1);
        System.out.println("KeepAliveService onStartCommand <- " + mode + " (START_STICKY=1)");
        // Reads the title from the notification the service last put in the foreground.
        System.out.println("foreground notification <- "
                + Shadows.shadowOf(service).getLastForegroundNotification().extras.getCharSequence("android.title"));
    }

    @Test
    public void bluetooth() throws Exception {
        Activity activity = Host.activity();
        LcBluetoothModule ble = Host.attach(new LcBluetoothModule(), activity);
        System.out.println("isSupport <- " + ble.isSupport());
        System.out.println("hasPermission <- " + ble.hasPermission());
        ble.init();
        // init raises a permission request; granting it is what lets hasPermission change on the
        // next line.
        Host.answerPermissions(activity, ble, true);
        System.out.println("after the grant, hasPermission <- " + ble.hasPermission() + ", isOpen <- " + ble.isOpen());

        ble.open(new Host.Js("open"));
        // open raises its own request, which is answered here like the one from init.
        Host.answerPermissions(activity, ble, true);
        ble.close();
        System.out.println("after close, isOpen <- " + ble.isOpen());
        ble.openByIntent(new Host.Js("openByIntent"));
        // openByIntent starts the enable dialog for a result; answering RESULT_OK reaches the
        // module's onActivityResult, and the returned intent is the one the module started.
        Intent asked = Host.answerActivity(activity, ble, Activity.RESULT_OK, null);
        System.out.println("the enable dialog was " + asked.getAction());
        // The adapter is enabled directly, so the scans below run against an adapter that is on.
        BlePeer.adapter().enable();

        // The scanner reports the devices around when a scan starts.
        Shadows.shadowOf(BlePeer.adapter().getBluetoothLeScanner()).addScanResult(BlePeer.scanResult("11:22:33:44:55:66"));
        Shadows.shadowOf(BlePeer.adapter().getBluetoothLeScanner()).addScanResult(BlePeer.scanResult("AA:BB:CC:DD:EE:FF"));
        // startScan asks for permissions, and the next line answers that request.
        ble.startScan(new Host.Js("startScan"));
        Host.answerPermissions(activity, ble, true);
        ble.stopScan();
        // The filter string mixes one valid address with "bad"; the printout shows which devices
        // pass the filter.
        ble.startScanFilterMac("11:22:33:44:55:66,bad", new Host.Js("startScanFilterMac"));
        ble.stopScan();

        BluetoothDevice device = BlePeer.device("11:22:33:44:55:66");
        // getBondedDevices reads this set, so it answers with exactly this one device.
        Shadows.shadowOf(BlePeer.adapter()).setBondedDevices(Collections.singleton(device));
        ble.getBondedDevices(new Host.Js("getBondedDevices"));

        Host.Js state = new Host.Js("connect");
        Host.Js notify = new Host.Js("notify");
        // The notify listener is registered before connect, so it is already in place when
        // notifications arrive.
        ble.addNotifyListener(device.getAddress(), notify);
        ble.connect(device.getAddress(), state);
        // The test waits here for the module's gatt so that services can be added to it before the
        // connection change is simulated.
        BluetoothGatt gatt = BlePeer.awaitGatt(device, 1);
        Shadows.shadowOf(gatt).addDiscoverableService(BlePeer.fullService());
        // Discoverable services were added just before this, since discovery follows the connected
        // state.
        Shadows.shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BlePeer.idle();
        // Hex with spaces and mixed case; the printed written bytes show how the module parsed it.
        ble.sendHexString(device.getAddress(), "01 0a FF", new Host.Js("sendHexString"));
        System.out.println("the device got " + Arrays.toString(Shadows.shadowOf(gatt).getLatestWrittenBytes()));
        // Sends a characteristic change through the gatt toward the notify listener.
        BlePeer.notify(gatt, new byte[]{0x12, (byte) 0xAB});
        ble.disconnect(device.getAddress());
        // Simulates the link dropping after disconnect, so the state callback sees the final state
        // before release.
        BlePeer.disconnected(device);
        ble.release();
    }

    @Test
    public void cellMonitoring() {
        Activity activity = Host.activity();
        // Cells are reported before init, so the first tick already sees an LTE cell on channel
        // 1300 and a GSM cell.
        Cells.report(Cells.lte(1300), Cells.gsm());
        NetMonsterModule cells = Host.attach(new NetMonsterModule(), activity);
        // The interval is 2000 ms, so idling 2000 ms after the grant brings one scheduled tick.
        cells.init(2000, new Host.Js("netMonster"));
        cells.start();
        Host.answerPermissions(activity, cells, true);
        // Advancing looper time runs the periodic posts without real waiting.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        cells.stop();
        // 4000 ms covers two intervals; no printed payload shows that no tick stayed scheduled
        // after stop.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        System.out.println("stopped: no more ticks");
        cells.start();
        // The runtime tells the module that its page's activity is destroyed.
        cells.onActivityDestroy();
        // Same two-interval check as after stop, now after onActivityDestroy.
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        System.out.println("page destroyed: no more ticks");
    }

    @Test
    public void pushLanguageAndCrashReports() throws Exception {
        FcmModule fcm = Host.attach(new FcmModule(), Host.activity());
        Host.Js token = new Host.Js("getToken");
        // Two requests are made before any answer, and await waits for both payloads on the main
        // looper.
        fcm.getToken(token);
        fcm.getToken(token);
        Host.await(token, 2);
        Host.Js topic = new Host.Js("subscribeToTopic");
        fcm.subscribeToTopic("news", topic);
        // An empty topic is sent as well, so the answer for an empty name is printed next to the
        // normal one.
        fcm.subscribeToTopic("", topic);
        Host.await(topic, 2);
        fcm.unsubscribeFromTopic("news");

        // The callback is set before the simulated message and token refresh, so both reach it.
        fcm.setFirebaseMessagingCallback(new Host.Js("firebaseMessaging"));
        Push.message("1234567890", "0:1700000000000000%abc", "title", "Hello");
        Push.newToken("refreshed-token");

        Host.Js language = new Host.Js("identifyLanguage");
        fcm.identifyLanguage("The weather is very nice today and we are going to the park.", language);
        fcm.identifyLanguage("Das Wetter ist heute sehr schön und wir gehen in den Park.", language);
        fcm.identifyLanguage("0123456789", language);
        // Three inputs: English, German and digits only; await waits for all three answers.
        Host.await(language, 3);

        fcm.setCrashlyticsCollectionEnabled(true);
        fcm.log("opened the settings page");
        fcm.setUserId("user-42");
        fcm.setCustomKey("plan", "free");
        // Prints what was logged under this tag after the calls above.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            System.out.println("logcat <- " + item.msg);
        }
    }

    @Test
    public void billing() {
        // The store knows what the app sells; nothing here pays.
        PlayStore.reset();
        PlayStore.addInAppProduct("coins_100", "100 coins", 1_990_000L, "USD");
        PlayStore.addSubscription("vip_month", "VIP", 4_990_000L, "USD", "P1M");
        GooglePayModule pay = Host.attach(new GooglePayModule(), Host.activity());
        pay.initPay(new Host.Js("initPay"));
        pay.startConnection(new Host.Js("startConnection"));
        pay.querySkuDetails("inapp", "coins_100", new Host.Js("querySkuDetails inapp"));
        pay.querySkuDetails("subs", "vip_month", new Host.Js("querySkuDetails subs"));
        // The purchase answers through the main looper, which the next line idles before purchases
        // are queried.
        pay.doPay("account-1", "vip_month", "profile-1", new Host.Js("doPay"));
        ShadowLooper.idleMainLooper();
        pay.queryPurchases("subs", new Host.Js("queryPurchases"));
        pay.endConnection();
    }

    @Test
    public void vpn() {
        Activity activity = Host.activity();
        SpeedModule vpn = Host.attach(new SpeedModule(), activity);
        vpn.initVpn();
        vpn.addVpnListener("main", new Host.Js("vpnListener"));
        vpn.addVpnListener("status", new Host.Js("statusListener"));
        // First connection: Android asks the user for the VPN permission.
        Intent prompt = new Intent("android.net.vpn.PREPARE_PROMPT");
        // A non-null prepare result makes connectVpn start that intent for a result, the
        // first-connection permission path.
        ShadowVpnService.setPrepareResult(prompt);
        vpn.connectVpn("user", "secret", "10.8.0.0", "255.255.255.0", "8.8.8.8,1.1.1.1",
                "com.example.browser,com.example.mail", "127.0.0.1", 1194);
        // Answers the prompt as a user who accepts it, which lets the connection go on.
        Shadows.shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
        vpn.isVpnConnected(new Host.Js("isVpnConnected"));
        vpn.getConnectionStatus(new Host.Js("getConnectionStatus"));
        // The tunnel would report traffic; the engine hands it on with the differences.
        VpnStatus.updateByteCount(2048, 512);
        // Relative to the first count, the printed differences are 4096 - 2048 = 2048 in and 1024
        // - 512 = 512 out.
        VpnStatus.updateByteCount(4096, 1024);
        vpn.disConnectVpn();
        // Android starts the activity that disconnectFromVpn asked for.
        Intent disconnect = Shadows.shadowOf(activity).getNextStartedActivity();
        // Running DisconnectVPN finishes the disconnect, so the isVpnConnected call after it
        // reports the new state.
        Robolectric.buildActivity(DisconnectVPN.class, disconnect).setup();
        vpn.isVpnConnected(new Host.Js("isVpnConnected"));
        // Permission granted already: connectVpn starts at once.
        ShadowVpnService.setPrepareResult(null);
        // Empty route, DNS and app strings take the connect path with nothing extra to add.
        vpn.connectVpn("user", "secret", "", "", "", "", "127.0.0.1", 1194);
        vpn.getConnectionStatus(new Host.Js("getConnectionStatus"));
    }
}
