/*
 * Connects the Google Cast framework to the local player. When a session connects, it builds a
 * CastMediaController, loads a source chosen through the connection callback and pauses the local
 * player. When the session drops, it reads the remote position, paused flag and source, then hands
 * playback back to the local player. With the AUTO strategy, listeners are registered at
 * construction; with MANUAL, they are registered only when startCasting runs and are removed when
 * the session drops. The joining, leaving and paused flags are set before a state change and read
 * when it arrives, and every handled change dispatches a STATECHANGE event.
 */
package com.valsafen.android.internal.cast

import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.api.cast.chromecast.CastError
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback
import com.valsafen.android.api.cast.chromecast.ErrorCode
import com.valsafen.android.api.cast.chromecast.PlayerCastState
import com.valsafen.android.api.event.chromecast.ChromecastEventTypes
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.cast2.ChromecastProxy
import com.valsafen.android.internal.cast2.GlobalChromecastImpl
import com.valsafen.android.internal.castevents.CastStateChangeEvent2
import com.valsafen.android.internal.player2.PlayerImpl

import java.util.Date

internal class CastController(
    private val valsafenView: ValsaFenView,
    private val errorListener: CastErrorListener,
    private val castStrategy: CastStrategy
) : CastStateListener {
    /**
     * Set only while a CONNECTED state has been handled and cleared on disconnect or release;
     * startCasting returns early while it is set.
     */
    var castSession: CastMediaController? = null
        private set
    private val player = valsafenView.player as PlayerImpl
    private var connectionCallback: ChromecastConnectionCallback? = null

    /**
     * Last state handled by onCastStateChanged; starting at NO_DEVICES_AVAILABLE means a first
     * report of that same state is ignored as unchanged.
     */
    private var castState = CastState.NO_DEVICES_AVAILABLE

    private val castContext = CastContext.getSharedInstance(valsafenView.context)
    private val sessionManager: SessionManager = castContext.sessionManager
    /**
     * Guards registration so the state and session listeners are added once and removed once per
     * cycle.
     */
    private var listening = false
    /**
     * Set by endSession(false) so the next disconnect calls onLeave instead of onStop; cleared
     * after that disconnect is handled.
     */
    private var leaving = false
    /**
     * When true, the next CONNECTED state calls onJoin and loads only a non-null result, instead
     * of calling onStart and falling back to the player's current source.
     */
    private var joining = false
    /**
     * True between onActivityPause and onActivityResume; while true, a disconnect leaves the local
     * player paused.
     */
    private var paused = false

    private val sessionListener: SessionManagerListener<Session> =
        object : SessionManagerListener<Session> {
            override fun onSessionStarting(castSession: Session) {
                // do nothing
            }

            override fun onSessionStarted(castSession: Session, sessionId: String) {
                // do nothing
            }

            // Start failures are reported to the error listener as SESSION_ERROR, with the
            // framework's readable status string as the message.
            override fun onSessionStartFailed(castSession: Session, errorCode: Int) {
                val error = CastError(ErrorCode.SESSION_ERROR, CastStatusCodes.getStatusCodeString(errorCode))
                errorListener.onError(error)
            }

            override fun onSessionEnding(castSession: Session) {
                // do nothing
            }

            override fun onSessionResumed(castSession: Session, wasSuspended: Boolean) {
                // do nothing
            }

            override fun onSessionResumeFailed(castSession: Session, errorCode: Int) {
                val error = CastError(ErrorCode.SESSION_ERROR, CastStatusCodes.getStatusCodeString(errorCode))
                errorListener.onError(error)
            }

            override fun onSessionSuspended(castSession: Session, reason: Int) {
                // do nothing
            }

            // A resuming session is treated as a join, so the following CONNECTED state loads only
            // what onJoin returns.
            override fun onSessionResuming(castSession: Session, sessionId: String) {
                joining = true
            }

            override fun onSessionEnded(castSession: Session, error: Int) {
                // do nothing
            }
        }

    /**
     * With AUTO, a context that is already connected at construction is joined at once rather than
     * waiting for a state callback.
     */
    init {
        if (castStrategy == CastStrategy.AUTO) {
            registerListeners()
            if (castContext.castState == CastState.CONNECTED) {
                joining = true
                onCastStateChanged(CastState.CONNECTED)
            }
        }
    }

    private fun registerListeners() {
        if (!listening) {
            listening = true
            castContext.addCastStateListener(this)
            sessionManager.addSessionManagerListener(sessionListener)
        }
    }

    fun setConnectionCallback(chromecastConnectionCallback: ChromecastConnectionCallback?) {
        connectionCallback = chromecastConnectionCallback
    }

    /**
     * With MANUAL and a context that is already connected, the CONNECTED handling runs directly
     * and no new session is requested. In every other case, a session is requested from the global
     * chromecast instance, whose callback clears joining.
     */
    fun startCasting(joining: Boolean) {
        if (castSession != null) {
            return
        }
        this.joining = joining
        if (castStrategy == CastStrategy.MANUAL) {
            registerListeners()
            if (castContext.castState == CastState.CONNECTED) {
                onCastStateChanged(CastState.CONNECTED)
                return
            }
        }
        GlobalChromecastImpl.getInstance().startSession {
            this.joining = false
        }
    }

    /**
     * Passing killSession as false ends only this sender's session and marks the disconnect as a
     * leave; passing true asks the framework to stop casting.
     */
    fun endSession(killSession: Boolean) {
        leaving = !killSession
        sessionManager.endCurrentSession(killSession)
    }

    fun release() {
        if (listening) {
            listening = false
            castContext.removeCastStateListener(this)
            sessionManager.removeSessionManagerListener(sessionListener)
        }
        castSession?.disconnect()
        castSession = null
    }

    /**
     * Runs the disconnect path as if the framework had reported NOT_CONNECTED, restoring local
     * playback from the remote state.
     */
    fun exit() {
        onCastStateChanged(CastState.NOT_CONNECTED)
    }

    override fun onCastStateChanged(cast: Int) {
        // Repeated reports of the state already handled are dropped, so no duplicate event is
        // dispatched.
        if (castState == cast) {
            return
        }
        when (cast) {
            CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED, CastState.CONNECTING -> {
                // The three non-connected states share this path, and it acts only when a media
                // controller exists.
                castSession?.let {castSession ->
                    if (castStrategy == CastStrategy.MANUAL && listening) {
                        listening = false
                        castContext.removeCastStateListener(this)
                        sessionManager.removeSessionManagerListener(sessionListener)
                    }
                    val mediaController = castSession.playbackController
                    // Missing remote values default to not paused and to position 0.0.
                    val paused = mediaController?.isPaused() ?: false
                    val currentSource: SourceDescription? = mediaController?.getSourceDescription()
                    val time = mediaController?.getPositionSeconds() ?: 0.0
                    // A source returned by the callback replaces the remote one; a null result or
                    // a missing callback keeps the remote source.
                    val s = if (leaving) {
                        connectionCallback?.onLeave(currentSource)
                    } else {
                        connectionCallback?.onStop(currentSource)
                    }
                    castSession.disconnect()
                    this.castSession = null
                    player.source = s ?: currentSource
                    player.setCurrentTimeInternal(time)
                    // For example, if the remote is playing but the activity is paused, the local
                    // player resumes paused.
                    if (paused || this.paused) {
                        player.pauseInternal()
                    } else {
                        player.playInternal()
                    }
                    leaving = false
                }
            }
            CastState.CONNECTED -> {
                GlobalChromecastImpl.getInstance()
                    .exitConnectedManualPlayers() // make sure we close manually started players
                // The non-null assertion relies on the framework having a current cast session
                // whenever CONNECTED is reported.
                castSession = CastMediaController(valsafenView, sessionManager.currentCastSession!!, errorListener, castStrategy)
                if (joining) {
                    val currentSource = player.source
                    val joinSource = connectionCallback?.onJoin(currentSource)
                    if (joinSource != null) {
                        castSession?.load(joinSource)
                    }
                } else {
                    val currentSource = player.source
                    // A null from onStart, or no callback, falls back to the player's current
                    // source.
                    var startSource = connectionCallback?.onStart(currentSource)
                    if (startSource == null) {
                        startSource = currentSource
                    }
                    castSession?.load(startSource)
                }
                // The local player is paused in both branches, because playback continues on the
                // receiver.
                player.pauseInternal()
                joining = false
            }
        }
        // Recorded for every handled state, including disconnects when no media controller
        // existed.
        castState = cast
        val chromecastEvent = CastStateChangeEvent2(ChromecastEventTypes.STATECHANGE, Date(), getPlayerCastState())
        (valsafenView.cast?.chromecast as ChromecastProxy).dispatchEvent(chromecastEvent)
    }

    fun getPlayerCastState(): PlayerCastState {
        // NO_DEVICES_AVAILABLE and any unlisted value map to UNAVAILABLE.
        return when (castState) {
            CastState.NOT_CONNECTED -> PlayerCastState.AVAILABLE
            CastState.CONNECTING -> PlayerCastState.CONNECTING
            CastState.CONNECTED -> PlayerCastState.CONNECTED
            else -> PlayerCastState.UNAVAILABLE
        }
    }

    fun getCastState(): Int {
        return castState
    }

    /**
     * Detaches the media controller while the activity is paused; onActivityResume reattaches it
     * and clears the flag.
     */
    fun onActivityPause() {
        paused = true
        castSession?.detach()
    }

    fun onActivityResume() {
        paused = false
        castSession?.attach()
    }

    /**
     * Suspends only the media controller; the cast state and listeners stay as they are.
     */
    fun reset() {
        castSession?.suspend()
    }
}
