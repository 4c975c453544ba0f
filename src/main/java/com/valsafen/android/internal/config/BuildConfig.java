package com.valsafen.android.internal.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valsafen.ext";
  public static final String BUILD_TYPE = "release";
}
