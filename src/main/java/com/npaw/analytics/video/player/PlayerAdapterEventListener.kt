package com.npaw.analytics.video.player

/** Hears the view events a player adapter fires, with their parameters. */
interface PlayerAdapterEventListener {
    fun onStart(params: MutableMap<String, String>)
    fun onJoin(params: MutableMap<String, String>)
    fun onPause(params: MutableMap<String, String>)
    fun onResume(params: MutableMap<String, String>)
    fun onStop(params: MutableMap<String, String>)
    fun onBufferEnd(params: MutableMap<String, String>)
    fun onSeekEnd(params: MutableMap<String, String>)
    fun onError(params: MutableMap<String, String>)
    fun onVideoEvent(params: MutableMap<String, String>)
}
