/*
 * Keeps one AspectRatioView inside the container and hands the surface that view produces to the
 * current content player. The controller registers itself as the TextureView listener or the
 * SurfaceHolder callback. It caches the latest surface, so a player set later receives that
 * surface immediately. Changing the rendering target builds a new view, unbinds the old view's
 * callbacks, copies content size and aspect ratio across, and swaps the views in the container. A
 * DummyContentPlayer detaches the surface and shows a black placeholder instead.
 */
package com.valsafen.android.internal.rendering

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.valsafen.android.api.player.AspectRatio
import com.valsafen.android.api.player.RenderingTarget
import com.valsafen.android.core.player.BasicContentPlayer
import com.valsafen.android.internal.common.TheoLog
import com.valsafen.android.internal.dummy.DummyContentPlayer
import com.valsafen.android.internal.view.AspectRatioView

/**
 * Manages the view that the content player renders into and hands its surface to the content player.
 */
class RenderingTargetController(
    private val context: Context,
    private val contentPlayerContainer: FrameLayout,
) : TextureView.SurfaceTextureListener, SurfaceHolder.Callback {

    /**
     * Stays null until setContentPlayer; until then, surface callbacks only cache the surface.
     */
    private var contentPlayer: BasicContentPlayer? = null
    private var renderingTarget: RenderingTarget = RenderingTarget.SURFACE_VIEW
    private var surface: Surface? = null
    /**
     * Initializers run in declaration order, so renderingTarget above is already set when this
     * view is built with the controller registered on it.
     */
    private var aspectRatioView: AspectRatioView = createAspectRatioView(context, renderingTarget)

    init {
        contentPlayerContainer.addView(aspectRatioView.view)
    }

    fun setContentPlayer(contentPlayer: BasicContentPlayer) {
        // For the dummy player, callbacks are unbound first so that removing the view does not
        // feed surface events back into this controller.
        if (contentPlayer is DummyContentPlayer) {
            // Unbind surface
            unbindViewCallbacks(aspectRatioView)
            surface = null
            // The previous player loses its surface before it is replaced.
            this.contentPlayer?.setSurface(null)
            this.contentPlayer = contentPlayer
            val noContentView = FrameLayout(context)
            noContentView.setBackgroundColor(Color.BLACK)
            swapContentViews(aspectRatioView.view, noContentView)
        }
        else {
            this.contentPlayer = contentPlayer
            // The surface may still be null if the view has not created one yet; the creation
            // callback then delivers it to this player.
            contentPlayer.setSurface(surface)
        }
    }

    fun setAspectRatio(aspectRatio: AspectRatio) {
        if (aspectRatioView.aspectRatio == aspectRatio) {
            return
        }
        aspectRatioView.aspectRatio = aspectRatio
    }

    fun setRenderingTarget(renderingTarget: RenderingTarget) {
        if (this.renderingTarget == renderingTarget) {
            return
        }
        // CUSTOM needs a surface and size, which only setCustomSurface supplies.
        if (renderingTarget == RenderingTarget.CUSTOM) {
            Log.w(TAG, "IGNORE: Setting RenderingTarget to CUSTOM can only be done by calling `Player#setCustomSurface(Surface surface, int width, int height)`.")
            return
        }
        switchRenderingTarget(renderingTarget)
    }

    private fun switchRenderingTarget(target: RenderingTarget) {
        val newView = createAspectRatioView(context, target)
        // Unbinding before the swap means removing the old view does not reach the destroyed
        // callbacks below, so the player keeps the old surface until the new view reports its own.
        unbindViewCallbacks(aspectRatioView)
        // State is copied before the new view is attached, so it joins the container with the
        // current content size and aspect ratio.
        copyViewState(aspectRatioView, newView)
        swapContentViews(aspectRatioView.view, newView.view)

        renderingTarget = target
        aspectRatioView = newView
    }

    private fun copyViewState(src: AspectRatioView, dest: AspectRatioView) {
        dest.setContentSize(src.contentWidth, src.contentHeight)
        dest.aspectRatio = src.aspectRatio
    }

    private fun swapContentViews(currentView: View?, newView: View?) {
        if (currentView != null) {
            contentPlayerContainer.removeView(currentView)
        }
        if (newView != null) {
            contentPlayerContainer.addView(newView)
        }
    }

    private fun unbindViewCallbacks(aspectRatioView: AspectRatioView) {
        // A DetachedAspectRatioView has no callbacks, so neither branch applies to it.
        if (aspectRatioView is AspectRatioTextureView) {
            aspectRatioView.surfaceTextureListener = null
        } else if (aspectRatioView is AspectRatioSurfaceView) {
            aspectRatioView.holder.removeCallback(this)
        }
    }

    private fun createAspectRatioView(context: Context, target: RenderingTarget) : AspectRatioView {
        return when (target) {
            RenderingTarget.TEXTURE_VIEW -> {
                AspectRatioTextureView(context).apply {
                    surfaceTextureListener = this@RenderingTargetController
                }
            }
            RenderingTarget.SURFACE_VIEW -> {
                AspectRatioSurfaceView(context).apply {
                    holder.addCallback(this@RenderingTargetController)
                }
            }
            // No callback is registered here; setCustomSurface provides the surface directly.
            RenderingTarget.CUSTOM -> {
                DetachedAspectRatioView()
            }
        }
    }

    fun setSize(width: Int, height: Int) {
        if (aspectRatioView.contentWidth == width && aspectRatioView.contentHeight == height) {
            return
        }
        aspectRatioView.setContentSize(width, height)
    }

    /**
     * These are the view's own dimensions, separate from the content size set by setSize.
     */
    val width: Int
        get() = aspectRatioView.viewWidth
    val height: Int
        get() = aspectRatioView.viewHeight

    fun clearSurface() {
        TheoLog.logDebug(TAG, "Clear surface: $surface")
        // Nothing is cleaned when no surface is held.
        surface?.let { surface ->
            SurfaceCleaner().clean(surface)
        }
    }

    // TextureView callback
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        TheoLog.logDebug(TAG, "TextureView - onSurfaceTextureAvailable")
        // A new Surface wraps the texture each time it becomes available.
        val surface = Surface(surfaceTexture)
        this.surface = surface
        contentPlayer?.setSurface(surface)
    }

    // TextureView callback
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        TheoLog.logDebug(TAG, "TextureView - onSurfaceTextureSizeChanged")
    }

    // TextureView callback
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        TheoLog.logDebug(TAG, "TextureView - onSurfaceTextureDestroyed")
        this.surface = null
        contentPlayer?.setSurface(null)
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    // TextureView callback
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // nothing to do
    }

    // SurfaceView callback
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        TheoLog.logDebug(TAG, "SurfaceView - surfaceChanged: $width x $height")
    }

    // SurfaceView callback
    override fun surfaceCreated(holder: SurfaceHolder) {
        TheoLog.logDebug(TAG, "SurfaceView - surfaceCreated")
        // The SurfaceView's surface belongs to the holder and is passed on as is.
        val surface = holder.surface
        this.surface = surface
        contentPlayer?.setSurface(surface)
    }

    // SurfaceView callback
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        TheoLog.logDebug(TAG, "SurfaceView - surfaceDestroyed")
        this.surface = null
        contentPlayer?.setSurface(null)
    }

    fun setCustomSurface(surface: Surface?, width: Int, height: Int) {
        // There is no equality check on this path, so even when the target is already CUSTOM a
        // fresh detached view replaces the current one, carrying over its state.
        switchRenderingTarget(RenderingTarget.CUSTOM)
        (aspectRatioView as DetachedAspectRatioView).setViewSize(width, height)
        // A null surface is cached and forwarded like any other.
        this.surface = surface
        contentPlayer?.setSurface(surface)
    }

    companion object {
        private const val TAG = "THEO_RenderingTarget"
    }

}
