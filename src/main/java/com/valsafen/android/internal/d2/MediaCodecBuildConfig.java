/*
 * Build-time constants for the media codec library: a release build type with debug turned off.
 */
package com.valsafen.android.internal.d2;

public final class MediaCodecBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.valsafen.mediacodec";
}
