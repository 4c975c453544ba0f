package com.valsafen.android.api.source.ssai

/**
 * Specialization of [SsaiDescription] used to describe some custom SSAI integration.
 * This should be sub-classed to support custom integrations.
 */
abstract class CustomSsaiDescription protected constructor() :
    SsaiDescription(SsaiIntegration.CUSTOM) {
    /**
     * The custom integration identifier.
     */
    abstract val customIntegration: String
}
