package com.npaw.analytics.video.ads

/** Hears the ad events an ad adapter fires, with their parameters. */
interface AdAdapterEventListener {
    fun onStart(params: MutableMap<String, String>)
    fun onJoin(params: MutableMap<String, String>)
    fun onPause(params: MutableMap<String, String>)
    fun onResume(params: MutableMap<String, String>)
    fun onStop(params: MutableMap<String, String>)
    fun onBufferEnd(params: MutableMap<String, String>)
    fun onError(params: MutableMap<String, String>)
    fun onClick(params: MutableMap<String, String>)
    fun onAdInit(params: MutableMap<String, String>)
    fun onQuartile(params: MutableMap<String, String>)
    fun onManifest(params: MutableMap<String, String>)
    fun onAdBreakStart(params: MutableMap<String, String>)
    fun onAdBreakStop(params: MutableMap<String, String>)
}
