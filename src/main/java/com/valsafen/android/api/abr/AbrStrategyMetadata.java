package com.valsafen.android.api.abr;

/**
 * Parameters of an {@link AbrStrategyConfiguration}: the bitrate to start with, in bits per second.
 */
public class AbrStrategyMetadata {
    private final Integer bitrate;

    private AbrStrategyMetadata(Integer bitrate) {
        this.bitrate = bitrate;
    }

    public Integer getBitrate() {
        return bitrate;
    }

    public static class Builder {
        private Integer bitrate;

        public Builder setBitrate(Integer bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public AbrStrategyMetadata build() {
            return new AbrStrategyMetadata(bitrate);
        }
    }
}
