package com.valsafen.android.core.player.configuration;

import com.valsafen.android.api.network.NetworkConfiguration;

/**
 * The settings of a player that its JavaScript core reads when it starts.
 */
public class PlayerConfiguration {
    private final Integer liveOffset;
    private final NetworkConfiguration networkConfiguration;

    public PlayerConfiguration(Integer liveOffset, NetworkConfiguration networkConfiguration) {
        this.liveOffset = liveOffset;
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * @return how far behind the live edge a live stream plays, in seconds, or null for the core's default.
     */
    public Integer getLiveOffset() {
        return liveOffset;
    }

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }
}
