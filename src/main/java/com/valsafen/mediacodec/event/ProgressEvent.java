package com.valsafen.mediacodec.event;

/**
 * Media data was appended to a buffer.
 */
public class ProgressEvent extends Event<ProgressEvent> {
    /**
     * The playback position when the data was appended, in microseconds.
     */
    public final long currentTime;

    public ProgressEvent(long currentTime) {
        super(MediaControllerEventTypes.PROGRESS);
        this.currentTime = currentTime;
    }
}
