package com.valsafen.android.internal.mediacodec;

import android.os.Build;

import java.util.Locale;

/**
 * The device properties a blacklist rule can match its regular expressions against.
 */
public enum BlacklistPattern {
    MANUFACTURER,
    MODEL,
    DEVICE,
    BRAND,
    BOARD,
    HARDWARE,
    PRODUCT,
    SDK_INT,
    RELEASE;

    /**
     * The value of this property on the current device.
     */
    public String getValue() {
        switch (this) {
            case MANUFACTURER:
                return Build.MANUFACTURER;
            case MODEL:
                return Build.MODEL;
            case DEVICE:
                return Build.DEVICE;
            case BRAND:
                return Build.BRAND;
            case BOARD:
                return Build.BOARD;
            case HARDWARE:
                return Build.HARDWARE;
            case PRODUCT:
                return Build.PRODUCT;
            case SDK_INT:
                return String.valueOf(Build.VERSION.SDK_INT);
            case RELEASE:
            default:
                return Build.VERSION.RELEASE;
        }
    }

    /**
     * The property of the given name, in any case.
     *
     * @throws IllegalArgumentException when there is no such property
     */
    public static BlacklistPattern fromName(String name) {
        return valueOf(name.toUpperCase(Locale.US));
    }
}
