package com.valsafen.hesp.android.devicemetrics;

public class MemoryMetrics {
   // System memory, in bytes
   private final long availableMemory;
   private final boolean lowMemory;
   private final long lowMemoryThreshold;
   private final long totalMemory;

   // Per-application memory class, in megabytes
   private final int memoryClass;

   // Java heap of this process, in bytes
   private final long runtimeFreeMemory;
   private final long runtimeMaxMemory;
   private final long runtimeTotalMemory;

   // Native heap of this process, in bytes
   private final long nativeHeapSize;
   private final long nativeHeapFreeSize;

   public MemoryMetrics(long availableMemory, boolean lowMemory, long lowMemoryThreshold, long totalMemory,
                        int memoryClass,
                        long runtimeFreeMemory, long runtimeMaxMemory, long runtimeTotalMemory,
                        long nativeHeapSize, long nativeHeapFreeSize) {
      this.availableMemory = availableMemory;
      this.lowMemory = lowMemory;
      this.lowMemoryThreshold = lowMemoryThreshold;
      this.totalMemory = totalMemory;
      this.memoryClass = memoryClass;
      this.runtimeFreeMemory = runtimeFreeMemory;
      this.runtimeMaxMemory = runtimeMaxMemory;
      this.runtimeTotalMemory = runtimeTotalMemory;
      this.nativeHeapSize = nativeHeapSize;
      this.nativeHeapFreeSize = nativeHeapFreeSize;
   }

   @Override
   public String toString() {
      return "MemoryMetrics{" +
              "availableMemory=" + availableMemory +
              ", lowMemory=" + lowMemory +
              ", lowMemoryThreshold=" + lowMemoryThreshold +
              ", totalMemory=" + totalMemory +
              ", memoryClass=" + memoryClass +
              ", runtimeFreeMemory=" + runtimeFreeMemory +
              ", runtimeMaxMemory=" + runtimeMaxMemory +
              ", runtimeTotalMemory=" + runtimeTotalMemory +
              ", nativeHeapSize=" + nativeHeapSize +
              ", nativeHeapFreeSize=" + nativeHeapFreeSize +
              '}';
   }
}
