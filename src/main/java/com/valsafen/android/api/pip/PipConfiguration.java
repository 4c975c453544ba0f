package com.valsafen.android.api.pip;

/**
 * Enables picture-in-picture for a player (see {@link com.valsafen.android.api.ValsaFenConfig.Builder#pipConfiguration}).
 */
public class PipConfiguration {
    private PipConfiguration() {
    }

    public static class Builder {
        public PipConfiguration build() {
            return new PipConfiguration();
        }
    }
}
