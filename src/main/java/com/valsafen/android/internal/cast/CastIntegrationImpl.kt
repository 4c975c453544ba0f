/*
 * Exposes casting through the public integration API by delegating to a CastController, which is
 * created in setup and dropped in destroy. Playback queries go through the controller's current
 * playback controller and return -1.0, false or null when nothing is casting. Control calls report
 * whether a playback controller existed. Session, state and error methods call
 * verifyIntegrationIsSetup first and throw if setup has not run. The class also serves as the
 * controller's error listener: it stores the latest error and dispatches it as a chromecast ERROR
 * event.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.framework.CastState
import com.valsafen.android.api.IntegrationType
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.cast.CastConfiguration
import com.valsafen.android.api.cast.CastIntegration
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.PlayerCastState
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.cast.chromecast.InternalCastIntegration
import com.valsafen.android.internal.cast2.ChromecastProxy
import com.valsafen.android.internal.castevents.ChromecastErrorEvent
import com.valsafen.android.internal.util.ResultCallback

import java.util.Date

internal class CastIntegrationImpl(private val valsafenView : ValsaFenView, private val castConfiguration: CastConfiguration) : CastIntegration, InternalCastIntegration, CastErrorListener {

    /**
     * Makes setup create the controller once; destroy resets it so that setup can run again.
     */
    private var setupDone = false
    private var controller: CastController? = null
    /**
     * Latest error passed to onError; cleared by reset and destroy.
     */
    private var error: CastError? = null

    override fun getType(): IntegrationType {
        return IntegrationType.CAST
    }

    override fun getCurrentTime(): Double {
        // Returns -1.0 when there is no controller, media controller or playback controller;
        // getDuration and getVolume follow the same rule.
        return controller?.castSession?.playbackController?.getPositionSeconds() ?: -1.0
    }

    override fun getDuration(): Double {
        return controller?.castSession?.playbackController?.getDurationSeconds() ?: -1.0
    }

    override fun getVolume(): Double {
        return controller?.castSession?.playbackController?.volume ?: -1.0
    }

    override fun isMuted(): Boolean {
        return controller?.castSession?.playbackController?.isMuted() ?: false
    }

    override fun getReceiverName(): String? {
        verifyIntegrationIsSetup()
        return controller?.castSession?.castDeviceName
    }

    override fun getState(): PlayerCastState {
        verifyIntegrationIsSetup()
        return controller?.getPlayerCastState() ?: PlayerCastState.UNAVAILABLE
    }

    override fun isPaused(): Boolean? {
        // Returns null when nothing is casting, unlike isMuted, which returns false.
        return controller?.castSession?.playbackController?.isPaused()
    }

    override fun isCasting(): Boolean {
        verifyIntegrationIsSetup()
        // After setup the controller exists, so this is true only while the last handled state is
        // CONNECTED.
        return controller?.getCastState() == CastState.CONNECTED
    }

    override fun play(): Boolean {
        // The command is sent first; the returned value only says whether a playback controller
        // existed, not whether the receiver accepted the command.
        controller?.castSession?.playbackController?.startPlayback()
        return controller?.castSession?.playbackController != null
    }

    override fun pause(): Boolean {
        controller?.castSession?.playbackController?.pausePlayback()
        return controller?.castSession?.playbackController != null
    }

    override fun setCurrentTime(currentTime: Double): Boolean {
        controller?.castSession?.playbackController?.seekTo(currentTime)
        return controller?.castSession?.playbackController != null
    }

    override fun setVolume(volume: Double) {
        controller?.castSession?.playbackController?.setVolume(volume)
    }
    override fun setMuted(muted: Boolean) {
        controller?.castSession?.playbackController?.setMuted(muted)
    }

    override fun setSource(source: SourceDescription?, callback: ResultCallback<SourceDescription>) {
        controller?.castSession?.load(source)
        // The callback receives the given source immediately, whether or not a session was there
        // to load it.
        callback.onResult(source)
    }

    override fun reset() {
        error = null
        controller?.reset()
    }

    override fun getError(): CastError? {
        verifyIntegrationIsSetup()
        return error
    }

    override fun join() {
        verifyIntegrationIsSetup()
        // Passing true makes the next connection call onJoin instead of onStart.
        controller?.startCasting(true)
    }

    override fun start() {
        verifyIntegrationIsSetup()
        controller?.startCasting(false)
    }

    override fun leave() {
        verifyIntegrationIsSetup()
        // Leave keeps the receiver running and reports onLeave; stop below passes true, which ends
        // casting and reports onStop.
        controller?.endSession(false)
    }

    override fun stop() {
        verifyIntegrationIsSetup()
        controller?.endSession(true)
    }

    override fun exit() {
        // Skips the setup check and does nothing when there is no controller.
        controller?.exit()
    }

    override fun getCastStrategy(): CastStrategy = castConfiguration.castStrategy

    override fun setConnectionCallback(chromecastConnectionCallback: ChromecastConnectionCallback) {
        verifyIntegrationIsSetup()
        controller?.setConnectionCallback(chromecastConnectionCallback)
    }

    override fun setup() {
        if (!setupDone) {
            setupDone = true
            // Under AUTO, constructing the controller registers listeners and may join a session
            // that is already connected.
            controller = CastController(valsafenView, this, castConfiguration.castStrategy)
        }
    }

    override fun onError(e: CastError) {
        error = e
        (valsafenView.cast?.chromecast as ChromecastProxy).dispatchEvent(ChromecastErrorEvent(ChromecastEventTypes.ERROR, Date(), e))
    }

    override fun destroy() {
        // After destroy, the setup-guarded methods throw until setup runs again; release removes
        // listeners and disconnects any media controller.
        setupDone = false
        error = null
        controller?.release()
        controller = null
    }

    override fun onTPVActivityResume() {
        controller?.onActivityResume()
    }

    override fun onTPVActivityPause() {
        controller?.onActivityPause()
    }

    @Throws(RuntimeException::class)
    override fun verifyIntegrationIsSetup() {
        if (!setupDone) {
            throw RuntimeException(
                "Trying to use CastIntegration before it's setup, did you forgot to call addIntegration(CastIntegration) ?"
            )
        }
    }
}
