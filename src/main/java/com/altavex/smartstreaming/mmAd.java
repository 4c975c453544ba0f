package com.altavex.smartstreaming;

/** A server-side inserted ad of a stream (times in seconds). */
public class mmAd {
    public String adId;
    public String adServer;
    public String streamType;
    /** PRE, MID or POST */
    public String position;
    public long adDuration;
    public long startTime;
    public long adCurrentPlaybackTimeInSec = -1;

    public String getAdId() {
        return adId;
    }

    public long getAdDuration() {
        return adDuration;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getAdServer() {
        return adServer;
    }

    public String getPosition() {
        return position;
    }

    public long getAdCurrentPlaybackTimeInSec() {
        return adCurrentPlaybackTimeInSec;
    }
}
