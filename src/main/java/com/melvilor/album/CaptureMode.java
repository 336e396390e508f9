/*
 * Enumerates three capture modes: All, Image and Video.
 */
package com.melvilor.album;

public enum CaptureMode {
    All,
    Image,
    Video
}
