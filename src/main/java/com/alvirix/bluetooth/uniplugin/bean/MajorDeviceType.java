/*
 * Defines the major device-category strings as public constants in a class that cannot be
 * instantiated. Every value is lowercase, and AUDIO_VIDEO is the only one that contains an
 * underscore.
 */
package com.alvirix.bluetooth.uniplugin.bean;

public class MajorDeviceType {

    private MajorDeviceType() {
    }

    /**
     * MISC, NETWORKING, IMAGING and UNCATEGORIZED have no matching subtype group in DeviceType.
     */
    public final static String MISC = "misc";
    public final static String COMPUTER = "computer";
    public final static String PHONE = "phone";
    public final static String NETWORKING = "networking";
    public final static String AUDIO_VIDEO = "audio_video";
    public final static String PERIPHERAL = "peripheral";
    public final static String IMAGING = "imaging";
    public final static String WEARABLE = "wearable";
    public final static String TOY = "toy";
    public final static String HEALTH = "health";
    public final static String UNCATEGORIZED = "uncategorized";

}
