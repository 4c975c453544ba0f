package com.valsafen.android.api.abr;

/**
 * The adaptive bitrate strategy: its type and, optionally, the bitrate to start with.
 */
public class AbrStrategyConfiguration {
    private final AbrStrategyType type;
    private final AbrStrategyMetadata metadata;

    private AbrStrategyConfiguration(AbrStrategyType type, AbrStrategyMetadata metadata) {
        this.type = type;
        this.metadata = metadata;
    }

    public AbrStrategyType getType() {
        return type;
    }

    public AbrStrategyMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private AbrStrategyType type = AbrStrategyType.BANDWIDTH;
        private AbrStrategyMetadata metadata;

        public Builder setType(AbrStrategyType type) {
            this.type = type;
            return this;
        }

        public Builder setMetadata(AbrStrategyMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public AbrStrategyConfiguration build() {
            return new AbrStrategyConfiguration(type, metadata);
        }
    }
}
