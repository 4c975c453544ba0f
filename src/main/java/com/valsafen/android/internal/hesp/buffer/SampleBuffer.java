/*
 * Keeps one track's media samples in decode-timestamp order, with a read cursor, and records the
 * holes between samples that do not follow on from each other so that later arrivals can fill
 * them. addSample sends each incoming sample to one of several paths: a plain append, a prepend,
 * an append after a hole, or an insert into a recorded hole. Each path keeps startTime, endTime,
 * totalSize and the gap list in step with the sample list. Readers move currentIndex forward
 * through nextSample. seekTo and discardDuration drop leading samples up to the next keyframe, and
 * whenever samples leave the head the cursor is shifted down by the same count so it keeps naming
 * the same sample. Only clean, markEnd, addSampleSync, dequeueSample, getTimestamps and advanceTo
 * are synchronized, so the other public methods depend on the caller holding the lock.
 */
package com.valsafen.android.internal.hesp.buffer;

import com.valsafen.android.internal.hesp2.TimeUtils;
import com.valsafen.android.internal.hesp.FormatEvent;

import java.util.ArrayList;
import java.util.List;

public class SampleBuffer implements SampleSource {

    public static final String TAG = "SampleBuffer";
    public static final boolean ENABLE_LOGGING = false;
    public static final boolean KEEP_GAPS = true;
    public static final long SYNC_TOLERANCE_US = 5000L;
    public static final long MAX_GAP_US = 100000L;
    public static final long MAX_LAG_US = 700000L;

    /**
     * Describes a hole in the timeline. start and duration are the dts and duration of the sample
     * just before the hole, and end is the dts of the sample just after it, so the uncovered span
     * runs from start + duration to end. Example: samples at 0 (40000 long) and 200000 give start
     * 0, duration 40000, end 200000.
     */
    public static class Gap {
        public long start;
        public long duration;
        public long end;
    }

    public enum TrackType {
        AUDIO, VIDEO, AUDIO_RENDER;

        public static TrackType[] all() {
            return new TrackType[] { AUDIO, VIDEO, AUDIO_RENDER };
        }

        public static TrackType fromName(String name) {
            return TrackType.valueOf(TrackType.class, name);
        }
    }

    public final TrackType trackType;

    /**
     * Ordered by dts. The list may end with an EndOfStreamSample, which addEndOfStreamSample
     * appends without touching endTime or totalSize.
     */
    public ArrayList<Sample> samples;
    /**
     * Kept in timeline order, and each entry's start is the dts of a stored sample; findGapIndex
     * relies on this to locate the sample before a hole.
     */
    public ArrayList<Gap> gaps;
    /**
     * Index of the next sample that nextSample returns; it equals samples.size() once everything
     * has been read.
     */
    public int currentIndex;

    /**
     * startTime is the first sample's dts and endTime is the last stored sample's dts plus its
     * duration. currentTime is the end of the last sample handed out, or the start before anything
     * is read. reset sets all three to -1, and totalSize sums getBufferLimit over the stored
     * samples.
     */
    public long startTime;
    public long endTime;
    public long currentTime;
    public long totalSize;

    public SampleBuffer(final TrackType trackType) {
        this.trackType = trackType;
        reset();
    }

    private void reset() {
        currentIndex = 0;
        endTime = -1;
        startTime = -1;
        currentTime = -1;
        samples = new ArrayList<>();
        gaps = new ArrayList<>();
        totalSize = 0;
    }

    @Override
    public synchronized void clean() {
        clearState();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getSampleCount() {
        return samples.size();
    }

    public boolean hasSamples() {
        return samples.size() > 0;
    }

    public final boolean isEmpty() {
        return samples.isEmpty();
    }

    public final boolean hasNextSample() {
        return currentIndex < samples.size();
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Media time left ahead of the read position: endTime minus currentTime, or endTime itself
     * while currentTime is -1. Example: endTime 3000000 and currentTime 2200000 give 800000.
     */
    public long getBufferedDuration() {
        return isEmpty() ? 0 : (currentTime == -1 ? endTime : (endTime - currentTime));
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public final boolean isNearTime(long time) {
        return isWithinRange(time, SYNC_TOLERANCE_US);
    }

    public final boolean isWithinRange(long time, long tolerance) {
        return hasSamples()
            && TimeUtils.isWithinWindow(time, startTime, endTime, tolerance);
    }

    /**
     * Removes the head sample but leaves currentIndex alone; skipSample and the seek methods
     * adjust the cursor themselves. A gap starting at startTime begins at this very sample, so it
     * is dropped too, and emptying the list resets all state.
     */
    public final void removeFirstSample() {
        if (!isEmpty()) {
            if (!gaps.isEmpty() && gaps.get(0).start == startTime) {
                gaps.remove(0);
            }
            final Sample old = samples.remove(0);
            totalSize -= old.getBufferLimit();
            if (isEmpty()) {
                reset();
            } else {
                startTime = samples.get(0).getDts();
            }
        }
    }

    /**
     * Removes the tail sample. If the last gap starts at the new last sample, that gap led up to
     * the removed sample, so it is dropped, and endTime is recomputed from the new last sample.
     */
    public final void removeLastSample() {
        if (!samples.isEmpty()) {
            final Sample old = samples.remove(samples.size() - 1);
            totalSize -= old.getBufferLimit();
            if (isEmpty()) {
                reset();
            } else {
                final Sample lastSample = samples.get(samples.size() - 1);
                if (!gaps.isEmpty() && gaps.get(gaps.size() - 1).start == lastSample.getDts()) {
                    gaps.remove(gaps.size() - 1);
                }
                final long lastStart = lastSample.getDts();
                endTime = lastStart + lastSample.getDuration();
            }
        }
    }

    /**
     * The search starts at 1, so the head sample is never returned even when it is a keyframe. The
     * result is how many samples must be dropped to make the next keyframe the head, or -1 when
     * there is none.
     */
    public final int findNextSyncIndex() {
        for (int i = 1; i < samples.size(); i++) {
            if (samples.get(i).isSync()) {
                return i;
            }
        }
        return -1;
    }

    public void skipSample() {
        removeFirstSample();
        // Keeps the cursor on the same sample after the head has been removed, never letting it go
        // below 0.
        currentIndex = (currentIndex > 0) ? currentIndex - 1 : currentIndex;
    }

    /**
     * Returns 0 when the sample is stored. It also returns 0 when the dts lies in the buffered
     * range (within SYNC_TOLERANCE_US) but matches no gap, and in that case the sample is dropped;
     * 2 means it fit nowhere. The checks run in this order: empty buffer, close enough to endTime
     * (MAX_GAP_US) to append, before startTime, after endTime, inside a gap.
     */
    public int addSample(Sample sample) {
        if (isEmpty()) {
            appendSampleInternal(sample);
            return 0;
        }

        if (canAppendAtEnd(sample)) {
            appendSampleInternal(sample);
            return 0;
        }

        if (sample.getDts() < startTime) {
            prependSample(sample);
            return 0;
        }

        if (sample.getDts() > endTime) {
            appendWithGap(sample);
            return 0;
        }

        if (tryFillGap(sample)) {
            return 0;
        }

        if (isWithinRange(sample.getDts(), SYNC_TOLERANCE_US)) {
            return 0;
        }

        return 2;
    }

    public Sample nextSample() {
        if (!hasNextSample()) return null;
        Sample sample = samples.get(currentIndex);
        // currentTime becomes the end of the returned sample, which is the point
        // getBufferedDuration measures from.
        currentTime = sample.getDts() + sample.getDuration();
        currentIndex += 1;
        return sample;
    }

    public void clearState() {
        reset();
    }

    /**
     * Appends without recording a hole. The first sample into an empty buffer also sets startTime
     * and currentTime to its dts.
     */
    public final void appendSampleInternal(Sample sample) {
        totalSize += sample.getBufferLimit();
        endTime = sample.getDts() + sample.getDuration();
        if (samples.isEmpty()) {
            currentTime = startTime = sample.getDts();
        }
        samples.add(sample);
    }

    public synchronized void markEnd() {
        this.addEndOfStreamSample();
    }

    public void addEndOfStreamSample() {
        // The marker carries endTime as its time but is not added to totalSize or endTime.
        // seekToEnd looks for it as the last element.
        samples.add(new EndOfStreamSample(endTime));
    }

    public final boolean canAppendAtEnd(Sample sample) {
        if (!hasSamples()) {
            return true;
        }
        // A sample whose dts is within MAX_GAP_US (100 ms) of endTime, as TimeUtils.isWithin
        // judges it, is treated as continuing the buffer, so no Gap is recorded for it.
        return TimeUtils.isWithin(sample.getDts(), endTime, MAX_GAP_US);
    }

    public final int replaceSample(Sample sample) {
        // Overwrites the sample whose dts is nearest to the new one, as found by findSampleIndex.
        // totalSize and the time bounds stay unchanged.
        int i = findSampleIndex(sample.getDts());
        samples.remove(i);
        samples.add(i, sample);
        return 0;
    }

    /**
     * Returns start/end pairs of the covered stretches: startTime, then for each gap the end of
     * the sample before it and the dts after it, then endTime. Example: coverage of 0–1000000 and
     * 2000000–3000000 gives [0, 1000000, 2000000, 3000000]. An empty buffer gives an empty list.
     */
    public List<Long> getTimeBoundaries() {
        List<Long> timestamps = new ArrayList<>();
        if (!hasSamples()) {
            return timestamps;
        }
        timestamps.add(startTime);
        for (Gap gap : gaps) {
            timestamps.add(gap.start + gap.duration);
            timestamps.add(gap.end);
        }
        timestamps.add(endTime);
        return timestamps;
    }

    public final void appendWithGap(Sample sample) {
        Gap gap = new Gap();
        // The hole runs from the end of the current last sample to the new sample's dts.
        gap.start = samples.get(samples.size() - 1).getDts();
        gap.duration = samples.get(samples.size() - 1).getDuration();
        gap.end = sample.getDts();
        samples.add(sample);
        endTime = sample.getDts() + sample.getDuration();
        totalSize += sample.getBufferLimit();
        gaps.add(gap);
    }

    /**
     * Drops keyframe-aligned groups from the head while the buffered span (endTime minus
     * startTime) exceeds baseDts. Each round stops the loop if there is no next keyframe, if the
     * cursor has not yet reached it, or if its dts is at or after newDts. Otherwise it removes
     * everything before that keyframe and lowers currentIndex by the same count.
     */
    public void seekTo(long baseDts, long newDts) {
        while (baseDts < endTime - startTime) {
            final int syncIndex = findNextSyncIndex();
            if (syncIndex == -1) {
                return;
            }
            if (currentIndex < syncIndex) {
                return; // nothing to do!
            }
            final Sample sample = samples.get(syncIndex);
            final long dts = sample.getDts();
            if (dts < newDts) {
                skipSamples(syncIndex);
                currentIndex -= syncIndex;
            } else {
                return;
            }
        }
    }

    /**
     * The new head sample opens a hole that runs from it to the previous first sample. If nothing
     * has been read, the read position moves back to this sample; otherwise currentIndex grows by
     * one so it still names the same sample.
     */
    public final void prependSample(Sample sample) {
        Gap gap = new Gap();
        gap.start = sample.getDts();
        gap.duration = sample.getDuration();
        gap.end = samples.get(0).getDts();
        samples.add(0, sample);
        long inserted = startTime = sample.getDts();
        if (currentIndex <= 0) {
            currentTime = inserted;
        } else {
            currentIndex += 1;
        }
        totalSize += sample.getBufferLimit();
        gaps.add(0, gap);
    }

    public synchronized int addSampleSync(final Sample sample) {
        return addSample(sample);
    }

    public final boolean hasGapStart(Sample sample) {
        for (Gap gap : gaps) {
            if (sample.getDts() == gap.start) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        clean();
    }

    /**
     * Looks for a gap whose window, widened by SYNC_TOLERANCE_US, contains the sample's dts,
     * together with the index of the sample just before that hole. A sample close to the end of
     * that earlier sample is attached by extendGap, and any other sample is placed by splitGap.
     * Returns false when no gap matches.
     */
    public final boolean tryFillGap(Sample sample) {
        Gap gap = findGapFor(sample);
        if (gap == null) {
            return false;
        }
        int index = findGapIndex(gap);
        if (index == -1) {
            return false;
        }
        if (fitsGap(sample, gap)) {
            boolean b = extendGap(sample, gap, index);
            return b;
        }
        boolean b2 = splitGap(sample, gap, index);
        return b2;
    }

    /**
     * Measures the drop in totalSize, not in time. It snapshots totalSize, then drops keyframe
     * groups from the head until the drop reaches baseDts, no next keyframe exists, or the cursor
     * has not reached that keyframe. Returns whether the drop reached baseDts.
     */
    public boolean discardDuration(long baseDts) {
        long duration = totalSize;
        while (duration - totalSize < baseDts) {
            final int syncIndex = findNextSyncIndex();
            if (syncIndex == -1) {
                break;
            }
            if (currentIndex < syncIndex) {
                break;
            }
            skipSamples(syncIndex);
            currentIndex -= syncIndex;
        }
        return duration - totalSize >= baseDts;
    }

    /**
     * Targets outside the buffered range go to seekToEnd. Otherwise the scan walks forward,
     * remembering the latest keyframe and its decoder; a non-keyframe with a different decoder
     * object clears that choice. The scan stops at the first sample whose dts is within half its
     * duration of the target, which is 20000 for a 40000 sample. A paired source is advanced first
     * to the keyframe's time and then, failing that, to the target.
     */
    public long seekToSample(long newDts, SampleSource paired) {
        newDts = alignToStart(newDts);

        if (!isWithinRange(newDts, SYNC_TOLERANCE_US)) {
            return seekToEnd(newDts, paired);
        }

        long foundDts = -1;

        int index = -1;
        int syncIndex = -1;
        FormatEvent newFormat = null;

        for (Sample sample : samples) {
            index += 1;
            long keyFrameDts = sample.getDts();

            if (sample.isSync()) {
                newFormat = sample.getDecoder();
                foundDts = keyFrameDts;
                syncIndex = index;
            } else {
                FormatEvent format = sample.getDecoder();
                if (format != newFormat) {
                    syncIndex = -1;
                }
            }
            if (TimeUtils.isWithin(keyFrameDts, newDts, sample.getDuration() / 2)) {
                break;
            }
        }

        // There is no usable keyframe and the scan reached the last sample without an earlier
        // match, so the seek fails.
        if (syncIndex == -1 && index >= samples.size() - 1) {
            return -1;
        }

        long syncTime = -1;
        if (paired != null) {
            if (syncIndex != -1) {
                Sample sampleFound = samples.get(syncIndex);
                syncTime = paired.advanceTo(sampleFound.getDts(), null);
            }
            if (syncTime == -1) {
                syncTime = paired.advanceTo(newDts, null);
            }
            if (syncTime == -1) {
                return -1;
            }
        }
        currentIndex = syncIndex == -1 ? index : syncIndex;
        currentTime = syncIndex == -1 ? samples.get(index).getDts() : foundDts;
        // Returns the paired source's time when one was advanced; otherwise returns the new
        // currentTime.
        return syncTime == -1 ? currentTime : syncTime;
    }

    @Override
    public synchronized Sample dequeueSample() {
        return nextSample();
    }

    public final Gap findGapFor(Sample sample) {
        for (Gap gap : gaps) {
            if (TimeUtils.isWithinWindow(sample.getDts(), gap.start, gap.end, SYNC_TOLERANCE_US)) {
                return gap;
            }
        }
        return null;
    }

    public final void skipSamples(int count) {
        for (int i = 0; i < count; i++) {
            removeFirstSample();
        }
    }

    /**
     * Succeeds only when the last element is the end-of-stream marker and a paired source accepts
     * the target. When paired is null, syncTime stays -1 and the call returns -1. On success the
     * cursor is left on the marker.
     */
    public final long seekToEnd(long newDts, SampleSource paired) {
        if (samples.isEmpty()) {
            return -1;
        }
        if (!samples.get(samples.size() - 1).isEndOfStream()) {
            return -1;
        }
        long syncTime = -1;
        if (paired != null) {
            syncTime = paired.advanceTo(newDts, null);
        }
        if (syncTime == -1) {
            return -1;
        }
        currentIndex = samples.size() - 1;
        currentTime = endTime;
        return currentTime;
    }

    // binary search for the sample whose dts is nearest to the given time
    public final int findSampleIndex(long time) {
        // The loop narrows low and high to adjacent samples by comparing the target with each
        // middle sample's midpoint (dts plus half its duration), then returns whichever dts is
        // closer. Example: dts 0, 40000, 80000 and 120000, each 40000 long, with time 70000 end at
        // low 1 and high 2, and index 2 is returned because 80000 is closer.
        int high = samples.size() - 1;
        int low = 0;
        while (true) {
            int span = high - low;
            if (span < 2) {
                break;
            }
            int half = span / 2;
            int middle = low + half;
            Sample sample = samples.get(middle);
            long dts = sample.getDts();
            if (sample.getDuration() / 2 + dts <= time) {
                low = middle;
                continue;
            }
            high -= half;
        }
        if (low == high) {
            return low;
        }
        return time - samples.get(low).getDts() <= samples.get(high).getDts() - time ? low : high;
    }

    /**
     * Moves a target lying up to MAX_LAG_US before the first sample onto that sample's dts.
     * Example: with the first dts at 5000000, 4500000 becomes 5000000, while 4000000 (1000000
     * early) is returned unchanged.
     */
    public final long alignToStart(long inputTime) {
        if (!hasSamples()) {
            return inputTime;
        }
        Sample first = samples.get(0);
        long start = first.getDts();
        long diff = inputTime - start;
        if (diff < 0 && -diff <= MAX_LAG_US) {
            return start;
        }
        return inputTime;
    }

    @Override
    public synchronized List<Long> getTimestamps() {
        return getTimeBoundaries();
    }

    /**
     * The hole counts as closed once the end of the sample before it reaches or passes the sample
     * after it, within SYNC_TOLERANCE_US.
     */
    public final void closeGapIfFilled(Gap gap, int index) {
        long gapStart = gap.start + gap.duration;
        long gapEnd = gap.end;
        if (gapStart > gapEnd || TimeUtils.isWithin(gapStart, gapEnd, SYNC_TOLERANCE_US)) {
            gaps.remove(gap);
        }
    }

    public final void logWithSample(String now, Sample sample) {
        describeState(now, sample);
    }

    public final String describeSample(String now, Sample sample) {
        return (sample == null) ? ""
                : now + " sample time: " + sample.getDts() + " Pts: " + sample.getPts()
                + " Dur: " + sample.getDuration() + " Synchro: " + sample.isSync() + " Data: " + sample.getBufferLimit();
    }

    public final boolean fitsGap(Sample sample, Gap gap) {
        return TimeUtils.isWithin(sample.getDts(), gap.start + gap.duration, MAX_GAP_US);
    }

    /**
     * Returns the index of the sample just before the hole, or -1 when the nearest sample's dts is
     * not exactly gap.start.
     */
    public final int findGapIndex(Gap mergeGap) {
        int found = findSampleIndex(mergeGap.start);
        Sample sample = samples.get(found);
        return sample.getDts() != mergeGap.start ? -1 : found;
    }

    /**
     * Does nothing for an empty buffer, a reversed range or a range outside the buffer, and resets
     * the buffer when the range covers all of it. A range from the start up to the read position
     * removes head samples through skipSample, which keeps the cursor in step. Otherwise, when the
     * range runs past endTime, tail samples are removed until endTime drops below beg_time.
     */
    public void discardRange(long beg_time, long end_time) {
        if (samples.isEmpty()) {
            return;
        }
        if (beg_time > end_time) {
            return;
        }
        if (beg_time > endTime || end_time < startTime) {
            return;
        }
        if (beg_time <= startTime && end_time >= endTime) {
            reset();
        } else {
            if (beg_time <= startTime && end_time <= currentTime) {
                while (hasSamples() && currentIndex >= 0) {
                    if (startTime < end_time && startTime <= currentTime) {
                        skipSample();
                    } else {
                        break;
                    }
                }
            } else {
                while (hasSamples() && endTime < end_time && currentIndex < getSampleCount()) {
                    if (beg_time <= endTime) {
                        removeLastSample();
                    } else {
                        break;
                    }
                }
            }
            if (isEmpty()) {
                reset();
            }
        }
    }

    public final String describeState(String now, Sample sample) {
        String id = (trackType == TrackType.VIDEO) ? " VIDEO " : (trackType == TrackType.AUDIO) ? " AUDIO " : " RENDERER ";
        String res =  now
                + id
                + " Start: " + startTime + " End: " + endTime + " Size: " + samples.size()
                + " Current: " + currentIndex + " CurrentTime: " + currentTime
                + " = " + ((currentIndex != -1 && currentIndex < samples.size()) ? samples.get(currentIndex).getDts() : "UNDEF")
                + " Gaps: " + gaps.size() + " [ ";
        for (Gap gap : gaps) {
            res += " Gap start:  " + gap.start + " End: " + gap.end + " :: ";
        }
        res += " ] ";
        res += describeSample(" Current", sample);
        return res;
    }

    public final void logMessage(String msg) {
        describeState(msg, null);
    }

    /**
     * Handles a sample inside the hole that does not directly follow the sample before it. The old
     * gap now ends at the new sample, and a new gap runs from the new sample to the old end. The
     * sample is inserted right after index, currentIndex shifts if it was past that point, and the
     * new gap is removed if the sample reaches the next one.
     */
    public final boolean splitGap(Sample sample, Gap gap, int index) {
        int gapIndex = gaps.indexOf(gap);
        Gap newGap = new Gap();
        newGap.start = sample.getDts();
        newGap.duration = sample.getDuration();
        newGap.end = gap.end;
        gap.end = newGap.start;
        samples.add(index + 1, sample);
        if (currentIndex > index) {
            currentIndex = currentIndex + 1;
        }
        totalSize += sample.getBufferLimit();
        gaps.add(gapIndex + 1, newGap);
        closeGapIfFilled(newGap, index + 2);
        return true;
    }

    /**
     * Handles a sample that directly follows the sample before the hole. The gap now starts from
     * the new sample, which is inserted right after index, and the gap is removed once the
     * remaining hole is within tolerance.
     */
    public final boolean extendGap(Sample sample, Gap gap, int index) {
        gap.start = sample.getDts();
        gap.duration = sample.getDuration();
        if (currentIndex > index) {
            currentIndex = currentIndex + 1;
        }
        samples.add(index + 1, sample);
        totalSize += sample.getBufferLimit();
        closeGapIfFilled(gap, index + 2);
        return true;
    }

    @Override
    public synchronized long advanceTo(long newDts, SampleSource sampleSourcePair) {
        return seekToSample(newDts, sampleSourcePair);
    }
}
