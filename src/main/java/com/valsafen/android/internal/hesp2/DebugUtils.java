/*
 * Static debug support shared by the player threads: flags and counters, bit and hex renderings of
 * ByteBuffers, memory reporting, and a pair of audio and video clocks used to rebase sample
 * timestamps. The update*SyncTime methods set running and move the clocks under LOCK.
 * offsetTimestamps then places each sample on the matching clock and advances that clock by the
 * sample's duration. The dump-thread references are cleared by stopDumpThread or by
 * BufferDumpThread when it exits.
 */
package com.valsafen.android.internal.hesp2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import com.valsafen.android.internal.d2.HespMediaBufferImpl;
import com.valsafen.android.internal.hesp.buffer.HespBufferPool;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.buffer.SampleBuffer;
import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;
import com.valsafen.mediacodec.playerext.AudioBuffer;

import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DebugUtils {

  public static final int SAMPLE_INTERVAL = 10000;

  public static final String TAG = "HESP_Test";

  public static final String BUFFERS_HEADER = "=============== Buffers";

  public static final boolean LOGGING = false;

  public static HespBufferPool sampleA;
  public static HespBufferPool sampleB;

  public static final boolean PROFILING = false;

  public static final boolean TRACE_ENABLED = false;

  public static final boolean CHECK_ENABLED = false;

  public static final int ZERO_A = 0;

  public static final int ZERO_B = 0;

  public static final int MAX_SIZE = 7;

  public static final int STATE_IDLE = 0;

  public static final int MAX_RETRIES = 2;

  public static final int DUMP_INTERVAL_MS = 10000;

  public static final double NANOS_THRESHOLD = 1000000.000;

  public static int dropCount = ZERO_A;

  public static int stallCount = ZERO_A;

  public static int seekCount = ZERO_A;

  public static int flushCount = ZERO_A;

  public static int lateCount = ZERO_A;

  public static int framesOut = ZERO_A;

  public static int samplesOut = ZERO_A;

  public static int pendingCount = ZERO_B;

  public static int framesIn = ZERO_B;

  public static double videoFrames = ZERO_B;

  public static double audioFrames = ZERO_B;

  public static double lastResetTime = ZERO_B;

  public static double videoDurationSum = ZERO_B;

  public static double videoSizeSum = ZERO_B;

  public static double audioDurationSum = ZERO_B;

  public static double audioSizeSum = ZERO_B;

  public static double playbackRate = 1.0;

  public static boolean countersEnabled = false;

  public static boolean dumpEnabled = false;

  public static boolean videoDebug = false;

  public static boolean audioDebug = false;

  public static boolean seekDebug = false;

  public static boolean trackingDebug = false;

  public static boolean timingEnabled = false;

  public static boolean trackingEnabled = false;

  public static double[] valuesA = new double[MAX_SIZE * 3];

  public static double[] valuesB = new double[MAX_SIZE * 3];

  public static long[] timestamps = new long[10];

  public static String[] labels = new String[10];

  /**
   * Holds (hashCode, type) pairs recorded by rememberHashCode; it stays null until the first call.
   */
  public static List<Pair<Integer, Integer>> seenHashes;

  public static boolean[] flags = new boolean[10];

  public static Thread dumpThread;

  public static Thread showMemoryThread;

  public static boolean running = false;

  public static final Object LOCK = new Object();

  /**
   * These are the clocks used by offsetTimestamps; every write to them in this class happens while
   * LOCK is held.
   */
  public static volatile long minAudioTime;

  public static volatile long minVideoTime;

  public static boolean isAudioDebug() {
    return audioDebug;
  }

  public static boolean isVideoDebug() {
    return videoDebug;
  }

  public static boolean isSeekDebug() {
    return seekDebug;
  }

  public static boolean isTrackingDebug() {
    return trackingDebug;
  }

  public static void noopStringInt(String name, int id) {
  }

  public static void noopLong(long id) {
  }

  /**
   * Records (id.hashCode(), type) only once, because a linear scan returns early on a match; the
   * name is not stored. The method is static synchronized, so one thread at a time creates and
   * fills the list, and a null id throws NullPointerException.
   */
  public static synchronized void rememberHashCode(Object id, int type, String name) {
    if (seenHashes == null) seenHashes = new ArrayList<>();
    int idCode = id.hashCode();
    for (Pair<Integer, Integer> integerPair : seenHashes) {
      if (integerPair != null && integerPair.first == idCode && integerPair.second == type) {
        return;
      }
    }
    seenHashes.add(Pair.create(idCode, type));
  }

  public static void resetIfStale() {
    // Zeroes the frame counters once the TimeUtils.currentMicros clock has moved more than
    // 1,000,000 past lastResetTime.
    if (TimeUtils.currentMicros() - lastResetTime > 1000000) {
      resetFrameTimer();
    }
  }

  public static void resetFrameTimer() {
    videoFrames = 0;
    audioFrames = 0;
    lastResetTime = TimeUtils.currentMicros();
  }

  public static double setPlaybackRate(double rate) {
    // While trackingEnabled is set, the requested rate is ignored and the stored rate is returned.
    if (trackingEnabled) {
      return playbackRate;
    }
    playbackRate = rate;
    return rate;
  }

  public static void stopDumpThread() {
    Thread thread = dumpThread;
    // If dumpThread is set, this only sends an interrupt, and BufferDumpThread clears the
    // references itself on exit; otherwise the pools are cleared here.
    if (thread != null) {
      thread.interrupt();
    } else {
      sampleA = null;
      sampleB = null;
    }
  }

  public static void updateSyncTimes(boolean run, long presentationTimeUs) {
    synchronized (LOCK) {
      running = run;
      // Both clocks drop to the pts only when each of them is above it. With video 5000 and audio
      // 7000, a pts of 6000 changes nothing, while a pts of 4000 sets both to 4000; running is
      // updated either way.
      if (minVideoTime > presentationTimeUs && minAudioTime > presentationTimeUs) {
        minVideoTime = presentationTimeUs;
        minAudioTime = presentationTimeUs;
      }
    }
  }


  public static void noopC() {
  }

  public static void noopM() {
  }

  public static void noopDouble(double duration) {
  }

  public static void noopLongPair(long first, long second) {
  }

  public static void logAudioLatency(final AudioBuffer audioBuffer, final long pts) {
    if (audioBuffer != null) {
      final long playbackHeadPosition = audioBuffer.getPlaybackHeadPosition();
      final long audioFramesIn = audioBuffer.getAudioFramesIn();
      final long latencyFrames = audioBuffer.getPlaybackHeadPosition();
      // Frames written minus frames played, scaled to microseconds: 4800 pending frames at 48000
      // Hz give 100000. This is long division, so a sample rate of 0 throws ArithmeticException.
      final long streamLatency = (audioFramesIn - playbackHeadPosition) * 1000000 / audioBuffer.getSampleRate();
    }
  }

  public static void logFrameInterval(long interval) {
    if (timingEnabled) {
      // The zero check keeps the division from throwing; an interval of 33333 gives 30.
      if (interval != 0) {
        long fps = (1000000 / interval);
      }
    }
  }

  public static void noopStringRange(String msg, SampleBuffer sampleBuffer) {
  }

  public static void logBuffers(final String name, HespBufferPool sampleA, HespBufferPool sampleB) {
  }

  public static void noopStringStatsPair(final String name, HespBufferPool sampleA, HespBufferPool sampleB) {
  }

  public static void noopStringStats(final String name, HespBufferPool sampleA) {
  }

  public static void noopStringIntB(String format, int id) {
  }

  public static void noopTimeRanges(boolean start, boolean copyEnd, TimeRanges ranges) {
  }

  public static void noopBufferDump(boolean video, String msg, ByteBuffer buffer) {
  }

  public static void noopStatsB(String msg, HespBufferPool sampleA) {
  }

  public static void noopContext(final Context context) {
  }

  public static void noopBoolean(boolean flush) {
  }

  public static void noopBooleanB(boolean flush) {
  }

  public static void startMemoryDumper(final Context context) {
    // The loop has no exit condition, and exceptions from sleep are caught, so an interrupt does
    // not end this thread.
    showMemoryThread = new Thread("HESP_Test#showMemory") {
      @Override
      public void run() {
        while (true) {
          showMemory(context);
          try {
            Thread.sleep(DUMP_INTERVAL_MS);
          } catch (Exception e) {
          }
        }
      }
    };
    showMemoryThread.start();
  }

  public static void showMemory(final Context context) {
    logMemoryInfo(context);
  }

  public static String bufferToHex(ByteBuffer buffer) {
    if (buffer == null) return "";
    String buf = "";
    // Covers the whole backing array and ignores position and limit; ByteBuffer.array throws for
    // direct or read-only buffers.
    byte[] sbuf = buffer.array();
    for (byte aSbuf : sbuf) {
      buf += byteToBits(aSbuf) + " ";
    }
    return buf;
  }

  public static String byteToBits(byte b) {
    String bit = "";
    for (int i = 0; i < 8; i++) {
      // Subtraction binds tighter than the shift, so this tests bit 7 - i, most significant bit
      // first: the byte 5 gives 00000101.
      bit += ((b & (1 << 7 - i)) == 0) ? "0" : "1";
    }
    return bit;
  }

  public static String bufferHexPrefix(ByteBuffer buffer, int len) {
    if (buffer == null) return "";
    String buf = "";
    // len is clamped to the array size; a zero or negative len yields an empty string.
    if (len > buffer.array().length) len = buffer.array().length;
    for (int i = 0; i < len; i++) {
      buf += byteToBits(buffer.array()[i]) + " ";
    }
    return buf;
  }

  public static void logMemoryInfo(Context context) {
    ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    Runtime runtime = Runtime.getRuntime();    // Get Memory Info

    // Formats system memory figures and VM heap figures into one MessageFormat line, and only when
    // the ActivityManager service is available.
    if (actManager != null && runtime != null) {
      ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
      actManager.getMemoryInfo(memInfo);
      Object[] arguments = new Object[]{memInfo.availMem, memInfo.lowMemory, memInfo.totalMem, memInfo.threshold, actManager.getMemoryClass(), runtime.maxMemory(), runtime.freeMemory(), runtime
          .totalMemory()};
      MessageFormat.format("DVavail: {0} DVlow: {1} DVtotal: {2} DVthresh: {3} Memory class: {4} VMmax: {5} VMfree: {6} VMtotal: {7}", arguments);
    }
  }

  public static void offsetTimestamps(Sample sample, boolean track) {
    // Does nothing until a sync-time update sets running; true selects the audio clock. Example:
    // dts 1000, pts 1200, duration 400 and minAudioTime 5000 become dts 5000 and pts 5200, and
    // minAudioTime advances to 5400.
    if (running) {
      synchronized (LOCK) {
        long delta = sample.getDuration();
        long presentationTimeUs = sample.getPts();
        long presentationDeltaUs = presentationTimeUs - sample.getDts();
        // rebase the sample onto the track's running clock, keeping its pts-dts offset
        if (track) {
          sample.setDts(minAudioTime);
          sample.setPts(minAudioTime + presentationDeltaUs);
          minAudioTime += delta;
        } else {
          sample.setDts(minVideoTime);
          sample.setPts(minVideoTime + presentationDeltaUs);
          minVideoTime += delta;
        }
      }
    }
  }

  public static void updateAudioSyncTime(boolean run, long presentationTimeUs) {
    synchronized (LOCK) {
      running = run;
      // Only the audio clock is compared, but both clocks are set: audio 7000, video 3000 and pts
      // 6000 set both to 6000.
      if (minAudioTime > presentationTimeUs) {
        minVideoTime = presentationTimeUs;
        minAudioTime = presentationTimeUs;
      }
    }
  }

  public static void updateVideoSyncTime(boolean run, long presentationTimeUs) {
    synchronized (LOCK) {
      running = run;
      // Same as the audio update, except that the video clock alone decides.
      if (minVideoTime > presentationTimeUs) {
        minVideoTime = presentationTimeUs;
        minAudioTime = presentationTimeUs;
      }
    }
  }

  public static String bufferDebugString(ByteBuffer buffer, int len) {
    if (buffer == null) {
      return "";
    }
    // Starts with the buffer's toString, array length, arrayOffset and remaining, then adds hex
    // for up to len bytes from the start of the array.
    String buf = "buf: "+buffer+ " size: "+ buffer.array().length+" Off: "+buffer.arrayOffset()+" Rem: " + buffer.remaining()+ " Buf: ";
    if (len > buffer.array().length) len = buffer.array().length;
    for (int count = 0; count < len; count++) {
      // A negative Byte formats with 256 added to it, so -1 prints as FF.
      buf += String.format("%02X ", buffer.array()[count]);
    }
    return buf;
  }

  public static void dumpInputFormat(String codecInfo, Sample sample) {
    // The sample's decoder must be non-null, because both csd lookups go through it.
    sample.isSync();
    bufferToHexString(sample.getDecoder().getCodecSpecificData("csd-0"));
    bufferToHexString(sample.getDecoder().getCodecSpecificData("csd-1"));
    bufferDebugString(sample.getBuffer(), 60);
  }

  public static boolean NoopCheck() {
    return false;
  }

  public static boolean noopCheckB() {
    return false;
  }

  public static String getDataDirectory() {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hespdatadir/";
  }

  public static long doubleToLong(double duration) {
    // Truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
    return (long) duration;
  }

  public static void noopInt(int duration) {
  }

  public static String bufferToHexString(ByteBuffer buffer) {
    if (buffer == null) return "";
    String buf = "";
    byte[] sbuf = buffer.array();
    for (byte aSbuf : sbuf) {
      buf += String.format("%02X ", aSbuf);
    }
    return buf;
  }

  public static void dumpTrackBuffer(String tag, HespMediaBufferImpl trackBuffer) {
    if (trackBuffer == null) return;
    trackBuffer.logBuffers();
  }

  public static void dumpTrackBuffers(ArrayList<HespMediaBufferImpl> trackBuffers) {
    if (trackBuffers == null) return;
    for (HespMediaBufferImpl trackBuffer : trackBuffers) {
      // The two checks are independent, so a buffer that has data and is also active is logged
      // twice.
      if (trackBuffer.hasBufferedData()) {
        trackBuffer.logBuffers();
      }
      if (trackBuffer.isActive()) {
        trackBuffer.logBuffers();
      }
    }
  }

  public static void resetSums() {
    audioDurationSum = 0;
    audioSizeSum = 0;
    videoDurationSum = 0;
    videoSizeSum = 0;
  }

  public static void accumulateSums(long duration, long size, final boolean video) {
    // The sums grow only while timingEnabled is set; resetSums zeroes all four.
    if (timingEnabled) {
      if (video) {
        videoDurationSum += duration;
        videoSizeSum += size;
      } else {
        audioDurationSum += duration;
        audioSizeSum += size;
      }
    }
  }

  public static void countVideoFrame() {
    // Counts only while countersEnabled is set, and resetIfStale zeroes both counters once a
    // window has passed.
    if (countersEnabled) {
      videoFrames += 1;
      resetIfStale();
    }
  }

  public static void countAudioFrame() {
    if (countersEnabled) {
      audioFrames += 1;
      resetIfStale();
    }
  }
}
