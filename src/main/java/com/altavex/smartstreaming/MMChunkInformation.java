package com.altavex.smartstreaming;

/** A segment the player requested (bitrate in bits per second, times in milliseconds). */
public class MMChunkInformation {
    public String resourceURL;
    public Integer trackId;
    public Integer bitrate;
    public Long startTime;
    public Long duration;
    public Long bytesLoaded;
    public Long loadDurationMs;
}
