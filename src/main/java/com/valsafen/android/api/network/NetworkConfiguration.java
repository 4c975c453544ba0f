package com.valsafen.android.api.network;

/**
 * The timeouts of the HTTP requests of the player, in milliseconds (0: the platform's default).
 */
public class NetworkConfiguration {
    private final int connectTimeout;
    private final int readTimeout;

    public NetworkConfiguration(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
