package com.valsafen.android.api.source.ssai

/**
 * The server-side ad insertion of a source, and the integration that handles it.
 */
abstract class SsaiDescription protected constructor(val integration: SsaiIntegration)
