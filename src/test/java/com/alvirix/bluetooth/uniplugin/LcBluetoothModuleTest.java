/*
 * Robolectric tests of LcBluetoothModule, driven through the Host harness and BlePeer shadows.
 * Each test attaches a fresh module to a host activity and usually grants permissions and calls
 * init. It then calls module methods with Host.Js callbacks and asserts their recorded payloads
 * and keep-alive flag. Connection tests go through connected(), which waits for the module's GATT,
 * offers the full service and simulates the link coming up. It then idles the main looper so
 * discovery and notification setup finish before the assertions.
 */
package com.alvirix.bluetooth.uniplugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;

import com.alibaba.fastjson.JSONObject;
import com.melvilor.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LcBluetoothModuleTest {

    /**
     * One fixed peer address, so connect, send, notify and disconnect all target the same BlePeer
     * device.
     */
    private static final String ADDRESS = "11:22:33:44:55:66";

    private Activity activity;
    private LcBluetoothModule module;

    @Before
    public void setUp() {
        activity = Host.activity();
        module = Host.attach(new LcBluetoothModule(), activity);
    }

    /**
     * Granting all five permissions before init lets init finish at once, without the permission
     * request tested separately.
     */
    private void initGranted() {
        Host.grant(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        module.init();
    }

    /**
     * The service is made discoverable before the connected state is simulated, and the looper is
     * idled afterwards. So the returned GATT already has its services found and its notify
     * descriptor written.
     */
    private BluetoothGatt connected(Host.Js state) throws InterruptedException {
        BluetoothDevice device = BlePeer.device(ADDRESS);
        module.connect(ADDRESS, state);
        BluetoothGatt gatt = BlePeer.awaitGatt(device, 1);
        Shadows.shadowOf(gatt).addDiscoverableService(BlePeer.fullService());
        Shadows.shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BlePeer.idle();
        return gatt;
    }

    private ShadowBluetoothLeScanner scanner() {
        BluetoothLeScanner scanner = BlePeer.adapter().getBluetoothLeScanner();
        return Shadows.shadowOf(scanner);
    }

    @Test
    public void statusReportsSupportPermissionAndState() {
        // Before any grant, support is true, permission is false, and isOpen returns a map with no
        // isOpen key.
        assertEquals(true, module.isSupport().get("isSupport"));
        assertEquals(false, module.hasPermission().get("hasPermission"));
        assertFalse(module.isOpen().containsKey("isOpen"));
        initGranted();
        assertEquals(true, module.hasPermission().get("hasPermission"));
        // After a granted init, isOpen gains its key and reads false because the shadow adapter
        // has not been enabled.
        assertEquals(false, module.isOpen().get("isOpen"));
    }

    @Test
    public void initAsksForPermissionAndFinishesOnTheGrantThenReleaseClosesGatts() throws Exception {
        // Without grants, init waits for the permission answer, and isOpen stays keyless until
        // then.
        module.init();
        assertFalse(module.isOpen().containsKey("isOpen"));
        // The granted answer finishes init; enabling the adapter then makes isOpen read true.
        assertTrue(Host.answerPermissions(activity, module, true));
        BlePeer.adapter().enable();
        assertEquals(true, module.isOpen().get("isOpen"));
        Host.grant(Manifest.permission.BLUETOOTH_CONNECT);

        BluetoothGatt gatt = connected(new Host.Js("state"));
        // release closes every open GATT and leaves isOpen keyless again, as before init.
        module.release();
        assertTrue(Shadows.shadowOf(gatt).isClosed());
        assertFalse(module.isOpen().containsKey("isOpen"));
    }

    @Test
    public void aDeniedPermissionStartsNothing() {
        module.init();
        // With the permission denied, isOpen stays keyless, and open answers isOpen false through
        // its callback.
        Host.answerPermissions(activity, module, false);
        assertFalse(module.isOpen().containsKey("isOpen"));
        Host.Js open = new Host.Js("open");
        module.open(open);
        assertEquals(false, ((JSONObject) open.last()).get("isOpen"));
    }

    @Test
    public void opensAndClosesDirectlyOrThroughTheSystemDialog() {
        initGranted();
        Host.Js open = new Host.Js("open");
        module.open(open);
        // open enables the adapter directly and reports true; close turns it off.
        assertEquals(true, ((JSONObject) open.last()).get("isOpen"));
        module.close();
        assertEquals(false, module.isOpen().get("isOpen"));

        Host.Js byIntent = new Host.Js("openByIntent");
        module.openByIntent(byIntent);
        // openByIntent waits for the system dialog's result: RESULT_CANCELED reports false and
        // RESULT_OK reports true, on the same callback.
        Host.answerActivity(activity, module, Activity.RESULT_CANCELED, null);
        assertEquals(false, ((JSONObject) byIntent.last()).get("isOpen"));
        module.openByIntent(byIntent);
        Host.answerActivity(activity, module, Activity.RESULT_OK, null);
        assertEquals(true, ((JSONObject) byIntent.last()).get("isOpen"));
    }

    @Test
    public void scansAllOrByValidMacsAndStops() {
        initGranted();
        BlePeer.adapter().enable();
        // Queued before startScan, so the scan that starts delivers this device.
        scanner().addScanResult(BlePeer.scanResult(ADDRESS));
        Host.Js scan = new Host.Js("scan");
        module.startScan(scan);
        // The scan callback stays alive for further results, and its payload wraps the device
        // under a device key.
        assertTrue(scan.keptAlive);
        assertEquals(ADDRESS, ((JSONObject) scan.last()).getJSONObject("device").get("address"));
        module.stopScan();
        assertTrue(scanner().getActiveScans().isEmpty());

        // Of the three comma-separated entries, not-a-mac is dropped, so two filters remain; the
        // earlier scan was stopped, so this one is at index 0.
        module.startScanFilterMac(ADDRESS + ",not-a-mac,AA:BB:CC:DD:EE:FF", new Host.Js("filtered"));
        assertEquals(2, scanner().getActiveScans().get(0).scanFilters().size());
    }

    @Test
    public void listsBondedDevices() {
        initGranted();
        Shadows.shadowOf(BlePeer.adapter()).setBondedDevices(Collections.singleton(BlePeer.device(ADDRESS)));
        Host.Js bonded = new Host.Js("bonded");
        module.getBondedDevices(bonded);
        // Bonded devices arrive as a JSONArray of device objects, the first holding ADDRESS.
        assertEquals(ADDRESS, ((com.alibaba.fastjson.JSONArray) bonded.last()).getJSONObject(0).get("address"));
    }

    @Test
    public void connectsEnablesNotifyThenDisconnects() throws Exception {
        initGranted();
        Host.Js state = new Host.Js("state");
        BluetoothGatt gatt = connected(state);
        // After connected(), the last state payload is connected, and the notify characteristic's
        // CONFIG descriptor holds the enable-notification value.
        assertEquals("connected", ((JSONObject) state.last()).get("state"));
        BluetoothGattDescriptor config = gatt.getService(BlePeer.SERVICE).getCharacteristic(BlePeer.NOTIFY)
                .getDescriptor(BlePeer.CONFIG);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());

        module.disconnect(ADDRESS);
        // disconnect only drops the link. The GATT closes, and the state becomes disconnected,
        // after the peer reports the link down and the delayed close runs.
        assertFalse(Shadows.shadowOf(gatt).isConnected());
        BlePeer.disconnected(BlePeer.device(ADDRESS));
        assertEquals("disconnected", ((JSONObject) state.last()).get("state"));
        assertTrue(Shadows.shadowOf(gatt).isClosed());
    }

    @Test
    public void picksTheFirstServiceWithReadWriteAndNotify() throws Exception {
        initGranted();
        BluetoothDevice device = BlePeer.device(ADDRESS);
        module.connect(ADDRESS, new Host.Js("state"));
        BluetoothGatt gatt = BlePeer.awaitGatt(device, 1);
        // Before discovery has stored a service, a send writes nothing and does not throw.
        module.sendBytes(ADDRESS, new byte[]{7}, new Host.Js("send"));
        UUID partial = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
        // partial has READ and WRITE characteristics but no NOTIFY. The module passes over it for
        // the full service, which is added second.
        Shadows.shadowOf(gatt).addDiscoverableService(BlePeer.service(partial,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PROPERTY_WRITE));
        Shadows.shadowOf(gatt).addDiscoverableService(BlePeer.fullService());
        Shadows.shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        BlePeer.idle();

        // The partial service's descriptor stays unwritten, so notification setup skipped that
        // service.
        assertNull(gatt.getService(partial).getCharacteristic(BlePeer.WRITE).getDescriptor(BlePeer.CONFIG).getValue());
        module.sendBytes(ADDRESS, new byte[]{7}, new Host.Js("send"));
        // The write lands on the full service's WRITE characteristic, the one chosen after
        // discovery.
        assertArrayEquals(new byte[]{7}, gatt.getService(BlePeer.SERVICE).getCharacteristic(BlePeer.WRITE).getValue());
    }

    @Test
    public void aFailedConnectionRetriesFiveTimesThenReportsFail() throws Exception {
        initGranted();
        BluetoothDevice device = BlePeer.device(ADDRESS);
        Host.Js state = new Host.Js("state");
        module.connect(ADDRESS, state);
        // Six attempts are the first connect plus five retries. Each status-133 disconnect closes
        // that GATT before the next one is opened.
        for (int attempt = 1; attempt <= 6; attempt++) {
            BluetoothGatt gatt = BlePeer.awaitGatt(device, attempt);
            Shadows.shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
            assertTrue(Shadows.shadowOf(gatt).isClosed());
        }
        assertEquals(6, Shadows.shadowOf(device).getBluetoothGatts().size());
        // Only one state payload arrives, and it is fail: retries report nothing until the last
        // attempt fails.
        assertEquals(1, state.payloads.size());
        assertEquals("fail", ((JSONObject) state.last()).get("state"));
    }

    @Test
    public void sendsHexAndReportsTheWrite() throws Exception {
        initGranted();
        BluetoothGatt gatt = connected(new Host.Js("state"));
        Host.Js send = new Host.Js("send");
        // Spaces are skipped and case is mixed: "01 0a FF" becomes bytes 1, 10 and -1 (0xFF), and
        // the send callback reports success.
        module.sendHexString(ADDRESS, "01 0a FF", send);
        assertArrayEquals(new byte[]{1, 10, -1}, Shadows.shadowOf(gatt).getLatestWrittenBytes());
        assertEquals("success", ((JSONObject) send.last()).get("result"));
    }

    @Test
    public void notificationsReachTheListenerAsHexUntilRemoved() throws Exception {
        initGranted();
        BluetoothGatt gatt = connected(new Host.Js("state"));
        Host.Js notify = new Host.Js("notify");
        module.addNotifyListener(ADDRESS, notify);
        BlePeer.notify(gatt, new byte[]{0x12, (byte) 0xAB});
        // Notification bytes 0x12 and 0xAB reach the listener as lowercase hex "12ab", and the
        // listener stays alive.
        assertEquals("12ab", notify.last());
        assertTrue(notify.keptAlive);
        module.removeNotifyListener(ADDRESS);
        BlePeer.notify(gatt, new byte[]{1});
        // After removeNotifyListener, the second notification adds nothing, leaving one payload.
        assertEquals(1, notify.payloads.size());
    }
}
