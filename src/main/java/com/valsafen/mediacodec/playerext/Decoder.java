/*
 * Wraps one Android MediaCodec for a single audio or video stream, with subclasses supplying the
 * type, the format decisions and the DRM hooks. decodeSample first lets resetDecoder check DRM
 * keys and decide whether to keep, update, flush or rebuild the codec for the sample's format,
 * then doInput copies the sample into a codec input buffer. getDecodedResult drains available
 * output into the decoded list, and releaseOutputBuffer renders or drops the head entry while
 * updating the AVSynchronizer. Shared state (the flushed flag, the input and output counters,
 * waitingSynchroFrame and the DRM session) ties these paths together. Most codec failures end in
 * releaseDecoder, and a later decodeSample then creates and configures a fresh codec.
 */
package com.valsafen.mediacodec.playerext;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.drm2.DefaultDrmSession;
import com.valsafen.android.internal.hesp2.DeviceInfo2;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.hesp.FormatEvent;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses decide audio or video, answer checkDecoderCanBeKept, publish formats through
 * dispatchFormat and receive DRM wait or ready signals.
 */
public abstract class Decoder {
    /**
     * Verdicts from checkDecoderCanBeKept; resetDecoder handles CONFIGURE_DECODER and
     * RESET_DECODER alike by releasing and recreating the codec, but only after isAllDecoded
     * reports true.
     */
    protected static final int KEEP_DECODER = 0;
    protected static final int RESET_DECODER = 2;
    protected static final int UPDATE_DECODER = 3;
    protected static final int FLUSH_DECODER = 4;
    protected static final int CONFIGURE_DECODER = 1;
    private static final boolean RESET_ONLY_AUDIO_END_OF_STREAM = true;

	private static final int INTERNAL_DECODER_FRAMES_LIMIT = 21;
	private static final long INTERNAL_DECODER_LATENCY_LIMIT_MICROSEC = 500000;
	private static final boolean LIMIT_INTERNAL_DECODER_BUFFER = false;
    /**
     * Same bit values as MediaCodec's buffer flags; they are tested against the BufferInfo flags
     * copied into DecodedInfo.
     */
    private static final int BUFFER_FLAG_KEY_FRAME = 1;
    private static final int BUFFER_FLAG_CODEC_CONFIG = 2;
    private static final int BUFFER_FLAG_END_OF_STREAM = 4;
    private static final int BUFFER_FLAG_PARTIAL_FRAME = (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) ? 0 : 8;

    /**
     * Status codes from decodeSample, startDecoder, checkStreamEnd and getDecodedResult; the
     * literal 0 and 4 returned by getDecodedResult equal DECODER_OK and DECODER_REPEAT.
     */
    static final int DECODER_OK = 0;
    static final int DECODER_SURFACE = 1;
    static final int DECODER_ERROR = 2;
    static final int DECODER_INIT = 3;
    static final int DECODER_REPEAT = 4;
    static final int DECODER_SYNCHRO = 5;
    static final int DECODER_TIMEOUT = 6;
    static final int DECODER_STREAM_END = 7;

    public static class RawInfo {
        final int index;
        final long time;
        final boolean synchro;

        RawInfo(int index, long time, boolean synchro) {
            this.index = index;
            this.time = time;
            this.synchro = synchro;
        }
    }

    /**
     * Copy of MediaCodec.BufferInfo for one dequeued output buffer; index is the codec's output
     * buffer index and time its presentation time in microseconds.
     */
    public static class DecodedInfo {
        final int index;
        final long time;
        final int size;
        final int offset;
        final int flags;

        DecodedInfo(int index, long time, int size, int offset, int flags) {
            this.index = index;
            this.time = time;
            this.size = size;
            this.offset = offset;
            this.flags = flags;
        }
    }

    protected final DefaultDrmController drmController;
    protected final AVSynchronizer synchronizer;
	protected final String TAG;

    /**
     * Null whenever no codec exists; every failure path calls releaseDecoder, which sets it back
     * to null.
     */
    protected MediaCodec decoder;
    /**
     * Format of the last accepted sample; resetDecoder compares it by reference, so an equal but
     * distinct object still goes through checkDecoderCanBeKept.
     */
    protected FormatEvent currentRawFormat;
    protected FormatEvent currentInitFormat;
    /**
     * Cleared in createDecoder, so getOutputFormat falls back to the raw format until it is set
     * again.
     */
    protected FormatEvent currentOutputFormat;
    protected FormatEvent dispatchFormat;
    protected abstract DecoderType getType();

    /**
     * Output buffers still held from the codec; the head is the next one to render, drop or read.
     * Video entries carrying data are kept in ascending time order.
     */
    protected List<DecodedInfo> decoded = new ArrayList<DecodedInfo>();
    abstract boolean isVideo();
    abstract boolean isAudio();

    private long currentTime;
    private long currentDuration;

    private byte[] currentKeyId = null;
    protected DefaultDrmSession currentDrmSession = null;
    /**
     * Set when checkDrm changes or loses the session, which stops resetDecoder from taking its
     * unchanged-format fast path; cleanBuffers clears it.
     */
    protected boolean drmReset = false;

    /**
     * Codec-config bytes that updateDecoder queues and then nulls; while null, updateDecoder has
     * nothing to send.
     */
    protected ByteBuffer initInfo = null;
    protected Sample lastInputSample;
    /**
     * While true, input, output and end-of-stream calls return early; only cleanBuffers and
     * performFlush clear it.
     */
    protected boolean flushed = true;
    /**
     * Inputs queued and outputs released since the last configure or flush; isAllDecoded uses
     * their difference to see whether output is still pending.
     */
    protected long inputCounter;
    protected long outputCounter;
    protected boolean vorbis;

    private long internalDecoderLatency = 0;

    /**
     * Identity of the last codec, which lets createDecoder ask for the same codec again when mime
     * and security are unchanged.
     */
    private String currentDecoderName = null;
    private boolean currentSecurity = false;
    private String currentMime = null;
    /**
     * Stays true until the first output buffer is released; it decides between reselectDecoder and
     * getSameDecoder in createDecoder.
     */
    private boolean decoderJustCreated = true;

    /**
     * Legacy buffer arrays from getInputBuffers and getOutputBuffers; they are null after
     * cleanBuffers until startDecoder or performFlush fetches them again.
     */
    private MediaCodec.BufferInfo mBufferInfo;
    private ByteBuffer[] mInputBuffers;
    private ByteBuffer[] mOutputBuffers;

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Abstract methods
    /////////////////////////////////////////////////////////////////////////////////////////////////
    abstract int checkDecoderCanBeKept(FormatEvent newFormat);
    abstract void dispatchFormat();

    /////////////////////////////////////////////////////////////////////////////////////////////////
	// performance helper methods
    /////////////////////////////////////////////////////////////////////////////////////////////////
	private boolean isInternalDecoderLatencyLimit() {
		if(isVideo() &&
				internalDecoderLatency > INTERNAL_DECODER_LATENCY_LIMIT_MICROSEC &&
				inputCounter - outputCounter > INTERNAL_DECODER_FRAMES_LIMIT) {
			synchronizerSetInput();
			return true;
		}
		return false;
	}

    protected void getCapabilities(MediaCodec decoder, String mime) {}

    /**
     * Pops the head entry after decodedIsEmpty has discarded config or empty entries and handled
     * end of stream. It returns the buffer to the codec (render or drop) and updates the
     * synchronizer and, for video, the played or dropped metrics. Any codec exception releases the
     * whole codec.
     */
    private void releaseOutputBuffer(boolean render) {
        if (isValid() && !decodedIsEmpty()) {
            DecodedInfo d = decoded.get(0);
            decoded.remove(0);
            int index = d.index;
            // Runs before the buffer goes back to the codec, so a pending format is published
            // ahead of the frame it applies to.
            dispatchFormat();
            try {
                decoder.releaseOutputBuffer(d.index, render);
                // The cached ByteBuffer is cleared only when the index lies inside the cached
                // array; the codec release above does not depend on it.
                if (index < mOutputBuffers.length) {
                    ByteBuffer bb = mOutputBuffers[index];
                    if (bb != null) {
                        bb.clear();
                    }
                }
                if (isVideo()) {
                    synchronizer.resetVideoInput();
                    synchronizer.setVideoSamplesInDecoderBuffer(decoded.size());
                    if (render)
                        HespMetricsCollector.getCollector().increaseVideoFramesPlayed();
                    else
                        HespMetricsCollector.getCollector().increaseVideoFramesDropped();
                } else {
                    synchronizer.resetAudioInput();
                }
                // After the first released output, a later createDecoder with the same mime and
                // security uses getSameDecoder instead of reselectDecoder.
                decoderJustCreated = false;
                outputCounter++;
            } catch (Exception e) {
                releaseDecoder();
                return;
            }
        }
    }

    protected void resetOutputBuffer(boolean render) {
        releaseOutputBuffer(render);
    }

    protected abstract void setDrmReady();
    protected abstract void setDrmWait();
    protected void setDecoderSurface(Surface surface) {};

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    /////////////////////////////////////////////////////////////////////////////////////////////////

    protected Decoder(AVSynchronizer synchronizer, DefaultDrmController drmController, String tag) {
        TAG = tag;
        decoder = null;
        currentRawFormat = null;
        currentInitFormat = null;
        dispatchFormat = null;
        // The first sample that reaches the fast path must be a sync sample before DECODER_OK is
        // returned.
        waitingSynchroFrame = true;
        this.synchronizer = synchronizer;
        this.drmController = drmController;
    }

    /**
     * Stable insertion by presentation time: the new entry goes after every leading entry whose
     * time is less than or equal. With times [10, 30], a new 20 gives i = 1 and [10, 20, 30], and
     * a new 30 lands after the existing 30.
     */
    private void addDecoded(DecodedInfo decodedInfo) {
        int i = 0;
        for (DecodedInfo d : decoded) {
            if (d.time <= decodedInfo.time)
                i++;
            else
                break;
        }
        decoded.add(i, decodedInfo);
    }

    public void destroy() {
        releaseDecoder();
    }

    /**
     * Only marks the state; with flushed set, resetDecoder skips its fast path and isAllDecoded
     * reports true, so the next sample makes the format decision again.
     */
    public void flush() {
        if (decoder != null) {
            flushed = true;
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Decoder lifecycle
    /////////////////////////////////////////////////////////////////////////////////////////////////
    void releaseDecoder() {
        cleanBuffers();
        if (decoder != null) {
            try { decoder.release(); } catch (Exception e) {}
            decoder = null;
        }
    }

    /**
     * Only called when no codec exists. With the same mime, security and a known name, it asks
     * DecoderSelector for that codec again. Otherwise, or if that fails, it picks a fresh codec
     * for the mime and records whether it is vorbis. On failure the synchronizer receives an error
     * and DECODER_ERROR is returned.
     */
    private int createDecoder(String mime, boolean isSecure) {
        currentOutputFormat = null;
        if (mime.equals(currentMime) && isSecure == currentSecurity && currentDecoderName != null) {
            if(decoderJustCreated)
                decoder =  DecoderSelector.reselectDecoder(currentDecoderName, mime, isSecure, getType());
            else
                decoder =  DecoderSelector.getSameDecoder(currentDecoderName);
        }
        if (decoder == null) {
            currentDecoderName = null;
            vorbis = mime.contains("vorbis");
            decoder =  DecoderSelector.getCodec(mime, isSecure, getType());
        }

        if (decoder != null) {
            getCapabilities(decoder, mime);
            currentMime = mime;
            currentSecurity = isSecure;
            currentDecoderName = decoder.getName();
            Log.i(TAG, "Decoder created successfully with name: " + currentDecoderName + " security: " + currentSecurity + " Mime: " + currentMime);
            return DECODER_OK;
        } else {
            synchronizer.dispatchError();
            return DECODER_ERROR;
        }
    }

    protected void decoderConfigure(FormatEvent format) {
        try {
            // No output surface is passed, and crypto comes from the current DRM session, so a
            // null session configures a clear codec.
            decoder.configure(format.toMediaFormat(), null, getMediaCrypto(), 0);
            currentInitFormat = format;
            // A successful configure resets the counters, the decoded list and
            // waitingSynchroFrame; on failure the codec is released, which setConfiguration reads
            // as DECODER_ERROR.
            cleanBuffers();
        } catch (Exception e) {
            releaseDecoder();
        }
    }

    protected int startDecoder() {
        if (decoder != null) {
            try {
                // The buffer arrays and BufferInfo can be fetched only after start;
                // getDecodedResult and doInput rely on them.
                decoder.start();
                mInputBuffers = decoder.getInputBuffers();
                mOutputBuffers = decoder.getOutputBuffers();
                mBufferInfo = new MediaCodec.BufferInfo();
                return DECODER_OK;
            } catch (Exception e) {
                releaseDecoder();

                return DECODER_INIT;
            }
        }
        return DECODER_INIT;
    }

    /**
     * Forgets all tracked output entries without returning them to the codec, then resets the
     * counters, flags and the synchronizer's input state for this stream.
     */
    protected void cleanBuffers() {
        mOutputBuffers = mInputBuffers = null;
        decoded.clear();
        lastInputSample = null;
        inputCounter = outputCounter = 0;
        initInfo = null;
        flushed = false;
        internalDecoderLatency = 0;
        waitingSynchroFrame = true;
        drmReset = false;
        synchronizerResetInput();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // State Checks
    /////////////////////////////////////////////////////////////////////////////////////////////////

    protected boolean isValid() {
        return decoder != null;
    }

    boolean hasOutput() {
        return isValid() && !decodedIsEmpty();
    }

    // can be called even after EOS and Flush
    boolean isDecodedSynchro() {
        // decodedIsEmpty may first discard a config or empty head entry, so the key-frame bit is
        // tested on the first real frame.
        return !decodedIsEmpty() && (decoded.get(0).flags & BUFFER_FLAG_KEY_FRAME) != 0;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Info retrieval
    /////////////////////////////////////////////////////////////////////////////////////////////////

    public FormatEvent getFormat() {
        return currentRawFormat;
    }

    public FormatEvent getOutputFormat() {
        if (currentOutputFormat == null) return getFormat();
        return currentOutputFormat;
    }

    public boolean isVorbis() {
        return vorbis;
    }

    /**
     * Null when no session is held, which is also the case for clear content.
     */
    protected MediaCrypto getMediaCrypto() {
        return currentDrmSession == null ? null : currentDrmSession.mediaCrypto;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Output buffer management
    /////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean decodedIsEmpty() {
        if (decoded.isEmpty() || flushed) return true;
        DecodedInfo d = decoded.get(0);
        // An entry with no flags counts as output without its size being checked.
        if (d.flags == 0) return false;
        if ((d.flags & BUFFER_FLAG_END_OF_STREAM) != 0) {
            releaseDecoder();
            return true;
        }
        if ((d.flags & BUFFER_FLAG_CODEC_CONFIG) != 0) {
            decoder.releaseOutputBuffer(d.index, false);
            mOutputBuffers[d.index].clear();
            decoded.remove(0);
            return decoded.isEmpty();
        }
        if (d.size == 0) {
            decoder.releaseOutputBuffer(d.index, false);
            mOutputBuffers[d.index].clear();
            decoded.remove(0);
            return decoded.isEmpty();
        }
        else
            return false;
    }

    /**
     * While inputs outnumber released outputs, it tries to queue an end-of-stream buffer without
     * waiting and reports false, so the caller keeps draining. For example, inputs 5 and outputs 3
     * give false. Once the end-of-stream output reaches the head, decodedIsEmpty releases the
     * codec and the next call returns true.
     */
    protected boolean isAllDecoded() {
        if (decoder == null || flushed) return true;
        if (inputCounter > outputCounter) {
            setEndOfStream(0);
            return false;
        }
		return decodedIsEmpty();
    }

    /**
     * Non-blocking poll with a zero timeout.
     */
    public int getDecodedResult() {
        return getDecodedResult(0);
    }

    /**
     *
     * @return 0 when output was dequeued, 4 when none was available, DECODER_INIT /3 when flushed or not valid, 2 when error
     */
    private int getDecodedResult(long timeoutUs) {
        if (flushed) return DECODER_INIT;
        // Handles a pending end-of-stream head first, which may release the codec, so validity is
        // checked only afterwards.
        decodedIsEmpty();
        if (!isValid()) return DECODER_INIT;

        boolean hasOutput = false;
        int index;

        // Loops until the codec has nothing more to give, so one call drains every output buffer
        // that is ready.
        do {
            try {
                index = decoder.dequeueOutputBuffer(mBufferInfo, timeoutUs);
            } catch (Exception e) {
                releaseDecoder();
                return DECODER_ERROR;
            }
            switch (index) {
                case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    // Indexes held in decoded refer to the old array, so they are all returned to
                    // the codec before it is replaced and the list cleared.
                    for (DecodedInfo held : decoded) {
                        try { decoder.releaseOutputBuffer(held.index, false); } catch (Exception e) {}
                    }
                    mOutputBuffers = decoder.getOutputBuffers();
                    decoded.clear();
                    continue;
                case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    MediaFormat format = decoder.getOutputFormat();
                    handleOutputFormat(format);
                    continue;
                case MediaCodec.INFO_TRY_AGAIN_LATER:
                    return hasOutput ? 0 : 4;
                default:
                    break;
            }
            DecodedInfo d = new DecodedInfo(index, mBufferInfo.presentationTimeUs, mBufferInfo.size, mBufferInfo.offset, mBufferInfo.flags);
            // Audio keeps dequeue order. For video, config and empty entries are appended for
            // decodedIsEmpty to discard, while frames with data are sorted by time.
            if (this.isAudio()) {
                decoded.add(d); // no audio lateness sorting needed...
            } else {
                if (mBufferInfo.size == 0 || ((BUFFER_FLAG_CODEC_CONFIG & mBufferInfo.flags) != 0))
                    decoded.add(d);
                else {
                    addDecoded(d);
                    synchronizer.setVideoSamplesInDecoderBuffer(decoded.size());
                }
            }
            hasOutput = true;
        } while (true);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Input buffer management
    /////////////////////////////////////////////////////////////////////////////////////////////////
    void setSkipToSynchroFrame() {
        waitingSynchroFrame = true;
    }

    /**
     * A codec flush invalidates every buffer index, so the counters, arrays, BufferInfo and
     * decoded list are all rebuilt. Some decoders must also be restarted after a flush, as
     * DecoderSelector reports by name.
     */
    private void performFlush() {
        try {
            decoder.flush();
            lastInputSample = null;
            inputCounter = outputCounter = 0;
            mInputBuffers = decoder.getInputBuffers();
            mOutputBuffers = decoder.getOutputBuffers();
            mBufferInfo = new MediaCodec.BufferInfo();
            for (ByteBuffer bb : mInputBuffers) {
                if (bb != null)
                    bb.clear();
            }
            for (ByteBuffer bb : mOutputBuffers) {
                if (bb != null)
                    bb.clear();
            }
            flushed = false;
            decoded.clear();
            waitingSynchroFrame = true;
            synchronizerResetInput();
            if (DecoderSelector.isDecoderFlushNeedsRestart(decoder.getName()))
                decoder.start();
        } catch(Exception e) {
            releaseDecoder();
        }
    }

    private void synchronizerResetInput() {
        if (this.isVideo()) {
            synchronizer.resetVideoInput();
            synchronizer.setVideoSamplesInDecoderBuffer(0);
        } else
            synchronizer.resetAudioInput();
    }

    private void synchronizerSetInput() {
        if (this.isVideo())
            synchronizer.setVideoInput();
        else
            synchronizer.setAudioInput();
    }

    private void setInternalDecoderLatency(long dts, long duration) {
        if (this.isVideo() ) {
            if(!decoded.isEmpty()) {
                internalDecoderLatency = dts - decoded.get(0).time;
            }
            else
                internalDecoderLatency += duration;
        }
    }

    private boolean waitingSynchroFrame;
    /**
     * Queues an empty buffer with the end-of-stream flag and time 0. If no input buffer is free it
     * does nothing, and the next isAllDecoded call tries again.
     */
    private void setEndOfStream(long timeoutUs) {
        if (flushed) return;

        int index;
        try {
            index = decoder.dequeueInputBuffer(timeoutUs);
        } catch (Exception e) {
            releaseDecoder();
            return;
        }
        if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            try {
                decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } catch (Exception e) {
                releaseDecoder();
            }
        }
    }

    protected int checkStreamEnd() {
        if (isAllDecoded())
            return DECODER_STREAM_END;
        return DECODER_REPEAT;
    }

    /**
     * Returns the codec input index used, or a negative value when the codec is flushed, failed or
     * full. A full codec sets the synchronizer's input flag for this stream.
     */
    private int doInput(Sample sample, long timeoutUs) {
        if (flushed) return -1;

        int index = -1;
        try {
            index = decoder.dequeueInputBuffer(timeoutUs);
        } catch (Exception e) {
            releaseDecoder();
            return -1;
        }
        if (index < 0) {
            if (this.isVideo() )
                synchronizer.setVideoInput();
            else
                synchronizer.setAudioInput();
            return index;
        }

        // The per-index getInputBuffer is used when DeviceInfo2 reports support; otherwise the
        // cached legacy array is used.
        ByteBuffer buffer = DeviceInfo2.isSupported() ? decoder.getInputBuffer(index) : mInputBuffers[index];

        buffer.clear();
        // Needs an array-backed sample buffer; it copies getBufferLimit bytes starting at the
        // array offset.
        buffer.put(sample.getBuffer().array(), sample.getBuffer().arrayOffset(), (int) sample.getBufferLimit());

        try {
            // Subsample-encrypted samples go through queueSecureInputBuffer with the sample's
            // CryptoInfo, and all others as plain input of getBufferLimit bytes.
            if (sample.usesSubsamples())
                decoder.queueSecureInputBuffer(index, 0, sample.toCryptoInfo(), sample.getPts(), 0);
            else
                decoder.queueInputBuffer(index, 0, (int) sample.getBufferLimit(), sample.getPts(), 0);
            // Counted only after a successful queue, so isAllDecoded compares against buffers the
            // codec actually accepted.
            inputCounter++;
        }
        catch (Exception e) {
            releaseDecoder();
            return -1;
        }
        lastInputSample = sample;
        return index;
    }

    /**
     * Returns DECODER_OK once the sample is queued and DECODER_REPEAT when the codec has no free
     * input. Otherwise it returns resetDecoder's code, such as DECODER_SYNCHRO for a non-sync
     * sample while a sync sample is awaited. currentTime is updated even when the sample is not
     * queued.
     */
    protected int decodeSample(Sample sample) {
		decodedIsEmpty();
        currentTime = sample.getDts();
        currentDuration = sample.getDuration();
        int input = resetDecoder(sample);
        if (input != DECODER_OK)
            return input;
        if (doInput(sample, 0) >= 0)
            return DECODER_OK;
        else
            return DECODER_REPEAT;
    }

    private int setConfiguration(FormatEvent format) {
        decoderConfigure(format);
        return decoder != null ? DECODER_OK : DECODER_ERROR;
    }

    /**
     * Returns the format unchanged; resetDecoder configures with whatever this returns, so an
     * override can change the configure format.
     */
    FormatEvent getInitFormat(FormatEvent format) {
        return format;
    }

    protected void handleOutputFormat(MediaFormat format) {}

    /**
     * Chooses what to do with the codec for this sample's format. A DRM failure gives
     * DECODER_REPEAT for a sync sample and DECODER_SYNCHRO otherwise. An unchanged format with no
     * DRM change and no flush takes the fast path. Any other format is judged by
     * checkDecoderCanBeKept, and CONFIGURE or RESET verdicts return DECODER_REPEAT until
     * isAllDecoded reports true.
     */
    private int resetDecoder(Sample sample) {
        FormatEvent newFormat = sample.getDecoder();
        if (!checkDrm(sample)) {
            setDrmWait();
            if (sample.isSync())
                return DECODER_REPEAT;
            else
                return DECODER_SYNCHRO;
        } else setDrmReady();

        if (decoder != null) {
            if (newFormat == currentRawFormat && !drmReset && !flushed) {
                if (waitingSynchroFrame)
                    return (waitingSynchroFrame = !sample.isSync()) ? DECODER_SYNCHRO : DECODER_OK;
                return DECODER_OK;
            }
            int keep = checkDecoderCanBeKept(newFormat);
            if (keep == KEEP_DECODER || keep == UPDATE_DECODER || keep == FLUSH_DECODER || isAllDecoded()) {
                if(isVideo())
                    synchronizer.resetDisableSkippingCounter(); // needs to reset on format change
                switch (keep) {
                    case CONFIGURE_DECODER:
                    case RESET_DECODER:
                        releaseDecoder();
                        break;
                    case UPDATE_DECODER:
                        // No free input buffer for the config data returns DECODER_REPEAT without
                        // touching currentRawFormat, so the same sample retries the update.
                        if (!updateDecoder(newFormat)) return DECODER_REPEAT;
                        currentRawFormat = newFormat;
                        if(waitingSynchroFrame = !sample.isSync())
                            return DECODER_SYNCHRO;
                        else
                            return DECODER_OK;
                    case FLUSH_DECODER:
                        if(isVideo()) {
                            // Video flushes in place and asks for the same sample again; audio
                            // falls through to release and recreate.
                            performFlush();
                            return DECODER_REPEAT;
                        } else
                            releaseDecoder();
                        break;
                    case KEEP_DECODER:
                    default:
                        currentRawFormat = newFormat;
                        if ( waitingSynchroFrame = !sample.isSync())
                            return DECODER_SYNCHRO;
                        else
                            return DECODER_OK;
                }
            } else return DECODER_REPEAT;
        }

        if (decoder == null) {
            // Encrypted samples request a secure codec for the format's mime.
            int result = createDecoder(newFormat.getString("mime"), sample.isEncrypted());
            if (result != DECODER_OK) return result;
        }
        currentRawFormat = newFormat;
        currentInitFormat = getInitFormat(newFormat);
        int result = setConfiguration(currentInitFormat);
        if (result == DECODER_OK) result = startDecoder();
        if (result == DECODER_OK)
            return (waitingSynchroFrame = !sample.isSync()) ? DECODER_SYNCHRO : DECODER_OK;

        return result;
    }

    private boolean checkDrm(Sample sample) { // false means: cannot decrypt
        if (!sample.isEncrypted()) return true;

        // A session whose keys are not loaded is dropped, so the key is looked up again below.
        if (currentDrmSession != null && !currentDrmSession.keysLoaded) {
            currentKeyId = null;
            currentDrmSession = null;
        }

        byte[] keyId = sample.getKeyId();
        // An unchanged key id needs no work; Arrays.equals also treats two null ids as equal.
        if (Arrays.equals(currentKeyId, keyId)) return true;

        // The current session already holds this key, so only the key id changes and no codec
        // reset is needed.
        if (currentDrmSession != null && currentDrmSession.hasKeyId(keyId)) {
            currentKeyId = keyId;
            return true;
        }

        // A newly acquired session sets drmReset so resetDecoder reconsiders the codec with the
        // new MediaCrypto. Failure also sets drmReset and reports that the sample cannot be
        // decrypted.
        DefaultDrmSession session = drmController.acquireSession(keyId, currentDrmSession);
        if(session != null) {
            currentDrmSession = session;
            currentKeyId = keyId;
            drmReset = true;
            return true;
        }

        currentDrmSession = null;
        currentKeyId = null;
        drmReset = true;
        return false;
    }

    /**
     * Sends pending codec-config data to the running codec without reconfiguring it. With nothing
     * pending, or while flushed, it reports success at once. It returns false when no input buffer
     * is free or the codec fails.
     */
    private boolean updateDecoder(FormatEvent format) {
        if (initInfo == null || flushed) return true;

        try {
            int index = decoder.dequeueInputBuffer(0);
            
            if (index >= 0) {
                ByteBuffer buffer = DeviceInfo2.isSupported() ? decoder.getInputBuffer(index) : mInputBuffers[index];
                buffer.clear();
                buffer.put(initInfo.array(), initInfo.arrayOffset(), initInfo.remaining());
                // Flag value 2 is MediaCodec's codec-config flag, so the bytes are taken as
                // configuration rather than a frame.
                decoder.queueInputBuffer(index, 0, initInfo.remaining(), 0, 2);
                initInfo = null;
                currentInitFormat = format;
                return true;
            }
        } catch (Exception e) {
            releaseDecoder();
        }
        return false;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    long getCurrentDuration() {
        return currentDuration;
    }

    /**
     * Presentation time of the head frame, or the last input's decode time when nothing is
     * decoded.
     */
    public long getDecodedTime() {
        return !decodedIsEmpty() ? decoded.get(0).time : currentTime;
    }

    int getDecodedSize() {
        return !decodedIsEmpty() ? decoded.get(0).size : 0;
    }

    boolean hasDecoded() {
        return !decodedIsEmpty();
    }
    /**
     * Copies exactly outData.length bytes from the head buffer's current position and advances it;
     * ByteBuffer.get throws if fewer remain. The head entry is not removed, and null is returned
     * when there is no output.
     */
    ByteBuffer getDecodedData(byte outData[]) {
        ByteBuffer decodedData = null;
        if (!decodedIsEmpty()) {
            int index = decoded.get(0).index;
            decodedData = DeviceInfo2.isSupported() ? decoder.getOutputBuffer(index) : mOutputBuffers[index];
            decodedData.get(outData);
        }
        return decodedData;
    }
}
