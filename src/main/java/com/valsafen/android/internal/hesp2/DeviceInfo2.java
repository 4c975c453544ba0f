/*
 * Exposes the device build identifiers and decides, for each codec, whether output-surface
 * switching may be used: a codec is allowed unless MediaCodecBlacklist lists its name for
 * setOutputSurface.
 */
package com.valsafen.android.internal.hesp2;

import android.media.MediaCodec;
import android.os.Build;

import com.valsafen.android.internal.mediacodec.CodecFeature;
import com.valsafen.android.internal.mediacodec.MediaCodecBlacklist;

public class DeviceInfo2 {

    public static final String MANUFACTURER = Build.MANUFACTURER;

    public static final String MODEL = Build.MODEL;

    public static final String DEVICE = Build.DEVICE;

    public static boolean isSupported() {
        return true;
    }

    public static boolean isOutputSurfaceAllowed(MediaCodec codec) {
        return !MediaCodecBlacklist.isBlacklisted(CodecFeature.setOutputSurface, codec.getName());
    }
}
