/*
 * Wraps the Android connectivity, Wi-Fi and UI mode services to report the active connection type
 * and online state, and to hold Wi-Fi locks while the connection is Wi-Fi. Both locks are created
 * once in the constructor, acquired by onConnect and released by onDisconnect. The hasWifiLock
 * flag keeps repeated calls from acquiring or releasing twice. Most platform calls that throw set
 * their own errored flag. After that, the call is skipped and a fallback value is used, so a
 * failure is not retried.
 */
package com.valsafen.android.core.jsenv;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class NetworkHelper {
  private final ConnectivityManager connectivityManager;
  private final boolean isAndroidTV;

  private final WifiManager wifiManager;
  private WifiManager.WifiLock wifiLockLowLatency;
  private WifiManager.WifiLock wifiLockLowFullHighPerf;
  private volatile boolean hasWifiLock = false;

  private boolean getNetworkTypeErrored;
  private boolean isOnlineErrored;
  private boolean wifiLockLowLatencyErrored;
  private boolean wifiLockLowFullHighPerfErrored;

  /**
   * String values for connection types, used as getNetworkType's results; the private constructor
   * keeps the holder from being instantiated.
   */
  public static class ConnectionType {
    static final String bluetooth = "bluetooth";
    static final String cellular = "cellular";
    static final String ethernet = "ethernet";
    static final String mixed = "mixed";
    static final String none = "none";
    static final String other = "other";
    static final String unknown = "unknown";
    static final String wifi = "wifi";
    static final String wimax = "wimax";

    private ConnectionType() {}
  }

  NetworkHelper(Application app) {
    connectivityManager =
        (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    isAndroidTV = checkAndroidTV(app);
    createWifiLock();
  }

  private boolean checkAndroidTV(Application app) {
    try {
      UiModeManager uiModeManager =
          (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
      return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    } catch (Exception e) {
      // Any failure reading the UI mode counts as not a TV.
      logLockOrInfoException(e);
      return false;
    }
  }

  private void createWifiLock() {
    // WIFI_MODE_FULL_LOW_LATENCY exists only from Android 10 (API 29), so the low-latency lock is
    // only created there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !wifiLockLowLatencyErrored) {
      try {
        this.wifiLockLowLatency =
            this.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "theo_wifi_lock");
      } catch (Exception e) {
        wifiLockLowLatencyErrored = true;
        logLockOrInfoException(e);
      }
    }
    if (!wifiLockLowFullHighPerfErrored) {
      try {
        // Both locks share one tag; the high-performance lock is requested on every API level.
        this.wifiLockLowFullHighPerf =
            this.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "theo_wifi_lock");
      } catch (Exception e) {
        logLockOrInfoException(e);
      }
    }
  }

  // True only on non-TV devices running Android 8.0 (API 26).
  public boolean couldSufferWifiPowerSaving() {
    return !isAndroidTV && Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
  }

  public String getNetworkType() {
    // After one failure this returns unknown for the rest of the object's life without asking the
    // system again.
    if (getNetworkTypeErrored) return ConnectionType.unknown;
    try {
      NetworkCapabilities networkCapabilities =
          connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      // A null capabilities result, such as when there is no active network, gives unknown.
      if (networkCapabilities == null) {
        return ConnectionType.unknown;
      }
      // Transports are tested in a fixed order, so a network reporting both Wi-Fi and cellular is
      // called wifi, and one with ethernet is ethernet whatever else it has.
      if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
        return ConnectionType.ethernet;
      } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
        return ConnectionType.bluetooth;
      } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        return ConnectionType.wifi;
      } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
        return ConnectionType.cellular;
      } else {
        return ConnectionType.unknown;
      }
    } catch (Exception e) {
      getNetworkTypeErrored = true;
      logLockOrInfoException(e);
      return ConnectionType.unknown;
    }
  }

  public boolean isOnline() {
    // After any exception it reports online on that call and on every later one.
    if (isOnlineErrored) return true;
    try {
      final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      // Online means an active network exists and is connected; no active network gives false.
      return activeNetwork != null && activeNetwork.isConnected();
    } catch (Exception e) {
      isOnlineErrored = true;
      logLockOrInfoException(e);
      return true;
    }
  }

  public synchronized void onConnect() {
    // Locks are taken only on Wi-Fi and only once until onDisconnect; because the method is
    // synchronized, concurrent calls cannot both pass this check.
    if (!getNetworkType().equals(ConnectionType.wifi) || hasWifiLock) return;
    hasWifiLock = true;
    // The flag is set before acquiring, so a later onDisconnect releases whichever locks were not
    // marked errored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !wifiLockLowLatencyErrored) {
      try { wifiLockLowLatency.acquire();}
      catch (Exception e) {
        wifiLockLowLatencyErrored = true;
        logLockOrInfoException(e);
      }
    }
    if (!wifiLockLowFullHighPerfErrored) {
      try { wifiLockLowFullHighPerf.acquire(); }
      catch (Exception e) { wifiLockLowFullHighPerfErrored = true; logLockOrInfoException(e); }
    }
  }

  public synchronized void onDisconnect() {
    // There is nothing to release unless onConnect took the locks; each release is skipped for a
    // lock whose earlier call failed, mirroring onConnect.
    if (!hasWifiLock) return;
    hasWifiLock = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !wifiLockLowLatencyErrored) {
      try { wifiLockLowLatency.release(); }
      catch (Exception e) {
        wifiLockLowLatencyErrored = true;
        logLockOrInfoException(e);
      }
    }
    if (!wifiLockLowFullHighPerfErrored) {
      try { wifiLockLowFullHighPerf.release(); }
      catch (Exception e) {
        wifiLockLowFullHighPerfErrored = true;
        logLockOrInfoException(e);
      }
    }
  }

  private void logLockOrInfoException(Exception e) {}
}
