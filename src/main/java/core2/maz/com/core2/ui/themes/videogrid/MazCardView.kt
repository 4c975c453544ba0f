/*
 * A card that shows a menu item's cover image, an optional play icon and a progress bar for how
 * far the item was already played. All three constructors inflate the same layout into this view,
 * bind the four lateinit child views and tint the bar with the cached primary colour, so any
 * change to that binding must be repeated in each. setData sizes and loads the cover, toggles the
 * play icon and updates the bar. setCornerData does the same but leaves the play icon as it was,
 * and it may drop the card's corner radius.
 */
package core2.maz.com.core2.ui.themes.videogrid

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.maz.customLayouts.image.ImageOptions
import com.maz.customLayouts.image.MazImageView
import com.maz.customLayouts.image.TransformImage

import core2.maz.com.core2.R
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.usersync.RememberSpot
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.ImageCoverHandler
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.Utils
import core2.maz.com.core2.utills.setColorFilterForDrawable
import core2.maz.com.core2.utills.shouldDisableCornerRadius

class MazCardView : ConstraintLayout {
    lateinit var ivCover: MazImageView
    lateinit var ivCoverPlayVideo: ImageView
    lateinit var pbRememberSpot: ProgressBar
    lateinit var cvRootContainer: CardView
    /**
     * Alpha given to Utils.getColoredDrawable for the placeholder that fills both drawable slots
     * of the ImageOptions in setImage.
     */
    private val ALPHA_VIDEO_THEME_PLACE_HOLDER: Int = 55

    constructor(context: Context) : super(context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.maz_card_view, this, true)
        ivCover = view.findViewById(R.id.ivCover)
        ivCoverPlayVideo = view.findViewById(R.id.ivCoverPlayVideo)
        pbRememberSpot = view.findViewById(R.id.rememberSpot)
        // The bar's progress drawable is tinted with the app's primary colour, using SRC_IN mode.
        setColorFilterForDrawable(pbRememberSpot.progressDrawable, CachingManager.getPrimaryColor(context), Mode.SRC_IN)
        cvRootContainer = view.findViewById(R.id.cvRootContainer)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.maz_card_view, this, true)
        ivCover = view.findViewById(R.id.ivCover)
        ivCoverPlayVideo = view.findViewById(R.id.ivCoverPlayVideo)
        pbRememberSpot = view.findViewById(R.id.rememberSpot)
        setColorFilterForDrawable(pbRememberSpot.progressDrawable, CachingManager.getPrimaryColor(context), Mode.SRC_IN)
        cvRootContainer = view.findViewById(R.id.cvRootContainer)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.maz_card_view, this, true)
        ivCover = view.findViewById(R.id.ivCover)
        ivCoverPlayVideo = view.findViewById(R.id.ivCoverPlayVideo)
        pbRememberSpot = view.findViewById(R.id.rememberSpot)
        setColorFilterForDrawable(pbRememberSpot.progressDrawable, CachingManager.getPrimaryColor(context), Mode.SRC_IN)

        cvRootContainer = view.findViewById(R.id.cvRootContainer)
    }

    fun setData(menu: Menu?, imageDimen: PointF) {
        // A null menu returns at once, so a reused card keeps whatever image, icon and progress it
        // showed before.
        if (menu == null) return
        setImage(menu, imageDimen)
        setVideoIcon(menu)
        setRememberSpot(menu)
    }

    fun setCornerData(menu: Menu?, imageDimen: PointF) {
        if (menu == null) return
        setImage(menu, imageDimen)
        // The radius is only ever set to zero here and never restored, so a card that has been
        // zeroed stays square on later binds.
        if (shouldDisableCornerRadius()) {
            cvRootContainer.setRadius(0F)
        }
        setRememberSpot(menu)
    }

    private fun setRememberSpot(menu: Menu) {
        // The type check ignores case. Items of type "menu" never show the bar, whatever progress
        // is stored for them.
        if (!"menu".equals(menu.type, true)) {
            val percentage = RememberSpot.getInstance(context).getPercentage(menu)

            if (percentage > 0f) {
                pbRememberSpot.visibility = VISIBLE
                // The stored fraction is scaled to a whole percent and truncated. For example,
                // 0.456 becomes progress 45.
                pbRememberSpot.progress = (percentage * 100).toInt()
            } else {
                pbRememberSpot.visibility = GONE
            }
        } else {
            pbRememberSpot.visibility = GONE
        }
    }

    private fun setVideoIcon(menu: Menu) {
        val type = menu.type

        // Both "vid" and "audio" show the play icon, ignoring case. A null type matches neither
        // and hides it.
        if ("vid".equals(type, true) || "audio".equals(type, true)) {
            ivCoverPlayVideo.visibility = VISIBLE
        } else {
            ivCoverPlayVideo.visibility = GONE
        }
    }

    private fun setImage(menu: Menu, imageDimen: PointF) {
        // The view size is set in pixels, but the best image URL is chosen from the raw dp width
        // truncated to an int.
        val widthPx = AppUtils.dipToPixels(context, imageDimen.x).toInt()
        val heightPx = AppUtils.dipToPixels(context, imageDimen.y).toInt()
        val layoutParams = LayoutParams(widthPx, heightPx)
        ivCover.layoutParams = layoutParams
        val imageUrl = ImageCoverHandler.getBestImageUrl(menu.sizes, imageDimen.x.toInt(), menu.image)
        // The previous image is cleared before the new load starts.
        ivCover.clear()
        val coloredPlaceHolderDrawable =
            Utils.getColoredDrawable(context, R.drawable.img_placeholder, ALPHA_VIDEO_THEME_PLACE_HOLDER)
        val imageOptions =
            ImageOptions(coloredPlaceHolderDrawable, TransformImage.CENTER_CROP, coloredPlaceHolderDrawable)
        ImageCoverHandler.loadImageWithOptions(menu.image, imageUrl, ivCover, imageOptions)
        // The image's alt tag becomes the view's content description for accessibility services.
        ivCover.setContentDescription(menu.imageAltTag)
    }
}
