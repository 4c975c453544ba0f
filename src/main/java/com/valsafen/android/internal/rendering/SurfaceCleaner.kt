package com.valsafen.android.internal.rendering

import android.graphics.Color
import android.view.Surface
import com.valsafen.android.internal.common.TheoLog

/**
 * Clears a surface to black, so that the last frame of a stopped video does not stay on screen.
 */
internal class SurfaceCleaner {
    fun clean(surface: Surface) {
        if (!surface.isValid) {
            return
        }
        try {
            val canvas = surface.lockCanvas(null)
            canvas.drawColor(Color.BLACK)
            surface.unlockCanvasAndPost(canvas)
        } catch (e: Exception) {
            // a surface still connected to a decoder cannot be drawn on; the decoder clears it
            TheoLog.logDebug("THEO_RenderingTarget", "Surface not cleared: ${e.message}")
        }
    }
}
