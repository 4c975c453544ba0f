/*
 * Keeps the player's integrations in one list, re-sorted by type after every add, and fans player
 * calls out over it. Adding an integration registers it with the lifecycle manager, hands ad types
 * to the ads manager and builds a cast controller for a cast integration. Removing one undoes the
 * listener and ads steps and destroys it. A source is passed through the integrations as a chain,
 * where each one receives the previous one's output.
 */
package com.valsafen.android.internal.player2

import com.valsafen.android.api.Integration
import com.valsafen.android.api.IntegrationType
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.InternalIntegration
import com.valsafen.android.internal.cast.chromecast.InternalCastIntegration
import com.valsafen.android.internal.castcontroller.CastController
import com.valsafen.android.internal.lifecycle.LifecycleManager
import com.valsafen.android.internal.linearity.AdsManager2
import com.valsafen.android.internal.util.ResultCallback
import java.util.Stack
import java.util.concurrent.CopyOnWriteArrayList

internal class IntegrationManager(
    private val lifecycleManager: LifecycleManager,
    private val adsImpl: AdsManager2
) {

    /**
     * Kept in type order by sortByType. Being copy-on-write, every loop below walks a snapshot of
     * the list.
     */
    private val integrations = CopyOnWriteArrayList<InternalIntegration>()
    /**
     * Created by add for a CAST integration that is an InternalCastIntegration, or replaced
     * directly through setCast.
     */
    private var cast: CastController? = null

    fun getCast(): CastController? {
        return cast
    }

    fun setCast(cast: CastController?) {
        this.cast = cast
    }

    fun add(integration: Integration) {
        // Throws ClassCastException for any Integration that is not an InternalIntegration, before
        // anything is registered.
        integration as InternalIntegration
        lifecycleManager.addListener(integration)
        integrations.add(integration)
        // Sorting right after the add keeps the list in type order for setSource and the
        // first-match queries below.
        sortByType(integrations)

        when (integration.type) {
            IntegrationType.GOOGLE_DAI, IntegrationType.GOOGLE_IMA -> adsImpl.addIntegration(integration)
            IntegrationType.CAST -> {
                if (integration is InternalCastIntegration) {
                    cast = CastController(integration)
                }
            }
            else -> {}
        }

        // setup runs only after the integration is listening, listed and routed to the ads manager
        // or cast controller.
        integration.setup()
    }

    fun remove(integration: Integration) {
        integration as InternalIntegration
        lifecycleManager.removeListener(integration)
        integrations.remove(element = integration)
        integration.destroy()

        when (integration.type) {
            IntegrationType.GOOGLE_DAI, IntegrationType.GOOGLE_IMA -> adsImpl.removeIntegration(integration)
            else -> {}
        }
    }

    val all: CopyOnWriteArrayList<InternalIntegration>
        get() = integrations

    fun setSource(
        source: SourceDescription?,
        callback: ResultCallback<SourceDescription>
    ) {
        val integrationStack = Stack<InternalIntegration>()
        // Stack.addAll pushes in list order, so pop yields the last-sorted integration first: with
        // cast and analytics present, analytics handles the source before cast.
        integrationStack.addAll(all)
        setSourceFrom(source, integrationStack, callback)
    }

    // Passes the source through each remaining integration in turn, then reports the result.
    fun setSourceFrom(
        source: SourceDescription?,
        remainingIntegrations: Stack<InternalIntegration>,
        callback: ResultCallback<SourceDescription>
    ) {
        if (remainingIntegrations.empty()) {
            callback.onResult(source)
            return
        }

        val integration = remainingIntegrations.pop()
        // Recursion continues only when the integration invokes its callback, passing the value it
        // produced. If an integration never calls back, the chain stops and the caller's callback
        // never fires.
        integration.setSource(source) { value -> setSourceFrom(value, remainingIntegrations, callback) }
    }

    /**
     * The sequence is lazy, so integrations are asked in type order only until one returns
     * something other than -1.0. The result is null if all of them return -1.0.
     */
    fun getCurrentTime(): Double? = all.asSequence().map { it.getCurrentTime() }.firstOrNull { it != -1.0 }

    /**
     * any stops at the first integration that returns true, so later ones are never asked to seek.
     */
    fun setCurrentTime(seekTime: Double): Boolean = all.any { it.setCurrentTime(seekTime) }

    fun getDuration(): Double? = all.asSequence().map { it.getDuration() }.firstOrNull { it != -1.0 }

    fun isPaused(): Boolean? = all.asSequence().map { it.isPaused() }.firstOrNull { it != null }

    /**
     * Same short-circuit as setCurrentTime: play and pause reach integrations only up to the first
     * one that accepts.
     */
    fun play(): Boolean = all.any { it.play() }

    fun pause(): Boolean = all.any { it.pause() }

    fun reset() = all.forEach { it.reset() }

    fun setVolume(volume: Double) = all.forEach { it.setVolume(volume) }

    fun setMuted(muted: Boolean) = all.forEach { it.setMuted(muted) }

    /**
     * Iterates a snapshot of the copy-on-write list, so every integration present at the start is
     * removed even as remove shrinks the list.
     */
    fun removeAll() = all.forEach { remove(it as Integration) }

    fun getAllSequence(): Sequence<InternalIntegration> = all.asSequence()
}
