package com.valsafen.android.internal.hesp;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * The format of the samples from some point of a track on: what their decoder is configured with.
 */
public class FormatEvent {

    private final MediaFormat mediaFormat;

    public FormatEvent(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    /**
     * A copy of the format, to configure a decoder with.
     */
    public MediaFormat toMediaFormat() {
        return new MediaFormat(mediaFormat);
    }

    public String getString(String key) {
        return mediaFormat.getString(key);
    }

    /**
     * The codec configuration data under the key ("csd-0", "csd-1"), or null.
     */
    public ByteBuffer getCodecSpecificData(String key) {
        return mediaFormat.containsKey(key) ? mediaFormat.getByteBuffer(key) : null;
    }

    public int getInteger(String key) {
        return mediaFormat.containsKey(key) ? mediaFormat.getInteger(key) : 0;
    }

    @Override
    public String toString() {
        return "FormatEvent{" + mediaFormat + "}";
    }
}
