package com.valsafen.mediacodec.playerext;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.valsafen.android.api.settings.DecoderType;
import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.hesp.FormatEvent;
import com.valsafen.android.internal.hesp.FormatFactory;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.mediacodec.metrics.HespMetricsCollector;

import java.nio.ByteBuffer;

public class VideoDecoder extends Decoder {

    private MediaCodecWrapper.VideoDecoderCapabilities capabilities;
    private MediaFormat updatedMediaFormat;
    private static final String TAG = "THEO_VideoDecoder";
    private static boolean UPDATE_ALWAYS_IF_DASHING_TRUE = true;

    private int dispatchWidth = 0;
    private int dispatchHeight = 0;

    private Surface surface = null; // for output
    private volatile Surface oldsurface; // for check that the surface is not broken
    private boolean isSetOutputSurface = false;

    @Override
    public void destroy() {
        this.releaseDecoder(); // destroy decoder
        surface = null;
    }

    @Override
    protected void dispatchFormat() {
        // This is a reference comparison. A format with non-positive size is not stored, so it is
        // checked again on the next call.
        if (this.dispatchFormat != this.currentRawFormat) {
            if (this.currentRawFormat != null) {
                int width = this.currentRawFormat.getInteger("width");
                int height = this.currentRawFormat.getInteger("height");
                if (width != dispatchWidth || height != dispatchHeight) {
                    if (width > 0 && height > 0) {
                        dispatchWidth = width;
                        dispatchHeight = height;
                        this.dispatchFormat = this.currentRawFormat;
                        this.synchronizer.dispatchVideoFormat(width, height, this.synchronizer.getVideoDuration());
                    }
                }
            }
        }
    }

    @Override
    protected void getCapabilities(MediaCodec codec, String decoderName) {
        capabilities = MediaCodecWrapper.getVideoCapabilities(decoder, decoderName);
        isSetOutputSurface = DecoderSelector.isSetOutputSurfaceWorks(decoder);
    }

    @Override
    public synchronized long getDecodedTime() {
        // Without a usable surface, the playback position is reported instead of the decoded
        // position.
        if (isSurfaceInvalid()) {
            return super.getCurrentTime();
        }
        return super.getDecodedTime();
    }

    @Override
    protected DecoderType getType() {
        return DecoderType.VIDEO;
    }

    @Override
    protected boolean isValid() {
        return super.isValid() && !isSurfaceInvalid();
    }

    @Override
    synchronized void releaseDecoder() {
        super.releaseDecoder();
        oldsurface = null;
    }

    @Override
    public synchronized void resetOutputBuffer(boolean flush) {
        if (!isSurfaceInvalid()) {
            super.resetOutputBuffer(flush);
        }
    }

    @Override
    public synchronized void setDecoderSurface(Surface surface) {
        // Changing the surface releases the decoder so a new one is configured for the new
        // surface. oldsurface keeps the previous one.
        if (this.surface != surface) {
            oldsurface = this.surface;
            this.surface = surface;
            this.releaseDecoder(); // destroy decoder

            decoder = null;
        }
    }

    @Override
    protected void setDrmReady() {
        synchronizer.videoDrmStart();
    }

    @Override
    protected void setDrmWait() {
        synchronizer.videoDrmWait();
    }

    // Surface methods

    public Sample getSampleForAfterSetSurface() {
        // The last input sample can be re-fed only if setOutputSurface works and no sync frame was
        // dropped meanwhile. Otherwise null is returned, and decoding must wait for the next sync
        // frame.
        if (isSetOutputSurfaceValid() && !synchroFramePassedWhileSurfaceInvalid) {
            return this.lastInputSample;
        }

        return null;
    }

    private boolean isSetOutputSurfaceValid() {
        return decoder != null && isSetOutputSurface;
    }


    //------------------------------------------------------------------------------------
    // Creator
    //------------------------------------------------------------------------------------

    public VideoDecoder(AVSynchronizer synchronizer, DefaultDrmController drmController) {
        super(synchronizer, drmController, TAG);
    }


    // Decoder methods

    private boolean isSurfaceInvalid() {
        return surface == null || !surface.isValid();
    }

    // When surface is not set or not valid
    // Decoder should mark the SyncFrame to get the decoder with SurfaceVideo again
    // while there were only non Sync frames, it was useless to process them by decoder which can't find reference frame
    private boolean synchroFramePassedWhileSurfaceInvalid = false;

    @Override
    public synchronized int decodeSample(Sample sample) {
        if (sample.isEndOfStream()) {
            return checkStreamEnd();
        }

        if (isSurfaceInvalid()) {
            // Until a format is known, the caller is told to break and wait (3). After that,
            // samples are dropped with 1.
            if (this.currentRawFormat == null) {
                return 3; // break and wait
            }
            // remember that a sync frame was skipped while the output surface is invalid
            if (sample.isSync()) {
                synchroFramePassedWhileSurfaceInvalid = true;
            }
            return 1;
        }

        // A valid surface clears the mark, so later surface loss is tracked afresh.
        synchroFramePassedWhileSurfaceInvalid = false;

        return super.decodeSample(sample);
    }


    @Override
    public void decoderConfigure(FormatEvent format) {

        try {
            MediaFormat mediaFormat = format.getMediaFormat();
            // CHECK and UPDATE mediaFormat for MAX SIZE
            this.updatedMediaFormat = FormatFactory.applyMaxSize(mediaFormat, capabilities.maxwidth, capabilities.maxheight);
            if (surface != null && surface.isValid()) {
                oldsurface = surface;
                decoder.configure(updatedMediaFormat, surface, getMediaCrypto(), 0);
                currentInitFormat = format;
                cleanBuffers();
            } else {
                // completely broken situation surface is invalid
                releaseDecoder();
            }
        } catch (Exception e) {
            releaseDecoder();
        }
    }

    /**
     * Check format changing
     */
    @Override
    int checkDecoderCanBeKept(FormatEvent format) {
        // Results: 0 keep, 1 reconfigure, 2 full reinit, 3 new decoder with the init buffer
        // queued. 4 replaces 0, and replaces 1 or 3 in the dashing branch, whenever flushed is
        // set.
        int updateType = 0; // 0 - not update decoder// 1 - reconfigure only// 2 - completely reinit (don't clean buffers in decoder)// 3 - build now decoder and queue init (old method)
        if (FormatFactory.isCompatible(currentInitFormat, format)) {
            boolean canBeKept = FormatFactory.canKeepDecoder(currentInitFormat, format);
            if (!canBeKept || !FormatFactory.isSameConfiguration(currentInitFormat, format)) {
                // if size is going beyond static max -> use
                if (this.capabilities.dashing) {
                    if (canBeKept && this.capabilities.isMaxValues()) {
                        updateType = flushed ? 4 : 0; // For dashing with keepers we just don't do anything. Size can exceed limits without producing issues.
                    } else if (this.capabilities.isMaxValues() || VideoDecoder.UPDATE_ALWAYS_IF_DASHING_TRUE) {
                        // check codecCopnfig userBuffer
                        this.initInfo = FormatFactory.getCodecConfigBuffer(format.getMediaFormat());
                        updateType = flushed ? 4 : this.initInfo != null ? 3 : 1; // For dashing with keepers we just reconfigure and keep it stored. Size can exceed limits without producing issues.
                    } else {
                        updateType = 1; // For dashing with keepers we just reconfigure and keep it stored. Size can exceed limits without producing issues.
                    }
                } else {
                    // if size lesser strict max -> reinit
                    updateType = 1; // For non dashing streams with decoders with keepers we just reconfigure and keep it stored. Size can exceed limits without producing issues.
                }
            } else {
                updateType = flushed ? 4 : 0; // We have now decoder with keeper with size greater than needed actually. We can and want to keep it.
            }
        } else {
            updateType = 2; // for sure reinit
        }
        // Metrics are counted before the DRM override below, so a DRM-forced 2 is not counted as a
        // reset.
        if (updateType == 2) {
            HespMetricsCollector.getCollector().increaseVideoDecoderResets();
        } else if (updateType == 1 || updateType == 3) {
            HespMetricsCollector.getCollector().increaseVideoDecoderReinits();
        }
        // A DRM reset always forces a full reinit and drops any codec config buffer.
        if (this.drmReset && updateType != 2) {
            updateType = 2;
            this.initInfo = null;
        }

        // The flushed flag is consumed by a single check.
        flushed = false;
        return updateType;
    }

    @Override
    boolean isAudio() {
        return false;
    }

    @Override
    boolean isVideo() {
        return true;
    }
}
