/*
 * Media buffer for one MIME type that maps the seconds-based MediaBuffer interface onto
 * SegmentBuffer's microsecond sample pipeline. Appended bytes become input chunks, and onSample
 * drops samples outside the append window before the parent sees them. The buffered ranges are
 * rebuilt only when needed: removals and new samples just set a volatile flag, and the next
 * getBuffered call rebuilds the ranges from the sample queue's time boundaries.
 */
package com.valsafen.android.internal.d2;

import com.valsafen.android.internal.hesp.buffer.EndOfStreamChunk;
import com.valsafen.android.internal.hesp.buffer.InputChunk;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp2.Logger2;
import com.valsafen.android.internal.hesp.buffer.SegmentBuffer;
import com.valsafen.mediacodec.bridge.MediaBuffer;
import com.valsafen.mediacodec.bridge.timeranges.TimeRange;
import com.valsafen.mediacodec.bridge.timeranges.TimeRanges;
import com.valsafen.mediacodec.event.DrmRequestEventHelper;
import com.valsafen.mediacodec.event.EventDispatcher;
import com.valsafen.mediacodec.playerext.AVSynchronizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HespMediaBufferImpl extends SegmentBuffer implements MediaBuffer {
    public static final String TAG = "HESP_MediaBufferImpl";
    /**
     * Refilled in place by rebuildBufferedRanges. This list was handed to bufferedTimeRanges when
     * the object was built, and getBuffered returns that same TimeRanges object every time.
     */
    public final ArrayList<TimeRange> bufferedRanges = new ArrayList<>();
    public final TimeRanges bufferedTimeRanges = new TimeRanges(this.bufferedRanges);
    public String mimeType;
    /**
     * Volatile so that a mark made on one thread is seen by the thread that calls getBuffered
     * next.
     */
    public volatile boolean needsRebuild;
    public long appendWindowStartUs = 0;
    /**
     * The defaults accept any DTS from 0 up, so a sample with a negative DTS is dropped even
     * before any window is set.
     */
    public long appendWindowEndUs = Long.MAX_VALUE;

    public HespMediaBufferImpl(String str, EventDispatcher eventDispatcher, AVSynchronizer aVSynchronizer, DrmRequestEventHelper drmRequestEventHelper) {
        super(str, eventDispatcher, aVSynchronizer, drmRequestEventHelper);
        this.mimeType = str;
        this.needsRebuild = false;
    }

    @Override
    public TimeRanges getBuffered() {
        if (this.needsRebuild) {
            // The flag is cleared before the rebuild, not after it, so a mark that arrives while
            // the rebuild runs stays set and causes another rebuild on the next call instead of
            // being lost.
            this.needsRebuild = false;
            rebuildBufferedRanges();
        }
        return this.bufferedTimeRanges;
    }

    // Boundaries come as consecutive start/end pairs in microseconds.
    public final void rebuildBufferedRanges() {
        // Cleared outside the lock; only the boundary read is taken under this object's monitor.
        this.bufferedRanges.clear();
        List<Long> boundaries;
        synchronized (this) {
            boundaries = sampleQueue.getTimeBoundaries();
        }
        Long l = null;
        // l holds a pending start. Example: boundaries [0, 2000000, 5000000, 7500000] give the
        // ranges 0–2 s and 5–7.5 s. A last start with no end after it is left out.
        for (Long next : boundaries) {
            if (l != null) {
                this.bufferedRanges.add(new TimeRange(l.longValue() / 1.0E6d, next.longValue() / 1.0E6d));
                l = null;
            } else {
                l = next;
            }
        }
    }

    @Override
    public void remove(double d, double d2) {
        // Seconds become microseconds by truncation, e.g. 1.5 and 4.25 become 1500000 and 4250000;
        // the buffered ranges are then flagged as stale.
        updatePosition((long) (d * 1000.0d * 1000.0d), (long) (d2 * 1000.0d * 1000.0d));
        markNeedsRebuild();
    }

    @Override
    public void abort() {
        reset();
    }

    @Override
    public void appendInitializer(ByteBuffer byteBuffer, int i) throws MediaBuffer.AppendNotPossibleException {
        appendChunk((InputChunk) new EndOfStreamChunk(i, byteBuffer));
    }

    @Override
    public String getMimeType() {
        return this.mimeType;
    }

    @Override
    public void appendData(ByteBuffer byteBuffer, int i) throws MediaBuffer.AppendNotPossibleException {
        // Data appended without a timestamp offset is given 0.0 seconds.
        appendData(byteBuffer, 0.0d, i);
    }

    @Override
    public void appendData(ByteBuffer byteBuffer, double d, int i) throws MediaBuffer.AppendNotPossibleException {
        // rewind sets the position to 0 and keeps the limit, so the chunk holds the whole buffer
        // even if the caller had already read part of it.
        byteBuffer.rewind();
        // The seconds-to-microseconds cast truncates, e.g. 2.0000015 s becomes 2000001.
        appendChunk(new InputChunk(i, byteBuffer, (long) (d * 1000000.0d)));
    }

    @Override
    public void setAppendWindow(double d, double d2) {
        // Same truncating seconds-to-microseconds conversion as in remove; the window applies only
        // to samples parsed after this call.
        setAppendWindowMicros((long) (d * 1000.0d * 1000.0d), (long) (d2 * 1000.0d * 1000.0d));
    }

    @Override
    public void markNeedsRebuild() {
        this.needsRebuild = true;
    }

    /**
     * Samples appended from now on are kept only when they start in [start, end), in microseconds.
     */
    public final synchronized void setAppendWindowMicros(long start, long end) {
        this.appendWindowStartUs = start;
        this.appendWindowEndUs = end;
    }

    @Override
    public boolean onSample(Sample sample) {
        // End-of-stream samples always pass the window. Others are kept only when start <= DTS <
        // end. Example: a window of 10 s to 20 s keeps a DTS of 10000000 and drops a DTS of
        // 20000000.
        if (!sample.isEndOfStream() && (sample.getDts() < appendWindowStartUs || sample.getDts() >= appendWindowEndUs)) {
            // outside the append window: dropped, parsing goes on
            return true;
        }
        // Only samples inside the window reach the parent, so a dropped sample never changes the
        // sample queue or its boundaries.
        return super.onSample(sample);
    }

    /**
     * The buffered ranges change with the samples.
     */
    @Override
    public void onSamplesAvailable() {
        markNeedsRebuild();
    }

    public boolean hasBufferedData() {
        return sampleQueue.hasSamples();
    }

    /**
     * Whether segments wait to be parsed.
     */
    public boolean isActive() {
        return !segments.isEmpty();
    }

    public void logBuffers() {
        // Reads the boundaries without taking the lock that rebuildBufferedRanges uses.
        Logger2.logInfo(TAG, getMimeType() + " buffered " + sampleQueue.getTimeBoundaries() + ", " + segments.size() + " segments pending");
    }
}
