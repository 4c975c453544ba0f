/*
 * Holds a target buffer and an ABR strategy behind the Abr interface. Each setter replaces the
 * stored value and each getter returns it. The defaults are 0 and a freshly built strategy
 * configuration.
 */
package com.valsafen.android.internal.abr

import com.valsafen.android.api.abr.Abr
import com.valsafen.android.api.abr.AbrStrategyConfiguration

class AbrConfiguration constructor(
    targetBuffer: Int = 0,
    abrStrategy: AbrStrategyConfiguration = AbrStrategyConfiguration.Builder().build()
) : Abr {

    /**
     * Constructor arguments are only starting values, and the setters overwrite them in place.
     */
    private var abrStrategy: AbrStrategyConfiguration = abrStrategy
    private var targetBuffer: Int = targetBuffer

    override fun setAbrStrategy(abrStrategyConfiguration: AbrStrategyConfiguration) {
        abrStrategy = abrStrategyConfiguration
    }

    override fun setTargetBuffer(targetBuffer: Int) {
        this.targetBuffer = targetBuffer
    }

    override fun getTargetBuffer(): Int {
        return targetBuffer
    }

    override fun getAbrStrategy(): AbrStrategyConfiguration {
        return abrStrategy
    }

}
