package com.valsafen.android.internal.rendering

import android.content.Context
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valsafen.android.api.player.AspectRatio
import com.valsafen.android.internal.view.AspectRatioView

/**
 * A surface view the size of the video as the aspect ratio lays it out in its container, centred.
 */
internal class AspectRatioSurfaceView(context: Context) : SurfaceView(context), AspectRatioView {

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

/**
 * The size of a view showing content of the given size in the space of the measure specs: the whole space for
 * [AspectRatio.FILL] or unknown content, else the content scaled to fit in it ([AspectRatio.FIT]) or to cover it
 * ([AspectRatio.ASPECT_FILL]).
 */
internal fun measureWithAspectRatio(widthMeasureSpec: Int, heightMeasureSpec: Int, contentWidth: Int, contentHeight: Int,
                                    aspectRatio: AspectRatio): IntArray {
    val width = View.getDefaultSize(0, widthMeasureSpec)
    val height = View.getDefaultSize(0, heightMeasureSpec)
    if (aspectRatio == AspectRatio.FILL || contentWidth <= 0 || contentHeight <= 0 || width <= 0 || height <= 0) {
        return intArrayOf(width, height)
    }
    val scaleToWidth = width.toDouble() / contentWidth
    val scaleToHeight = height.toDouble() / contentHeight
    val scale = if (aspectRatio == AspectRatio.FIT) minOf(scaleToWidth, scaleToHeight) else maxOf(scaleToWidth, scaleToHeight)
    return intArrayOf(Math.round(contentWidth * scale).toInt(), Math.round(contentHeight * scale).toInt())
}
