/*
 * Static tuning values for the player: buffer counts and byte limits, timing thresholds, speed
 * bounds, queue depths and thread priorities, plus two mime checks. Most of these are compile-time
 * constants. maxVolume, heapBudget and memoryChunk are computed once at class initialization from
 * the platform, while checkEnabled, countA and countB are mutable statics.
 */
package com.valsafen.android.internal.hesp2;

import android.media.AudioTrack;

public class HespConfig {

    public static boolean checkEnabled = false;

    // ----- -----
    // config constants

    public static final long tunnelTimeoutNanos = 30000000;

    public static final boolean forceSync = false;
    public static final boolean allowSeek = true;
    public static final boolean allowSkip = false;
    public static final boolean allowDrop = false;
    public static final boolean allowRender = true;
    public static final long minSyncNanos = 100000L;
    //-----------------------------------------------------------------------------
    public static final int maxRetries = 2;
    public static final int bufferCountLow = 4;
    public static final int bufferCountHigh = 8;
    /**
     * 50 * 64 KiB = 3,276,800 bytes.
     */
    public static final long maxBufferBytes = 50 * 64 * 1024;
    public static final long frameDurationNanos = 80 * 1000;
    public static final long startupTimeoutNanos = 30 * 1000 * 1000;
    public static final int jitterFrames = 15;
    //-----------------------------------------------------------------------------
    public static final double speedMin = 1.0;
    public static final double smoothFactor = 0.001d;
    public static final double speedMax = 1.5;
    public static final int sampleWindow = 100;
    //-----------------------------------------------------------------------------
    public static final long startOffsetA = 0 * 40 * 1000;
    public static final long startOffsetB = 0 * 40 * 1000;
    public static final double rateStepA = 0.1;
    public static final double rateStepB = 0.1;
    public static final double rateCap = 2.0;
    public static final int queueDepthA = 10;
    public static final int queueDepthB = 9;
    public static final int queueDepthC = 10;
    public static final int threadPriorityA = 5;
    public static final int threadPriorityB = 5;

    public static final long pollMillis = 100L;

    /**
     * Read from AudioTrack once, when the class is first loaded.
     */
    public static final double maxVolume = AudioTrack.getMaxVolume();

    /**
     * Half of the VM's maximum heap, and memoryChunk is one twentieth of that: a 512 MiB heap
     * gives 256 MiB and about 12.8 MiB.
     */
    public static final long heapBudget = Runtime.getRuntime().maxMemory() / 2;
    public static final long memoryChunk = heapBudget / 20;

    public static int countA = 0;
    public static int countB = 0;

    public static boolean isTunnelMode() {
        return false;
    }

    public static long getMaxBufferBytes() {
        return maxBufferBytes;
    }

    public static long getHeapBudget() {
        return heapBudget;
    }

    public static int getThreadPriorityB() {
        return threadPriorityB;
    }

    /** The thread priority of the video player. */
    public static int getDefault() {
        return threadPriorityA;
    }

    /** The thread priority of the audio player. */
    public static int getInstance() {
        return threadPriorityB;
    }

    public static long getMemoryChunk() {
        return memoryChunk;
    }

    /**
     * Returns whether mime type is video.
     *
     * @param mime the mime to check
     * @return whether mime is video
     */
    public static boolean isVideoMime(String mime) {
        // This is a substring match, not a prefix check: any mime containing "video/" counts, and
        // null gives false.
        return mime != null && (mime.contains("video/"));
    }

    public static boolean isAudioMime(String mime) {
        return mime != null && mime.contains("audio/");
    }

    public static int getQueueDepthD() {
        // Returns a literal 10 instead of a field.
        return 10;
    }

    public static int getQueueDepthC() {
        return queueDepthC;
    }

    public static int getQueueDepthB() {
        return queueDepthB;
    }
}
