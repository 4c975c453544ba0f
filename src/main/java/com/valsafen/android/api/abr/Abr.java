package com.valsafen.android.api.abr;

/**
 * The adaptive bitrate settings of the player.
 */
public interface Abr {
    AbrStrategyConfiguration getAbrStrategy();

    void setAbrStrategy(AbrStrategyConfiguration abrStrategy);

    /**
     * @return how much media the player buffers ahead, in seconds.
     */
    int getTargetBuffer();

    void setTargetBuffer(int targetBuffer);
}
