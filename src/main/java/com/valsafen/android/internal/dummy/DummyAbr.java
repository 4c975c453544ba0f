/*
 * Abr that always reports one strategy configuration, built once from default builder settings,
 * and a target buffer of 0; both setters discard their argument, so the getters never change.
 */
package com.valsafen.android.internal.dummy;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.abr.AbrStrategyConfiguration;

public class DummyAbr implements Abr {
    private static final AbrStrategyConfiguration DUMMY_STRATEGY_CONFIGURATION = new AbrStrategyConfiguration.Builder().build();


    @Override
    public AbrStrategyConfiguration getAbrStrategy() {
        return DUMMY_STRATEGY_CONFIGURATION;
    }

    @Override
    public int getTargetBuffer() {
        return 0;
    }

    @Override
    public void setAbrStrategy(AbrStrategyConfiguration abrStrategy) {
        // Ignored
    }

    @Override
    public void setTargetBuffer(int targetBuffer) {
        // Ignored
    }
}
