/*
 * Covers the cast container inside the given view with a black, full-size FrameLayout and takes it
 * off again. removeCastOverlay reads the lateinit overlay, so calling it before addCastOverlay
 * throws UninitializedPropertyAccessException.
 */
package com.valsafen.android.internal.cast

import android.graphics.Color
import android.widget.FrameLayout
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.cast.R

internal class CastOverlayController(valsafenView: ValsaFenView) {
    private val castContainer: FrameLayout = valsafenView.findViewById(R.id.theo_cast_container)
    private lateinit var castOverlay: FrameLayout

    internal fun addCastOverlay() {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        castOverlay = FrameLayout(castContainer.context).apply {
            id = R.id.theo_cast_overlay
        }
        castOverlay.layoutParams = layoutParams
        castOverlay.setBackgroundColor(Color.BLACK)
        // Index 0 puts the overlay beneath the container's existing children, so they still draw
        // on top of the black background.
        castContainer.addView(castOverlay, 0)
    }

    internal fun removeCastOverlay() {
        castContainer.removeView(castOverlay)
    }

}
