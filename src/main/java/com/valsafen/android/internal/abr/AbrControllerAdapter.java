package com.valsafen.android.internal.abr;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.abr.AbrStrategyConfiguration;
import com.valsafen.android.api.abr.AbrStrategyMetadata;
import com.valsafen.android.api.abr.AbrStrategyType;
import com.valsafen.android.core.player.abr.AbrControllerBridge;

/**
 * Adapter for {@link AbrControllerBridge} that bridges the two {@link AbrStrategyType} by translating from bridge to API or the other way around. This
 * class serves as a breakout between the internal API and the public API for the Adaptive Bitrate (ABR) controller.
 */
public class AbrControllerAdapter implements Abr {

    /**
     * The bridge connecting to the native core
     */
    private final AbrControllerBridge abrController;

    /**
     * Initializes this adapter with the specified bridge
     *
     * @param abrController the bridge to adapt
     */
    public AbrControllerAdapter(AbrControllerBridge abrController) {
        this.abrController = abrController;
    }

    @Override
    public int getTargetBuffer() {
        return abrController.getTargetBuffer();
    }

    @Override
    public void setTargetBuffer(int targetBuffer) {
        abrController.setTargetBuffer(targetBuffer);
    }

    /**
     * Passes the strategy type and, when present, the metadata bitrate to the bridge
     *
     * @param abrStrategyConfiguration configuration containing the strategy type with metadata
     */
    @Override
    public void setAbrStrategy(AbrStrategyConfiguration abrStrategyConfiguration) {
        // The configuration's type must be non-null, because switching on a null enum throws
        // NullPointerException. A missing metadata object passes a null bitrate to the bridge.
        abrController.setAbrStrategy(
                toBridgeStrategyType(abrStrategyConfiguration.getType()),
                abrStrategyConfiguration.getMetadata() != null ? abrStrategyConfiguration.getMetadata().getBitrate() : null);
    }

    /**
     * Builds the configuration from the bridge's strategy type and initial bitrate
     *
     * @return the active ABR strategy configuration
     */
    @Override
    public AbrStrategyConfiguration getAbrStrategy() {
        // Type and metadata are read from the bridge on each call, so the result reflects the
        // bridge's current state.
        return new AbrStrategyConfiguration.Builder()
                .setType(toApiStrategyType(abrController.getStrategyType()))
                .setMetadata(buildMetadata())
                .build();
    }

    /**
     * Returns null when the bridge has no initial bitrate, so the built configuration then carries
     * no metadata.
     */
    public final AbrStrategyMetadata buildMetadata() {
        if (abrController.getInitialBitrate() != null) {
            return new AbrStrategyMetadata.Builder().setBitrate(abrController.getInitialBitrate()).build();
        }
        return null;
    }

    /**
     * A null or unlisted bridge type maps to BANDWIDTH, so callers always get a non-null API type.
     */
    public final AbrStrategyType toApiStrategyType(AbrControllerBridge.StrategyType strategyType) {
        if (strategyType == null) {
            return AbrStrategyType.BANDWIDTH;
        }
        switch (strategyType) {
            case QUALITY:
                return AbrStrategyType.QUALITY;
            case PERFORMANCE:
                return AbrStrategyType.PERFORMANCE;
            case BANDWIDTH:
            default:
                return AbrStrategyType.BANDWIDTH;
        }
    }

    /**
     * Reverse of toApiStrategyType. Unlisted values fall back to BANDWIDTH, but a null argument
     * throws NullPointerException in the switch.
     */
    public final AbrControllerBridge.StrategyType toBridgeStrategyType(AbrStrategyType strategyType) {
        switch (strategyType) {
            case QUALITY:
                return AbrControllerBridge.StrategyType.QUALITY;
            case PERFORMANCE:
                return AbrControllerBridge.StrategyType.PERFORMANCE;
            case BANDWIDTH:
            default:
                return AbrControllerBridge.StrategyType.BANDWIDTH;
        }
    }
}
