/*
 * Bridges adaptive bitrate control: a strategy chosen from three types with an optional bandwidth,
 * initial bitrate and bandwidth values, and buffer window and target settings in milliseconds.
 */
package com.valsafen.android.core.player.abr;

public interface AbrControllerBridge {
    enum StrategyType {
        PERFORMANCE,
        QUALITY,
        BANDWIDTH
    }

    void setAbrStrategy(StrategyType strategyType, Integer bandwidthBps);

    StrategyType getStrategyType();

    Integer getInitialBitrate();

    int getInitialBandwidth();

    int getBufferLookbackWindow();

    void setBufferLookbackWindow(int ms);

    int getTargetBuffer();

    void setTargetBuffer(int ms);
}
