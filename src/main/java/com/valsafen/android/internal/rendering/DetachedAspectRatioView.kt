package com.valsafen.android.internal.rendering

import android.view.View
import com.valsafen.android.api.player.AspectRatio
import com.valsafen.android.internal.view.AspectRatioView

/**
 * Stands for the custom surface the application renders the video into, outside the player view: there is no view,
 * and its size is the one the application gave.
 */
internal class DetachedAspectRatioView : AspectRatioView {

    override val view: View? = null

    override var aspectRatio: AspectRatio = AspectRatio.FIT

    override var contentWidth: Int = 0
        private set

    override var contentHeight: Int = 0
        private set

    override var viewWidth: Int = 0
        private set

    override var viewHeight: Int = 0
        private set

    override fun setContentSize(contentWidth: Int, contentHeight: Int) {
        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }
}
