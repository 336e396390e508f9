/*
 * Defines the fixed set of minor device-type strings as public constants, grouped by major
 * category. Each group's values begin with a category prefix followed by a lowercase,
 * underscore-separated subtype. The class holds no state and has no methods, so callers only read
 * the constants and compare them as plain, case-sensitive strings. No group exists for the misc,
 * networking, imaging or uncategorized major categories.
 */
package com.alvirix.bluetooth.uniplugin.bean;

public class DeviceType {

    /**
     * The private constructor stops instances from being created, so the constants can only be
     * reached statically through the class name.
     */
    private DeviceType() {
    }

    /**
     * Every value in this group starts with "phone_", which matches MajorDeviceType.PHONE. A
     * caller can therefore recover the major category by stripping the text after the first
     * underscore, for example "phone_smart" gives "phone".
     */
    public static final String PHONE_UNCATEGORIZED = "phone_uncategorized";
    public static final String PHONE_CELLULAR = "phone_cellular";
    public static final String PHONE_CORDLESS = "phone_cordless";
    public static final String PHONE_SMART = "phone_smart";
    public static final String PHONE_MODEM_OR_GATEWAY = "phone_modem_or_gateway";
    public static final String PHONE_ISDN = "phone_isdn";

    /**
     * This group's values use the prefix "AudioOrVideo_", in mixed case, rather than "audio_video"
     * from MajorDeviceType.AUDIO_VIDEO. It is the only group where prefix matching against a major
     * category fails: "AudioOrVideo_headphones" does not start with "audio_video".
     */
    public static final String AUDIO_VIDEO_UNCATEGORIZED = "AudioOrVideo_uncategorized";
    public static final String AUDIO_VIDEO_WEARABLE_HEADSET= "AudioOrVideo_wearable_headset";
    public static final String AUDIO_VIDEO_HANDSFREE= "AudioOrVideo_handsfree";
    public static final String AUDIO_VIDEO_MICROPHONE= "AudioOrVideo_microphone";
    public static final String AUDIO_VIDEO_LOUDSPEAKER= "AudioOrVideo_loudspeaker";
    public static final String AUDIO_VIDEO_HEADPHONES= "AudioOrVideo_headphones";
    public static final String AUDIO_VIDEO_PORTABLE_AUDIO= "AudioOrVideo_portable_audio";
    public static final String AUDIO_VIDEO_CAR_AUDIO= "AudioOrVideo_car_audio";
    public static final String AUDIO_VIDEO_SET_TOP_BOX= "AudioOrVideo_set_top_box";
    public static final String AUDIO_VIDEO_HIFI_AUDIO= "AudioOrVideo_hifi_audio";
    public static final String AUDIO_VIDEO_VCR= "AudioOrVideo_vcr";
    public static final String AUDIO_VIDEO_VIDEO_CAMERA= "AudioOrVideo_video_camera";
    public static final String AUDIO_VIDEO_CAMCORDER= "AudioOrVideo_camcorder";
    public static final String AUDIO_VIDEO_VIDEO_MONITOR= "AudioOrVideo_video_monitor";
    public static final String AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER= "AudioOrVideo_video_display_and_loudspeaker";
    public static final String AUDIO_VIDEO_VIDEO_CONFERENCING= "AudioOrVideo_video_conferencing";
    public static final String AUDIO_VIDEO_VIDEO_GAMING_TOY= "AudioOrVideo_video_gaming_toy";

    public static final String WEARABLE_UNCATEGORIZED = "wearable_uncategorized";
    public static final String WEARABLE_JACKET = "wearable_jacket";
    public static final String WEARABLE_PAGER = "wearable_pager";
    public static final String WEARABLE_WRIST_WATCH = "wearable_wrist_watch";
    public static final String WEARABLE_HELMET = "wearable_helmet";
    public static final String WEARABLE_GLASSES = "wearable_glasses";

    public static final String TOY_UNCATEGORIZED = "toy_uncategorized";
    public static final String TOY_ROBOT = "toy_robot";
    public static final String TOY_VEHICLE = "toy_vehicle";
    /**
     * The stored value is "toy_action_figure" and omits the "doll" part of the constant name, so
     * code must compare against this constant rather than build the string from the name.
     */
    public static final String TOY_DOLL_ACTION_FIGURE = "toy_action_figure";
    public static final String TOY_CONTROLLER = "toy_controller";
    public static final String TOY_GAME = "toy_game";

    public static final String COMPUTER_UNCATEGORIZED = "computer_uncategorized";
    public static final String COMPUTER_DESKTOP = "computer_desktop";
    public static final String COMPUTER_SERVER = "computer_server";
    public static final String COMPUTER_LAPTOP = "computer_laptop";
    public static final String COMPUTER_HANDHELD_PC_PDA = "computer_handheld_pc_pda";
    public static final String COMPUTER_PALM_SIZE_PC_PDA = "computer_palm_size_pc_pda";
    public static final String COMPUTER_WEARABLE = "computer_wearable";

    public static final String HEALTH_UNCATEGORIZED = "health_uncategorized";
    public static final String HEALTH_BLOOD_PRESSURE = "health_blood_pressure";
    public static final String HEALTH_THERMOMETER = "health_thermometer";
    public static final String HEALTH_WEIGHING = "health_weighing";
    public static final String HEALTH_GLUCOSE = "health_glucose";
    public static final String HEALTH_PULSE_OXIMETER = "health_pulse_oximeter";
    public static final String HEALTH_PULSE_RATE = "health_pulse_rate";
    public static final String HEALTH_DATA_DISPLAY = "health_data_display";

    /**
     * Unlike the other groups, this one has no "uncategorized" value. A device that is neither a
     * keyboard nor a pointer uses this value, and a combined device uses
     * PERIPHERAL_KEYBOARD_POINTING rather than two separate values.
     */
    public static final String PERIPHERAL_NON_KEYBOARD_NON_POINTING = "peripheral_non_keyboard_non_pointing";
    public static final String PERIPHERAL_KEYBOARD = "peripheral_keyboard";
    public static final String PERIPHERAL_POINTING = "peripheral_pointing";
    public static final String PERIPHERAL_KEYBOARD_POINTING = "peripheral_keyboard_pointing";

}
