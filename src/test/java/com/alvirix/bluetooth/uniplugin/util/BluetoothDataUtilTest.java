/*
 * Robolectric tests of BluetoothDataUtil's hex conversions, MAC validation and mapping of a
 * BluetoothDevice to JSON. BlePeer supplies a shadowed device whose name and Bluetooth class the
 * tests set.
 */
package com.alvirix.bluetooth.uniplugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import com.alibaba.fastjson.JSONObject;
import com.alvirix.bluetooth.uniplugin.BlePeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDataUtilTest {

    @Test
    public void convertsBetweenHexAndBytes() {
        // Spaces are ignored and either case is read: "0a 1F" gives 0x0A and 0x1F.
        assertArrayEquals(new byte[]{0x0A, 0x1F}, BluetoothDataUtil.hexToBytes("0a 1F"));
        // An odd digit count drops the trailing nibble: "a1f" gives only 0xA1.
        assertArrayEquals(new byte[]{(byte) 0xA1}, BluetoothDataUtil.hexToBytes("a1f"));
        assertEquals("0aff", BluetoothDataUtil.bytesToHexString(new byte[]{0x0A, (byte) 0xFF}));
        // Empty input differs between the two: bytesToHexString returns null, and bytesToHex
        // returns an empty string. bytesToHex also writes uppercase pairs separated by spaces.
        assertNull(BluetoothDataUtil.bytesToHexString(new byte[0]));
        assertEquals("0A FF", BluetoothDataUtil.bytesToHex(new byte[]{0x0A, (byte) 0xFF}));
        assertEquals("", BluetoothDataUtil.bytesToHex(new byte[0]));
        assertEquals("Hi", BluetoothDataUtil.hexToString("4869"));
    }

    @Test
    public void validatesMacsWithEitherSeparator() {
        // Colons and dashes may be mixed and letters may be either case; five groups or an empty
        // string are rejected.
        assertTrue(BluetoothDataUtil.isValidMac("AA:bb-CC:dd:EE:ff"));
        assertFalse(BluetoothDataUtil.isValidMac("AA:BB:CC:DD:EE"));
        assertFalse(BluetoothDataUtil.isValidMac(""));
    }

    @Test
    public void describesADeviceWithItsClassNames() {
        // null gives an empty object rather than throwing.
        assertTrue(BluetoothDataUtil.bluetoothDeviceToJsonObject(null).isEmpty());
        BluetoothDevice device = BlePeer.device("11:22:33:44:55:66");
        Shadows.shadowOf(device).setName("Band");
        JSONObject plain = BluetoothDataUtil.bluetoothDeviceToJsonObject(device);
        assertEquals("Band", plain.get("name"));
        // With no Bluetooth class set, no deviceClass key is written.
        assertFalse(plain.containsKey("deviceClass"));

        Shadows.shadowOf(device).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.WEARABLE_WRIST_WATCH));
        JSONObject watch = BluetoothDataUtil.bluetoothDeviceToJsonObject(device);
        // A set class adds lowercase names for both the device class and the major class.
        assertEquals("wearable_wrist_watch", watch.get("deviceClass"));
        assertEquals("wearable", watch.get("majorDeviceClass"));
        Shadows.shadowOf(device).setBluetoothClass(new BluetoothClass(0x1F00));
        // For class value 0x1F00, majorDeviceClass is expected to read uncategorized.
        assertEquals("uncategorized", BluetoothDataUtil.bluetoothDeviceToJsonObject(device).get("majorDeviceClass"));
    }
}
