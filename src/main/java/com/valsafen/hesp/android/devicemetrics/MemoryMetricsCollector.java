/*
 * Builds a MemoryMetrics snapshot from three sources: the system-wide figures in
 * ActivityManager.MemoryInfo, the app's Java heap from Runtime, and the native heap from Debug. A
 * single collector is created on the first getCollector call and returned by every later one.
 */
package com.valsafen.hesp.android.devicemetrics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class MemoryMetricsCollector {
   private static final String TAG = "HESP_MemoryInfo";
   public static MemoryMetricsCollector collector = null;

   public static MemoryMetricsCollector getCollector() {
      if (collector == null) {
         collector = new MemoryMetricsCollector();
      }
      return collector;
   }

   public MemoryMetrics getMemoryMetrics(Context context) {
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      Runtime runTime = Runtime.getRuntime();
      MemoryMetrics mm = null;

      // Returns null when the activity service cannot be obtained, so callers must check the
      // result.
      if (activityManager != null && runTime != null) {
         ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
         activityManager.getMemoryInfo(mi);

         // All figures are bytes except the memory class, which ActivityManager reports in
         // megabytes.
         mm = new MemoryMetrics(
                 mi.availMem,
                 mi.lowMemory,
                 mi.threshold,
                 mi.totalMem, // Mem IN Bytes

                 activityManager.getMemoryClass(), // Mem IN MBytes

                 runTime.freeMemory(),
                 runTime.maxMemory(),
                 runTime.totalMemory(),

                 Debug.getNativeHeapSize(),
                 Debug.getNativeHeapFreeSize());
      }

      return mm;
   }
}
