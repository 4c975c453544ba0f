package com.valsafen.mediacodec.util;

/**
 * The outcome of a seek.
 */
public interface SeekCallBack {
    void onSeekComplete();

    void onSeekError(String error);
}
