/*
 * Converts between byte arrays, hex strings and UTF-8 text, checks MAC address format, and turns
 * an Android BluetoothDevice into a fastjson JSONObject. hexToBytes gets each digit's value from
 * charToByte. bluetoothDeviceToJsonObject passes the BluetoothClass integer codes through the two
 * private format methods, which map them to string constants from DeviceType and MajorDeviceType.
 * All methods are static and keep no shared state, so they can be called in any order.
 */
package com.alvirix.bluetooth.uniplugin.util;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alvirix.bluetooth.uniplugin.bean.DeviceType;
import com.alvirix.bluetooth.uniplugin.bean.MajorDeviceType;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class BluetoothDataUtil {
    /**
     * Private so the class is never instantiated; callers use its static methods directly.
     */
    private BluetoothDataUtil() {
    }

    /**
     * Parses a hex string into bytes, two characters per byte; an odd trailing character is
     * ignored. The argument must not be null. Example: "0a 1F" becomes "0A1F", giving {0x0A,
     * 0x1F}.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.contains(" ") ? hex.replace(" ", "") : hex;
        int i = 0;
        // Upper-casing is required because charToByte only recognises upper-case digits; without
        // it 'a' would yield -1 instead of 10.
        hex = hex.toUpperCase();
        int length = hex.length() / 2;
        char[] charArray = hex.toCharArray();
        byte[] bytes = new byte[length];
        while (i < length) {
            int offset = i * 2;
            // The first character of each pair becomes the high nibble and the second the low one,
            // e.g. 'A' (10) and '1' (1) give 0xA1, stored as the signed byte -95.
            bytes[i] = (byte) (charToByte(charArray[offset]) << 4 | charToByte(charArray[offset + 1]));
            i++;
        }
        return bytes;
    }

    /**
     * Renders bytes as lower-case hex with no separators, e.g. {0x0A, (byte) 0xFF} gives "0aff".
     * It returns null rather than an empty string for a null or empty array.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            // Masking with 255 drops sign extension, so the byte -1 prints as "ff" rather than
            // "ffffffff".
            String hex = Integer.toHexString(b & 255);
            // Values below 16 produce one digit, so a leading zero keeps every byte at exactly two
            // characters.
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Decodes unseparated hex pairs into bytes and reads them as UTF-8, e.g. "4869" gives "Hi".
     * Spaces are not stripped here, and an odd trailing character is ignored.
     */
    public static String hexToString(String hex) {
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            int offset = i * 2;
            // A pair that fails to parse is only logged, and its byte stays 0, so decoding
            // continues with the next pair.
            try {
                bytes[i] = (byte) (Integer.parseInt(hex.substring(offset, offset + 2), 16) & 255);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the string throws, the caller gets the original hex input back
            // unchanged.
            return hex;
        }
    }

    /**
     * Renders bytes as upper-case hex pairs separated by single spaces, e.g. {0x0A, (byte) 0xFF}
     * gives "0A FF". An empty array gives "", while a null array throws at bytes.length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int length = bytes.length;
        int i = 0;
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
            // The separator is written only between bytes, so the result never ends with a space.
            if (i != length - 1) {
                sb.append(" ");
            }
            i++;
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Accepts six two-digit hex groups in either letter case. Each of the five separators is
     * matched on its own as ':' or '-', so a mixed form such as "00:1A-2B:3C:4D:5E" also passes.
     * Null or empty input returns false before the regex runs.
     */
    public static boolean isValidMac(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        return Pattern.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$", address);
    }

    /**
     * Builds a JSON object with the keys type, name, address, bondState and uuids, plus
     * deviceClass and majorDeviceClass when the device reports a BluetoothClass. A null device
     * yields an empty object instead of an error.
     */
    public static JSONObject bluetoothDeviceToJsonObject(BluetoothDevice device) {
        JSONObject object = new JSONObject();
        if (null != device) {
            try {
                object.put("type", device.getType());
                object.put("name", device.getName());
                object.put("address", device.getAddress());
                object.put("bondState", device.getBondState());
                // The uuids value is stored as whatever array getUuids returns, which may be null.
                object.put("uuids", device.getUuids());
                BluetoothClass bluetoothClass = device.getBluetoothClass();
                if (null != bluetoothClass) {
                    object.put("deviceClass", formatDeviceType(bluetoothClass.getDeviceClass()));
                    object.put("majorDeviceClass", formatMajorDeviceType(bluetoothClass.getMajorDeviceClass()));
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Maps a full BluetoothClass device code to a DeviceType string by testing equality against
     * each known constant in turn; the first match wins. Any code not listed falls through to the
     * literal "uncategorized".
     */
    private static String formatDeviceType(int deviceType) {
        if (BluetoothClass.Device.COMPUTER_UNCATEGORIZED == deviceType) {
            return DeviceType.COMPUTER_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.COMPUTER_DESKTOP == deviceType) {
            return DeviceType.COMPUTER_DESKTOP;
        }
        if (BluetoothClass.Device.COMPUTER_SERVER == deviceType) {
            return DeviceType.COMPUTER_SERVER;
        }
        if (BluetoothClass.Device.COMPUTER_LAPTOP == deviceType) {
            return DeviceType.COMPUTER_LAPTOP;
        }
        if (BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA == deviceType) {
            return DeviceType.COMPUTER_HANDHELD_PC_PDA;
        }
        if (BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA == deviceType) {
            return DeviceType.COMPUTER_PALM_SIZE_PC_PDA;
        }
        if (BluetoothClass.Device.COMPUTER_WEARABLE == deviceType) {
            return DeviceType.COMPUTER_WEARABLE;
        }
        if (BluetoothClass.Device.PHONE_UNCATEGORIZED == deviceType) {
            return DeviceType.PHONE_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.PHONE_CELLULAR == deviceType) {
            return DeviceType.PHONE_CELLULAR;
        }
        if (BluetoothClass.Device.PHONE_CORDLESS == deviceType) {
            return DeviceType.PHONE_CORDLESS;
        }
        if (BluetoothClass.Device.PHONE_SMART == deviceType) {
            return DeviceType.PHONE_SMART;
        }
        if (BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY == deviceType) {
            return DeviceType.PHONE_MODEM_OR_GATEWAY;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED == deviceType) {
            return DeviceType.AUDIO_VIDEO_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET == deviceType) {
            return DeviceType.AUDIO_VIDEO_WEARABLE_HEADSET;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE == deviceType) {
            return DeviceType.AUDIO_VIDEO_HANDSFREE;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE == deviceType) {
            return DeviceType.AUDIO_VIDEO_MICROPHONE;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER == deviceType) {
            return DeviceType.AUDIO_VIDEO_LOUDSPEAKER;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES == deviceType) {
            return DeviceType.AUDIO_VIDEO_HEADPHONES;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO == deviceType) {
            return DeviceType.AUDIO_VIDEO_PORTABLE_AUDIO;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO == deviceType) {
            return DeviceType.AUDIO_VIDEO_CAR_AUDIO;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX == deviceType) {
            return DeviceType.AUDIO_VIDEO_SET_TOP_BOX;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO == deviceType) {
            return DeviceType.AUDIO_VIDEO_HIFI_AUDIO;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VCR == deviceType) {
            return DeviceType.AUDIO_VIDEO_VCR;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA == deviceType) {
            return DeviceType.AUDIO_VIDEO_VIDEO_CAMERA;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER == deviceType) {
            return DeviceType.AUDIO_VIDEO_CAMCORDER;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR == deviceType) {
            return DeviceType.AUDIO_VIDEO_VIDEO_MONITOR;
        }
        if (BluetoothClass.Device.PHONE_ISDN == deviceType) {
            return DeviceType.PHONE_ISDN;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER == deviceType) {
            return DeviceType.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING == deviceType) {
            return DeviceType.AUDIO_VIDEO_VIDEO_CONFERENCING;
        }
        if (BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY == deviceType) {
            return DeviceType.AUDIO_VIDEO_VIDEO_GAMING_TOY;
        }
        if (BluetoothClass.Device.WEARABLE_UNCATEGORIZED == deviceType) {
            return DeviceType.WEARABLE_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.WEARABLE_WRIST_WATCH == deviceType) {
            return DeviceType.WEARABLE_WRIST_WATCH;
        }
        if (BluetoothClass.Device.WEARABLE_PAGER == deviceType) {
            return DeviceType.WEARABLE_PAGER;
        }
        if (BluetoothClass.Device.WEARABLE_JACKET == deviceType) {
            return DeviceType.WEARABLE_JACKET;
        }
        if (BluetoothClass.Device.WEARABLE_HELMET == deviceType) {
            return DeviceType.WEARABLE_HELMET;
        }
        if (BluetoothClass.Device.WEARABLE_GLASSES == deviceType) {
            return DeviceType.WEARABLE_GLASSES;
        }
        if (BluetoothClass.Device.TOY_UNCATEGORIZED == deviceType) {
            return DeviceType.TOY_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.TOY_ROBOT == deviceType) {
            return DeviceType.TOY_ROBOT;
        }
        if (BluetoothClass.Device.TOY_VEHICLE == deviceType) {
            return DeviceType.TOY_VEHICLE;
        }
        if (BluetoothClass.Device.TOY_DOLL_ACTION_FIGURE == deviceType) {
            return DeviceType.TOY_DOLL_ACTION_FIGURE;
        }
        if (BluetoothClass.Device.TOY_CONTROLLER == deviceType) {
            return DeviceType.TOY_CONTROLLER;
        }
        if (BluetoothClass.Device.TOY_GAME == deviceType) {
            return DeviceType.TOY_GAME;
        }
        if (BluetoothClass.Device.HEALTH_UNCATEGORIZED == deviceType) {
            return DeviceType.HEALTH_UNCATEGORIZED;
        }
        if (BluetoothClass.Device.HEALTH_BLOOD_PRESSURE == deviceType) {
            return DeviceType.HEALTH_BLOOD_PRESSURE;
        }
        if (BluetoothClass.Device.HEALTH_THERMOMETER == deviceType) {
            return DeviceType.HEALTH_THERMOMETER;
        }
        if (BluetoothClass.Device.HEALTH_WEIGHING == deviceType) {
            return DeviceType.HEALTH_WEIGHING;
        }
        if (BluetoothClass.Device.HEALTH_GLUCOSE == deviceType) {
            return DeviceType.HEALTH_GLUCOSE;
        }
        if (BluetoothClass.Device.HEALTH_PULSE_OXIMETER == deviceType) {
            return DeviceType.HEALTH_PULSE_OXIMETER;
        }
        if (BluetoothClass.Device.HEALTH_PULSE_RATE == deviceType) {
            return DeviceType.HEALTH_PULSE_RATE;
        }
        if (BluetoothClass.Device.HEALTH_DATA_DISPLAY == deviceType) {
            return DeviceType.HEALTH_DATA_DISPLAY;
        }
        // The peripheral subclass codes stay numbers: older SDKs hide their BluetoothClass.Device names.
        if (1280 == deviceType) {
            return DeviceType.PERIPHERAL_NON_KEYBOARD_NON_POINTING;
        }
        if (1344 == deviceType) {
            return DeviceType.PERIPHERAL_KEYBOARD;
        }
        if (1408 == deviceType) {
            return DeviceType.PERIPHERAL_POINTING;
        }
        if (1472 == deviceType) {
            return DeviceType.PERIPHERAL_KEYBOARD_POINTING;
        }
        // This fallback is a string literal, not a DeviceType constant, unlike every matched case
        // above.
        return "uncategorized";
    }

    /**
     * Maps the major class code from getMajorDeviceClass to a MajorDeviceType string, with
     * MajorDeviceType.UNCATEGORIZED for any unlisted value.
     */
    private static String formatMajorDeviceType(int deviceType) {
        if (BluetoothClass.Device.Major.AUDIO_VIDEO == deviceType) {
            return MajorDeviceType.AUDIO_VIDEO;
        }
        if (BluetoothClass.Device.Major.COMPUTER == deviceType) {
            return MajorDeviceType.COMPUTER;
        }
        if (BluetoothClass.Device.Major.HEALTH == deviceType) {
            return MajorDeviceType.HEALTH;
        }
        if (BluetoothClass.Device.Major.TOY == deviceType) {
            return MajorDeviceType.TOY;
        }
        if (BluetoothClass.Device.Major.MISC == deviceType) {
            return MajorDeviceType.MISC;
        }
        if (BluetoothClass.Device.Major.IMAGING == deviceType) {
            return MajorDeviceType.IMAGING;
        }
        if (BluetoothClass.Device.Major.NETWORKING == deviceType) {
            return MajorDeviceType.NETWORKING;
        }
        if (BluetoothClass.Device.Major.PERIPHERAL == deviceType) {
            return MajorDeviceType.PERIPHERAL;
        }
        if (BluetoothClass.Device.Major.PHONE == deviceType) {
            return MajorDeviceType.PHONE;
        }
        if (BluetoothClass.Device.Major.WEARABLE == deviceType) {
            return MajorDeviceType.WEARABLE;
        }

        return MajorDeviceType.UNCATEGORIZED;
    }

    // Value of an upper-case hex digit; -1 for any other character.
    private static byte charToByte(char c) {
        // indexOf returns the digit's position in the table, which equals its numeric value, e.g.
        // 'C' gives 12.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
