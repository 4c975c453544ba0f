/*
 * Immutable description of a device: CPU count, Android version as both an integer and a release
 * string, model and manufacturer. All five values are fixed by the constructor and exposed through
 * plain getters, and toString prints every field on one line with the three strings quoted.
 */
package com.valsafen.hesp.android.devicemetrics;

public class DeviceMetrics {
   private final int cpuNumber;
   private final int androidVersion;
   private final String androidRelease;
   private final String model;
   private final String manufacturer;

   /**
    * String arguments are stored as given, null included.
    */
   public DeviceMetrics(int cpuNumber, int androidVersion, String androidRelease, String model, String manufacturer) {
      this.cpuNumber = cpuNumber;
      this.androidVersion = androidVersion;
      this.androidRelease = androidRelease;
      this.model = model;
      this.manufacturer = manufacturer;
   }

   public String getAndroidRelease() {
      return androidRelease;
   }

   public int getAndroidVersion() {
      return androidVersion;
   }

   public int getCpuNumber() {
      return cpuNumber;
   }

   public String getManufacturer() {
      return manufacturer;
   }

   public String getModel() {
      return model;
   }

   @Override
   public String toString() {
      return "DeviceMetrics{" +
              "cpuNumber=" + cpuNumber +
              ", androidVersion=" + androidVersion +
              ", androidRelease='" + androidRelease + '\'' +
              ", model='" + model + '\'' +
              ", manufacturer='" + manufacturer + '\'' +
              '}';
   }
}
