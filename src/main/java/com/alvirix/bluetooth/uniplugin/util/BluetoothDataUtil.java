package com.alvirix.bluetooth.uniplugin.util;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class BluetoothDataUtil {
    private BluetoothDataUtil() {
    }

    /**
     * Spaces are stripped and letters upper-cased because charToByte only knows upper-case digits;
     * "0a 1F" gives {0x0A, 0x1F}. An odd trailing character is dropped because the length is
     * halved.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.contains(" ") ? hex.replace(" ", "") : hex;
        int i = 0;
        hex = hex.toUpperCase();
        int length = hex.length() / 2;
        char[] charArray = hex.toCharArray();
        byte[] bytes = new byte[length];
        while (i < length) {
            int offset = i * 2;
            // The first character becomes the high nibble and the second the low one: 'A','1'
            // gives 0xA0 | 0x01 = 0xA1.
            bytes[i] = (byte) ((byte) (charToByte(charArray[offset]) << 4) | charToByte(charArray[offset + 1]));
            i++;
        }
        return bytes;
    }

    /**
     * Gives lower-case hex with no separators, such as {0x0A, (byte) 0xFF} to "0aff". It returns
     * null, not "", for a null or empty array.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte b : bytes) {
            // Masking with 255 stops sign extension, so byte -1 gives "ff" rather than "ffffffff".
            String hex = Integer.toHexString(b & 255);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Decodes pairs of hex digits into bytes and reads them as UTF-8. A pair that fails to parse
     * is logged and left as byte 0. An odd trailing character is ignored.
     */
    public static String hexToString(String hex) {
        byte[] bytes = new byte[(hex.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            int offset = i * 2;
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
            return hex;
        }
    }

    /**
     * Gives upper-case hex with one space between bytes and none at the end, such as {0x0A, (byte)
     * 0xFF} to "0A FF". An empty array gives "".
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
            if (i != length - 1) {
                sb.append(" ");
            }
            i++;
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Needs six two-digit hex groups. Each separator is matched on its own as ':' or '-', so mixed
     * forms such as "AA:BB-CC:DD:EE:FF" also match.
     */
    public static boolean isValidMac(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        return Pattern.matches("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$", address);
    }

    /**
     * A null device gives an empty object. If a getter throws SecurityException, keys added before
     * it stay and later keys are left out.
     */
    public static JSONObject bluetoothDeviceToJsonObject(BluetoothDevice device) {
        JSONObject object = new JSONObject();
        if (null != device) {
            try {
                object.put("type", device.getType());
                object.put("name", device.getName());
                object.put("address", device.getAddress());
                object.put("bondState", device.getBondState());
                object.put("uuids", device.getUuids());
                // The deviceClass and majorDeviceClass keys are present only when the device
                // reports a class.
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
     * Each code matches one branch only, so the order of the checks does not matter. Any unlisted
     * code maps to "uncategorized".
     */
    private static String formatDeviceType(int deviceType) {
        if (256 == deviceType) {
            return "computer_uncategorized";
        }
        if (260 == deviceType) {
            return "computer_desktop";
        }
        if (264 == deviceType) {
            return "computer_server";
        }
        if (268 == deviceType) {
            return "computer_laptop";
        }
        if (272 == deviceType) {
            return "computer_handheld_pc_pda";
        }
        if (276 == deviceType) {
            return "computer_palm_size_pc_pda";
        }
        if (280 == deviceType) {
            return "computer_wearable";
        }
        if (512 == deviceType) {
            return "phone_uncategorized";
        }
        if (516 == deviceType) {
            return "phone_cellular";
        }
        if (520 == deviceType) {
            return "phone_cordless";
        }
        if (524 == deviceType) {
            return "phone_smart";
        }
        if (528 == deviceType) {
            return "phone_modem_or_gateway";
        }
        if (1024 == deviceType) {
            return "AudioOrVideo_uncategorized";
        }
        if (1028 == deviceType) {
            return "AudioOrVideo_wearable_headset";
        }
        if (1032 == deviceType) {
            return "AudioOrVideo_handsfree";
        }
        if (1040 == deviceType) {
            return "AudioOrVideo_microphone";
        }
        if (1044 == deviceType) {
            return "AudioOrVideo_loudspeaker";
        }
        if (1048 == deviceType) {
            return "AudioOrVideo_headphones";
        }
        if (1052 == deviceType) {
            return "AudioOrVideo_portable_audio";
        }
        if (1056 == deviceType) {
            return "AudioOrVideo_car_audio";
        }
        if (1060 == deviceType) {
            return "AudioOrVideo_set_top_box";
        }
        if (1064 == deviceType) {
            return "AudioOrVideo_hifi_audio";
        }
        if (1068 == deviceType) {
            return "AudioOrVideo_vcr";
        }
        if (1072 == deviceType) {
            return "AudioOrVideo_video_camera";
        }
        if (1076 == deviceType) {
            return "AudioOrVideo_camcorder";
        }
        if (1080 == deviceType) {
            return "AudioOrVideo_video_monitor";
        }
        if (532 == deviceType) {
            return "phone_isdn";
        }
        if (1084 == deviceType) {
            return "AudioOrVideo_video_display_and_loudspeaker";
        }
        if (1088 == deviceType) {
            return "AudioOrVideo_video_conferencing";
        }
        if (1096 == deviceType) {
            return "AudioOrVideo_video_gaming_toy";
        }
        if (1792 == deviceType) {
            return "wearable_uncategorized";
        }
        if (1796 == deviceType) {
            return "wearable_wrist_watch";
        }
        if (1800 == deviceType) {
            return "wearable_pager";
        }
        if (1804 == deviceType) {
            return "wearable_jacket";
        }
        if (1808 == deviceType) {
            return "wearable_helmet";
        }
        if (1812 == deviceType) {
            return "wearable_glasses";
        }
        if (2048 == deviceType) {
            return "toy_uncategorized";
        }
        if (2052 == deviceType) {
            return "toy_robot";
        }
        if (2056 == deviceType) {
            return "toy_vehicle";
        }
        if (2060 == deviceType) {
            return "toy_action_figure";
        }
        if (2064 == deviceType) {
            return "toy_controller";
        }
        if (2068 == deviceType) {
            return "toy_game";
        }
        if (2304 == deviceType) {
            return "health_uncategorized";
        }
        if (2308 == deviceType) {
            return "health_blood_pressure";
        }
        if (2312 == deviceType) {
            return "health_thermometer";
        }
        if (2316 == deviceType) {
            return "health_weighing";
        }
        if (2320 == deviceType) {
            return "health_glucose";
        }
        if (2324 == deviceType) {
            return "health_pulse_oximeter";
        }
        if (2328 == deviceType) {
            return "health_pulse_rate";
        }
        if (2332 == deviceType) {
            return "health_data_display";
        }
        if (1280 == deviceType) {
            return "peripheral_non_keyboard_non_pointing";
        }
        if (1344 == deviceType) {
            return "peripheral_keyboard";
        }
        if (1408 == deviceType) {
            return "peripheral_pointing";
        }
        if (1472 == deviceType) {
            return "peripheral_keyboard_pointing";
        }
        return "uncategorized";
    }

    /**
     * Any unlisted major code maps to "uncategorized". Code 0 maps to "misc".
     */
    private static String formatMajorDeviceType(int deviceType) {
        if (1024 == deviceType) {
            return "audio_video";
        }
        if (256 == deviceType) {
            return "computer";
        }
        if (2304 == deviceType) {
            return "health";
        }
        if (2048 == deviceType) {
            return "toy";
        }
        if (0 == deviceType) {
            return "misc";
        }
        if (1536 == deviceType) {
            return "imaging";
        }
        if (768 == deviceType) {
            return "networking";
        }
        if (1280 == deviceType) {
            return "peripheral";
        }
        if (512 == deviceType) {
            return "phone";
        }
        if (1792 == deviceType) {
            return "wearable";
        }

        return "uncategorized";
    }

    // Value of an upper-case hex digit; -1 for any other character.
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
