package com.valsafen.android.internal.hesp2;

/**
 * The methods ignore their arguments, but callers still build the message strings before the call.
 */
public class Logger2 {

  // Logging is disabled; the log methods do nothing.
  public static final boolean ENABLED = false;

  public static void logInfo(String TAG, String msg) {
  }

  public static void logWarn(String TAG, String msg) {
  }

  public static void logError(String TAG, String msg) {
  }
}
