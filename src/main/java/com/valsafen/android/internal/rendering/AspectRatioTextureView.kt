package com.valsafen.android.internal.rendering

import android.content.Context
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valsafen.android.api.player.AspectRatio
import com.valsafen.android.internal.view.AspectRatioView

/**
 * A texture view the size of the video as the aspect ratio lays it out in its container, centred.
 */
internal class AspectRatioTextureView(context: Context) : TextureView(context), AspectRatioView {

    override val view: View
        get() = this

    override var aspectRatio: AspectRatio = AspectRatio.FIT
        set(value) {
            field = value
            requestLayout()
        }

    override var contentWidth: Int = 0
        private set

    override var contentHeight: Int = 0
        private set

    override val viewWidth: Int
        get() = width

    override val viewHeight: Int
        get() = height

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
    }

    override fun setContentSize(contentWidth: Int, contentHeight: Int) {
        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec, contentWidth, contentHeight, aspectRatio)
        setMeasuredDimension(size[0], size[1])
    }
}
