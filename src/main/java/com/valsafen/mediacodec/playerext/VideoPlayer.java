/*
 * Video side of playback, built on AbstractPlayer with a VideoDecoder and an AVSynchronizer. Its
 * hooks turn each decoded frame's time into a status code, either from the synchronizer or, during
 * a seek, from seekFrameStatus, and then reset the decoder's output buffer according to that code.
 * The constructor registers the player as the synchronizer's video listener.
 */
package com.valsafen.mediacodec.playerext;

import android.view.Surface;

import com.valsafen.android.internal.hesp.buffer.BufferController;
import com.valsafen.android.internal.hesp.buffer.Sample;
import com.valsafen.android.internal.drm.DefaultDrmController;
import com.valsafen.android.internal.hesp2.HespConfig;
import com.valsafen.android.internal.hesp2.TimeUtils;

public class VideoPlayer extends AbstractPlayer
                         implements PlayerConstants, AVSynchronizer.SynchronizerVideoListener
{
    private static final String TAG = "HESP_VideoPlayer";

    private static final long CORRECTION_OF_SEEK_FINISHED_TIME = 1000L;
    /**
     * Not final, so it can change at runtime; processNoSamples copies it into shouldOutput on each
     * call made while a seek is active.
     */
    private static boolean SHOW_SYNCHRO_FRAME_AFTER_SEEKING = false;

    // INITIALIZATION, START, STOP, FLUSH...
    public VideoPlayer(AVSynchronizer synchronizer, DefaultDrmController drmController, BufferController buffer)
    {
        super(new VideoDecoder(synchronizer, drmController), synchronizer, buffer, HespConfig.threadPriorityA, TAG);

        start();

        synchronizer.setVideoListener(this);
    }

    @Override
    public void flush()
    {
        super.flush();
    }

    @Override
    public void clean()
    {
        flush();
    }

    @Override
    public void pause()
    {
        super.pause();
    }


    // ONLY VIDEO PART
    @Override
    protected void processStreamEnd() {
        synchronizer.dispatchVideoStreamEnd();
    }

    @Override
    protected boolean isAudio() { return false; }
    @Override
    protected boolean isVideo() { return true; }

    Sample getSampleForAfterSetSurface() { return ((VideoDecoder)hespDecoder).getSampleForAfterSetSurface(); }

    public boolean hasDecoded() { return hespDecoder.hasDecoded(); }

    private boolean isSeekActive() { return synchronizer.isVideoSeeking(); }

    @Override
    protected boolean isStateForSeekCommand() {
        // While the synchronizer reports an invalid surface, seek commands are refused whatever
        // the base class check would say.
        if (synchronizer.isSurfaceInvalid()) {
            return false;
        }
        return super.isStateForSeekCommand();
    }

    /**
     * Returns 0 and ends the seek once the frame is within 1000 of the seek target. For a target
     * of 5000, a frame at 4200 gives 5200, which is at least 5000, so the seek finishes; a frame
     * at 3900 gives 4900, so the result is 2 or 4 depending on isDecodedSynchro.
     */
    private synchronized int seekFrameStatus(long frameTime, long amount) {
        if (frameTime + CORRECTION_OF_SEEK_FINISHED_TIME >= synchronizer.getVideoSeekingTime()) {
            seekFinished();
            return 0;
        } else if (hespDecoder.isDecodedSynchro()) {
            return 2;
        } else {
            return 4;
        }
    }

    @Override
    protected void processDelay() { synchronizer.checkVideoDelay(); }

    @Override
    protected synchronized boolean processNoSamples() {
        if (isSeekActive()) {
            // A true flag makes the next renderSample reset the output buffer with true and return
            // 0 without looking at the status.
            shouldOutput = SHOW_SYNCHRO_FRAME_AFTER_SEEKING;
            TimeUtils.sleep(30);
            return true;
        }
        if (hespDecoder.hasDecoded()) {
            return false;
        }
        synchronizer.noVideoSamples();
        return true;
    }

    @Override
    protected int renderSample()
    {
        long    decodedTime     = hespDecoder.getDecodedTime();
        long    decodedDuration = hespDecoder.getCurrentDuration();
        // The status is worked out before the shouldOutput check, so seekFrameStatus can end the
        // seek even for a frame that the shouldOutput branch then takes.
        int     pending         = isSeekActive() ?
                                    seekFrameStatus(decodedTime, decodedDuration) :
                                    synchronizer.getVideoStatus(decodedTime, decodedDuration);

        if (shouldOutput)
        {
            shouldOutput = false;
            hespDecoder.resetOutputBuffer(true);
            return 0;
        }

        // Codes 2 and 4 reset the buffer with false. Code 3 also sets skip-to-synchro-frame, and
        // code 1 returns 1 without touching the output buffer.
        switch (pending)
        {
            case 0:
                hespDecoder.resetOutputBuffer(true);
                return 0;

            case 1:
                return 1;

            case 2:
            case 4:
                hespDecoder.resetOutputBuffer(false);
                return 0;

            case 3:
                hespDecoder.setSkipToSynchroFrame();
                hespDecoder.resetOutputBuffer(true);
                return 0;
        }

        return 0; // unknown status
    }


    // SEEKING & SEEK_TO
    @Override
    protected void seekFinished() {
        player_state = 2;
        synchronizer.endVideoSeeking();
    }

    // SURFACE
    public synchronized void setSurface(Surface surface) {
        // While player_state is 4, the decoder surface is left as it was.
        if (player_state != 4)
            hespDecoder.setDecoderSurface(surface);
    }

}
