package com.npaw.analytics.video

import java.util.concurrent.atomic.AtomicBoolean

/** The state of a view, changed atomically by its adapter's task thread. */
class VideoFlags {
    private val initialized = AtomicBoolean(false)
    private val started = AtomicBoolean(false)
    private val stopping = AtomicBoolean(false)
    private val adInitialized = AtomicBoolean(false)
    private val adStarted = AtomicBoolean(false)
    private val adConnected = AtomicBoolean(false)
    private val adBreakStarted = AtomicBoolean(false)
    private val adManifestSent = AtomicBoolean(false)

    fun isInitialized() = initialized
    fun isStarted() = started
    fun isStopping() = stopping
    fun isAdInitialized() = adInitialized
    fun isAdStarted() = adStarted
    fun isAdConnected() = adConnected
    fun isAdBreakStarted() = adBreakStarted
    fun isAdManifestSent() = adManifestSent

    fun reset() {
        initialized.set(false)
        started.set(false)
        adInitialized.set(false)
        adStarted.set(false)
        adConnected.set(false)
        adBreakStarted.set(false)
        adManifestSent.set(false)
    }

    /** The flags, read only */
    inner class View {
        val isInitialized: Boolean get() = initialized.get()
        val isStarted: Boolean get() = started.get()
        val isStopping: Boolean get() = stopping.get()
        val isAdInitialized: Boolean get() = adInitialized.get()
        val isAdStarted: Boolean get() = adStarted.get()
        val isAdConnected: Boolean get() = adConnected.get()
        val isAdBreakStarted: Boolean get() = adBreakStarted.get()
        val isAdManifestSent: Boolean get() = adManifestSent.get()
    }
}
