/*
 * Provides tag constants for log categories, five logging methods with empty bodies, and a
 * one-time device report. Calls to the log methods produce no output whatever the level.
 * printDeviceSpecification builds a text report from OS and Build fields, logs it once under the
 * THEO_DeviceInfo tag, and keeps it in a static field so that later calls return immediately.
 */
package com.valsafen.android.internal.common;

import android.os.Build;
import android.util.Log;

import java.util.Arrays;

/**
 * Log tag constants, no-op logging methods and a one-time device information log.
 */
public class TheoLog {
    /**
     * Tag strings, each prefixed with THEO_, for callers to pass as the prefix argument of the log
     * methods below.
     */
    public static final String GoogleIMA      = "THEO_GoogleIMA";
    public static final String GoogleDAI      = "THEO_GoogleDAI";
    public static final String MediaTailor    = "THEO_MediaTailor";
    public static final String Cache          = "THEO_Cache";
    public static final String HTTP           = "THEO_HTTP";
    public static final String ContentPlayer  = "THEO_ContentPlayer";
    public static final String Fullscreen     = "THEO_Fullscreen";
    public static final String PictureInPicture = "THEO_PictureInPicture";

    /**
     * All five log methods have empty bodies. Their arguments are still evaluated at the call
     * site, but the messages are discarded at every level.
     */
    public static void logVerbose(String prefix, String message) {
    }

    public static void logDebug(String prefix, String message) {
    }

    public static void logInfo(String prefix, String message) {
    }

    public static void logWarning(String prefix, String message) {
    }

    public static void logError(String prefix, String message) {
    }

    /**
     * Null until the first report is built. Once it is non-null, later calls return at once, so
     * the report is logged at most once per process under normal single-threaded use.
     */
    private static String deviceInfo = null;
    public static void printDeviceSpecification() {
        if (deviceInfo != null) {
            return;
        }
        StringBuilder b = new StringBuilder();
        b.append("Device Information\n");

        // The fields are read in two separate try blocks. An exception in the first group still
        // lets the second group run, and whatever lines were appended before the failure stay in
        // the report.
        try {
            b.append("os.version: ")
                    .append(System.getProperty("os.version"))
                    .append("\n");

            b.append("VERSION.SDK_INT (API level): ")
                    .append(Build.VERSION.SDK_INT)
                    .append("\n");

            b.append("DEVICE: ")
                    .append(Build.DEVICE)
                    .append("\n");

            b.append("MODEL: ")
                    .append(Build.MODEL)
                    .append("\n");

            b.append("PRODUCT: ")
                    .append(Build.PRODUCT)
                    .append("\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // One chained append covers the remaining Build fields. SUPPORTED_ABIS is an array, so
            // Arrays.toString is used to print its elements rather than the array reference.
            b.append("VERSION.RELEASE : ").append(Build.VERSION.RELEASE).append("\n")
                    .append("VERSION.INCREMENTAL : ").append(Build.VERSION.INCREMENTAL).append("\n")
                    .append("BOARD : ").append(Build.BOARD).append("\n")
                    .append("BOOTLOADER : ").append(Build.BOOTLOADER).append("\n")
                    .append("BRAND : ").append(Build.BRAND).append("\n")
                    .append("SUPPORTED_ABIS : ").append(Arrays.toString(Build.SUPPORTED_ABIS)).append("\n")
                    .append("DISPLAY : ").append(Build.DISPLAY).append("\n")
                    .append("FINGERPRINT : ").append(Build.FINGERPRINT).append("\n")
                    .append("HARDWARE : ").append(Build.HARDWARE).append("\n")
                    .append("HOST : ").append(Build.HOST).append("\n")
                    .append("ID : ").append(Build.ID).append("\n")
                    .append("MANUFACTURER : ").append(Build.MANUFACTURER).append("\n")
                    .append("TAGS : ").append(Build.TAGS).append("\n")
                    .append("TIME : ").append(Build.TIME).append("\n")
                    .append("TYPE : ").append(Build.TYPE).append("\n")
                    .append("UNKNOWN : ").append(Build.UNKNOWN).append("\n")
                    .append("USER : ").append(Build.USER).append("\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored even when both groups failed partway, so a partial report is never rebuilt.
        deviceInfo = b.toString();
        Log.i("THEO_DeviceInfo", deviceInfo);
    }
}
