/*
 * Test helper that plays the phone's Bluetooth adapter and a remote LE peripheral through
 * Robolectric shadows. It builds devices, scan results and GATT services with fixed characteristic
 * UUIDs. It also waits for the module under test to open GATT connections, and injects
 * notifications and link loss into the GATT callback. Tests call awaitGatt after the module's
 * connect, make services discoverable and simulate the connection, then drive the main looper with
 * notify, disconnected and idle.
 */
package com.alvirix.bluetooth.uniplugin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

/** Plays the phone's adapter and a remote LE device through Robolectric's shadows. */
public final class BlePeer {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * service() assigns READ, WRITE and NOTIFY to characteristics in that order.
     */
    public static final UUID READ = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    /**
     * Added as a descriptor to every characteristic; after connecting, tests expect the notify
     * characteristic's copy to hold the enable-notification value.
     */
    public static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BlePeer() {
    }

    public static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSystemService(BluetoothManager.class).getAdapter();
    }

    public static BluetoothDevice device(String address) {
        return adapter().getRemoteDevice(address);
    }

    public static ScanResult scanResult(String address) {
        // RSSI -60 and timestamp 0, with no scan record.
        return new ScanResult(device(address), null, -60, 0L);
    }

    /** A service with the given characteristic properties, in order. */
    public static BluetoothGattService service(UUID uuid, int... properties) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // At most three properties are accepted, because ids has three entries. Example:
        // service(u, PROPERTY_READ, PROPERTY_WRITE) yields only the READ and WRITE
        // characteristics.
        UUID[] ids = {READ, WRITE, NOTIFY};
        for (int i = 0; i < properties.length; i++) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(ids[i], properties[i],
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            // Every characteristic gets a CONFIG descriptor, even one that cannot notify, so tests
            // can check that it stayed unwritten.
            characteristic.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    /** The usual device: one service with a readable, a writable and a notifying characteristic. */
    public static BluetoothGattService fullService() {
        return service(SERVICE, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY);
    }

    /** Waits for connect(), which runs connectGatt on its own executor, to open the n-th GATT. */
    public static BluetoothGatt awaitGatt(BluetoothDevice device, int count) throws InterruptedException {
        ShadowBluetoothDevice shadow = Shadows.shadowOf(device);
        // Polls up to 200 times at 10 ms, about two seconds, until at least count GATTs exist. On
        // timeout the loop exits, and the get below throws if too few exist.
        for (int i = 0; i < 200 && shadow.getBluetoothGatts().size() < count; i++) {
            Thread.sleep(10);
        }
        List<BluetoothGatt> gatts = shadow.getBluetoothGatts();
        // Give the executor time to store the GATT in the module's map after connectGatt returns.
        Thread.sleep(200);
        // count is 1-based: awaitGatt(device, 2) returns the second GATT opened, as the retry test
        // uses.
        return gatts.get(count - 1);
    }

    /** A notification from the device: the platform stores the value, then calls the callback. */
    public static void notify(BluetoothGatt gatt, byte[] value) {
        BluetoothGattCharacteristic characteristic = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
        // The value is stored before the callback runs, so code that reads
        // characteristic.getValue() inside it sees the new bytes.
        characteristic.setValue(value);
        Shadows.shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
    }

    /** The device reports the link down after gatt.disconnect(); the delayed close then runs. */
    public static void disconnected(BluetoothDevice device) {
        Shadows.shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // Advances the main looper's clock by two seconds, so tasks posted with a delay after the
        // disconnect also run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    public static void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock forward.
        ShadowLooper.idleMainLooper();
    }
}
