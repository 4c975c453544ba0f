/*
 * Turns a queue of incoming MP4 chunks into samples for one audio or video track, parsing on its
 * own SegmentThread. appendChunk queues a chunk and wakes the thread, and each wake runs
 * isBufferReady on the head chunk. That method uses the Mp4BoxScanner state to find the moov box,
 * builds the track format through initializeTrack, and feeds media data to a SampleParser, which
 * calls back onSample. completeSegment then pops the chunk, reports its result through the shared
 * callback and wakes the thread again if more chunks wait. stop flags the buffer as stopped; the
 * thread then rebuilds its parser state and opens syncGate, which reset waits on.
 */
package com.valsafen.android.internal.hesp.buffer;

import android.media.MediaFormat;

import com.valsafen.android.api.error.ErrorCode;
import com.valsafen.android.internal.hesp2.Blocker;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.hesp.FormatEvent;
import com.valsafen.android.internal.hesp.FormatFactory;
import com.valsafen.android.internal.hesp.Mp4BoxScanner;
import com.valsafen.android.internal.hesp.Mp4MediaTrack;
import com.valsafen.android.internal.hesp.Mp4MediaTrackParser;
import com.valsafen.android.internal.hesp.SampleParser;
import com.valsafen.mediacodec.event.DrmRequestEventHelper;
import com.valsafen.mediacodec.event.ErrorEvent;
import com.valsafen.mediacodec.event.EventDispatcher;
import com.valsafen.mediacodec.event.MediaControllerEventTypes;
import com.valsafen.mediacodec.event.ProgressEvent;
import com.valsafen.mediacodec.playerext.AVSynchronizer;
import com.valsafen.mediacodec.playerext.PlayerThread;
import com.valsafen.mediacodec.util.SharedCallbackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SegmentBuffer extends HespBufferPool implements SampleParser.SampleSink {

    public static final String SEGMENT_BUF_NAME = "HESP_SegmentBuf";

    /**
     * Pending chunks in arrival order. Only the head is parsed, and completeSegment removes it.
     */
    public final List<InputChunk> segments = new ArrayList<>();
    public final EventDispatcher eventDispatcher;
    public final DrmRequestEventHelper drmHelper;
    public final Blocker syncGate;
    public final SegmentThread thread;

    public Mp4MediaTrackParser trackMap;
    public Mp4BoxScanner decodeState;
    /**
     * Set by initializeTrack from the init data and passed to each new SampleParser.
     */
    public Map<Long, Mp4MediaTrack> tracks;

    public boolean stopped;
    public boolean destroyed;
    public BufferController.SamplesAddedListener listener;
    public SampleParser extractor;
    /**
     * Copy of the latest chunk for which isEndOfStream is true. After a reset it is queued again
     * so the rebuilt scanner sees the track setup.
     */
    public InputChunk pendingSegment;
    /**
     * Set by the thread after a stop. The next chunk for which isEndOfStream is false gets
     * pendingSegment queued ahead of it, and every append clears the flag.
     */
    public boolean resetPending;
    /**
     * Set by onSample when the base pool refuses a sample. isBufferReady then treats the chunk as
     * failed unless the buffer is stopped.
     */
    public boolean endOfStreamPending;


    public SegmentBuffer(String mimeType, EventDispatcher eventDispatcher, AVSynchronizer synchronizer, DrmRequestEventHelper drmHelper) {
        super(mimeType, synchronizer);
        this.eventDispatcher = eventDispatcher;
        this.drmHelper = drmHelper;
        this.trackMap = new Mp4MediaTrackParser(drmHelper);
        this.decodeState = new Mp4BoxScanner();
        this.stopped = false;
        this.destroyed = false;
        this.syncGate = new Blocker();
        this.thread = new SegmentThread(mimeType, SEGMENT_BUF_NAME);
        this.thread.start();
        this.resetPending = false;
    }

    @Override
    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public synchronized void setListener(BufferController.SamplesAddedListener listener) {
        this.listener = listener;
        if(this.listener != null) {
            this.listener.onSamplesAdded(true);
        }
    }

    public final synchronized void notifySamplesAdded() {
        if(this.listener != null) {
            this.listener.onSamplesAdded(true);
        }
    }

    @Override
    public void updatePosition(long sequence, long position) {
        // The thread lock is taken before this object's monitor and released after it.
        this.thread.lock();
        synchronized (this) {
            super.updatePosition(sequence, position);
        }
        this.thread.unlock();
    }

    /**
     * A chunk for which isEndOfStream is true is copied into pendingSegment. After a reset, the
     * saved copy is queued ahead of the next other chunk. Every call queues the chunk, wakes the
     * parser and dispatches a progress event.
     */
    @Override
    public synchronized boolean appendChunk(InputChunk chunk) {
        if (chunk.isEndOfStream()) {
            pendingSegment = chunk.duplicate();
        } else if(resetPending && pendingSegment != null) {
            segments.add(pendingSegment);
        }
        resetPending = false;
        this.segments.add(chunk);
        this.wakeParser();
        reportProgress();
        return true;
    }

    public void markEndOfStream() {
        // The chunk built from zero and null arguments is queued like any other chunk;
        // isBufferReady's empty-chunk branch is what turns an empty head chunk into end of stream.
        appendChunk(new InputChunk(0, null, 0));
    }

    public synchronized InputChunk peekSegment() {
        if (!segments.isEmpty()) {
            return segments.get(0);
        }
        return null;
    }

    /**
     * After stop(), the caller waits on syncGate. The gate is opened at once by stop() when the
     * buffer is already stopped or destroyed, or otherwise by the parser thread after it rebuilds
     * its state.
     */
    public void reset() {
        stop();
        syncGate.block();
    }

    public final synchronized void stop() {
        if (destroyed || stopped) {
            syncGate.open();
            return;
        }
        failPendingSegments();
        stopped = true;
        wakeParser();
    }

    public final synchronized void failPendingSegments() {
        // Reports each dropped chunk with a null message, the same value completeSegment passes
        // for success, then empties the queue.
        Iterator<InputChunk> iterator = segments.iterator();
        while (iterator.hasNext()) {
            InputChunk chunk = iterator.next();
            SharedCallbackHelper.getSharedListenerHelper().callback(chunk.getIndex(), null);
        }
        segments.clear();
    }

    /**
     * Runs only once; the destroyed flag makes later calls do nothing.
     */
    @Override
    public synchronized void destroy() {
        if (!this.destroyed) {
            this.thread.quit();
            failPendingSegments();
            clean();
            this.destroyed = true;
        }
    }

    /**
     * Runs on the parser thread for the head chunk, and an empty chunk ends the stream. A chunk
     * for which isEndOfStream is true resets the scanner and reads the track setup from the moov;
     * if the moov shares the chunk with media data, the rest is parsed too. Once the scanner is
     * finished, chunks go straight to the SampleParser. An exception leaves success false, which,
     * like a refused sample, resets the scanner and dispatches an error event; the chunk is then
     * completed either way.
     */
    @Override
    public boolean isBufferReady() {
        InputChunk segment = peekSegment();
        if (segment == null) {
            return false;
        }
        endOfStreamPending = false;
        if (segment.isEmpty()) {
            flushQueue();
            completeSegment(true);
            return true;
        }

        boolean success = false;
        try {
            if (segment.isEndOfStream()) {
                decodeState.reset();
                decodeState.process(segment);
                if (decodeState.hasMoov()) {
                    success = initializeTrack((EndOfStreamChunk) segment);
                    if (success) {
                        if (decodeState.isMoovSplit()) {
                            decodeState.applyRemainder(segment);
                            success = parseSegment(segment);
                        }
                        decodeState.markFinished();
                    }
                } else {
                    success = true;
                }
            } else if (decodeState.isFinished()) {
                success = parseSegment(segment);
            } else if (decodeState.isFlushed() || decodeState.isInitial()) {
                // In the flushed state the chunk fails, and in the initial state it is accepted
                // without parsing.
                success = !decodeState.isFlushed();
            } else {
                // scan the boxes to determine init and decoding sections
                EndOfStreamChunk eos = decodeState.nextChunk(segment);
                if (decodeState.hasMoov()) {
                    success = initializeTrack(eos);
                    if (success) {
                        if (decodeState.isMoovSplit()) {
                            decodeState.applyRemainder(segment);
                            success = parseSegment(segment);
                        }
                        decodeState.markFinished();
                    }
                } else {
                    success = true;
                }
            }
        } catch(Exception e) {
        }
        if (!success || (endOfStreamPending && !stopped)) {
            decodeState.reset();
            reportError();
        }
        completeSegment(success);
        return success;
    }

    /**
     * Refuses samples once stopped. An accepted sample (readSample returns 0) clears the track's
     * end-of-stream flag in the synchronizer and notifies the listener. Any other result sets
     * endOfStreamPending, so the chunk counts as failed.
     */
    @Override
    public boolean onSample(Sample sample) {
        if (stopped) {
            return false;
        }

        if (super.readSample(sample) == 0) {
            endOfStreamPending = false;
            if (video) {
                synchronizer.resetVideoEndOfStream();
            } else {
                synchronizer.resetAudioEndOfStream();
            }
            notifySamplesAdded();
            return true;
        } else {
            endOfStreamPending = true;
            return false;
        }
    }

    public final void applyDuration(Mp4MediaTrack track) {
        // Falls back from the fragment duration to the track duration and then to the movie
        // duration, treating 0 as unknown.
        long duration = track.getFragmentDuration();
        if (duration == 0) {
            duration = track.getTrackDuration();
        }
        if (duration == 0) {
            duration = trackMap.getMovieDuration();
        }
        if (video) {
            synchronizer.setVideoDuration(duration);
        } else {
            synchronizer.setAudioDuration(duration);
        }
    }

    /**
     * Requires exactly one track and a MediaFormat built from it. On success it publishes the
     * duration and format and tells the synchronizer that the init segment arrived. Clearing
     * extractor makes the next parseSegment build a SampleParser for the new tracks.
     */
    public final boolean initializeTrack(EndOfStreamChunk chunk) {
        extractor = null;
        tracks = trackMap.parseTracks(chunk.getBuffer());
        if (tracks == null) {
            return false;
        }
        Set<Long> trackIds = tracks.keySet();
        if (trackIds.size() != 1) {
            return false;
        }

        Mp4MediaTrack track = tracks.get(trackIds.iterator().next());
        MediaFormat format = FormatFactory.createFormat(track);
        if (format == null) {
            return false;
        }
        applyDuration(track);
        super.setSource(new FormatEvent(format));
        if (video) {
            synchronizer.videoInitSegmentArrived();
        } else {
            synchronizer.audioInitSegmentArrived();
        }
        return true;
    }

    public final boolean parseSegment(InputChunk chunk) {
        if (extractor == null) {
            extractor = new SampleParser(tracks, audio, this, drmHelper);
        }
        extractor.parseSegment(chunk.getBuffer(), chunk.getTimestamp());
        return true;
    }

    public final synchronized void seekInternal(long baseDts, long newDts) {
        super.updatePosition(baseDts, newDts);
    }

    public final void reportProgress() {
        if (eventDispatcher != null) {
            eventDispatcher.dispatchEvent(new ProgressEvent(synchronizer.getCurrentTime()));
        }
    }

    public synchronized void completeSegment(boolean success) {
        // Pops the head chunk and reports null on success or an error string on failure. The
        // thread is woken again only while chunks remain, so the queue drains one chunk per wake.
        if (!segments.isEmpty()) {
            InputChunk segment = segments.get(0);
            segments.remove(0);
            SharedCallbackHelper.getSharedListenerHelper().callback(segment.getIndex(), success ? null : "Parsing segment ERROR");
            if (!segments.isEmpty()) {
                wakeParser();
            }
        }
    }

    public class SegmentThread extends PlayerThread {

        public SegmentThread(String mimeType, String name) {
            super(null, 5, name + (HespConfig.isAudioMime(mimeType) ? "Aud" : "Vid"));
        }

        /**
         * Message 2222 parses the head chunk. If a stop happened since the last wake, it first
         * replaces the track parser and box scanner, sets resetPending, clears stopped and opens
         * syncGate to release reset().
         */
        @Override
        public void handleMessages(int paramCode) {
            switch (paramCode) {
                case 2222:
                    if (stopped) {
                        trackMap = new Mp4MediaTrackParser(drmHelper);
                        decodeState = new Mp4BoxScanner();
                        resetPending = true;
                        stopped = false;
                        syncGate.open();
                    }
                    isBufferReady();
                    break;
            }
        }

        public void requestParse() {
            removeAndSendMessage(2222);
        }
    }


    public void scheduleParse() {
        thread.requestParse();
    }

    public final void wakeParser() {
        thread.requestParse();
    }

    /**
     * Ends the track: sets end of stream in the synchronizer, appends an end-of-stream sample to
     * the queue under the monitor, dispatches the matching MARKEND event and notifies the
     * listener.
     */
    @Override
    public void flushQueue() {
        if (video) {
            synchronizer.setVideoEndOfStream();
        } else {
            synchronizer.setAudioEndOfStream();
        }
        synchronized (this) {
            sampleQueue.addEndOfStreamSample();
        }
        if (video) {
            eventDispatcher.dispatchEvent(MediaControllerEventTypes.MARKENDVIDEO);
        } else {
            eventDispatcher.dispatchEvent(MediaControllerEventTypes.MARKENDAUDIO);
        }
        notifySamplesAdded();
    }

    public final void reportError() {
        if (eventDispatcher != null) {
            eventDispatcher.dispatchEvent(new ErrorEvent(ErrorCode.MEDIA_LOAD_ERROR, "Unexpected error during parsing."));
        }
    }

}
