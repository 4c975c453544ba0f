/*
 * Holds the chosen cast strategy, set through Builder, which falls back to MANUAL when
 * castStrategy is never called.
 */
package com.valsafen.android.api.cast

class CastConfiguration private constructor(
        val castStrategy: CastStrategy) {

    class Builder {
        private var castStrategy = CastStrategy.MANUAL

        fun castStrategy(strategy: CastStrategy) = apply { this.castStrategy = strategy }

        fun build(): CastConfiguration =
                CastConfiguration(castStrategy)
    }

}
