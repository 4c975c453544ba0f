/*
 * Shows the extra videos of a parent menu as RecyclerView rows and sends each tap to a trailer
 * player, a link handler or a video launch. onCreateViewHolder inflates a row and loads the
 * typefaces, onBindViewHolder fills in text, image and badges, and then the holder's bind sets the
 * lock icon and the click listeners. bind recomputes the shared isParentLocked field on every
 * call, and navigateToPlayExtraVideo later sends that value as the "isExtrasLocked" extra. In TVOD
 * apps an extra can play at once through the host activity's parental-lock check. Otherwise an
 * InterstitialActivity starts, but only while the device is online.
 */
package core2.maz.com.core2.ui.themes.interstitial.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.maz.customLayouts.image.MazImageView

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.createMapData
import core2.maz.com.core2.utills.handleSelectedLink
import core2.maz.com.core2.utills.isHideInterstitialBeforeVideoPlay
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased
import core2.maz.com.core2.utills.navigateToPlayTrailer
import core2.maz.com.core2.utills.primaryFontColor
import core2.maz.com.core2.utills.setBadges
import core2.maz.com.core2.utills.setColorFilterForImageView
import core2.maz.com.core2.utills.shouldDisableCornerRadius

import java.io.Serializable
import java.util.ArrayList

class ExtrasItemAdapter(
        private var context: Context?,
        private var menus: ArrayList<Menu>?,
        private var parentMenu: Menu?,
    private var mazIdIdentifier: String?,
) : RecyclerView.Adapter<ExtrasItemAdapter.MainViewHolder>() {
    /**
     * All rows share this field. It is computed from parentMenu alone, so every bind writes the
     * same value as long as parentMenu and its purchase state stay the same.
     */
    private var isParentLocked: Boolean = false
    private var primaryFontTypeface: Typeface? = null
    private var secondaryFontTypeface: Typeface? = null

    open class MainViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_extras_item, parent, false)
        // The typefaces are fetched again for every new holder, not once per adapter. If a lookup
        // returns null, the matching text keeps the font set in the layout.
        primaryFontTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context))
        secondaryFontTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context))
        return ExtrasViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: MainViewHolder,
            position: Int,
    ) {
        // menus can only be null here if getItemCount returned a count for it, and getItemCount
        // returns 0 for a null list, so this call is reached only with a list.
        val menu: Menu? = menus?.get(position)
        // The cast holds because onCreateViewHolder only ever creates ExtrasViewHolder.
        val mixViewHolder = (holder as ExtrasViewHolder)
        mixViewHolder.extrasEpisodeTitle.text = menu?.title
        if (primaryFontTypeface != null)
            mixViewHolder.extrasEpisodeTitle.typeface =
                    primaryFontTypeface
        // The title and the subtitle both use the primary font color.
        mixViewHolder.extrasEpisodeTitle.setTextColor(CachingManager.getColor(primaryFontColor))
        mixViewHolder.extrasEpisodeSubtitle.text = menu?.summary
        if (secondaryFontTypeface != null)
            mixViewHolder.extrasEpisodeSubtitle.typeface =
                    secondaryFontTypeface
        mixViewHolder.extrasEpisodeSubtitle.setTextColor(CachingManager.getColor(primaryFontColor))
        mixViewHolder.extrasFeedImage.loadImage(menu?.image)
        mixViewHolder.bind(position)

        // Badges are set only when the menu has badge ids. The adapter's context must then be an
        // Activity, or the cast throws a ClassCastException.
        menu?.badgeIds?.let {
            setBadges(it, mixViewHolder.mainConstraintLayout, mixViewHolder.cardViewExtrasImage, context as Activity)
        }
    }

    override fun getItemCount(): Int {
        return menus?.size ?: 0
    }

    /**
     * Looks up the row's child views once, when the holder is created, and reuses them on later
     * binds.
     */
    inner class ExtrasViewHolder(itemView: View) : MainViewHolder(itemView) {
        var extrasEpisodeTitle: AppCompatTextView
        var mainConstraintLayout: ConstraintLayout
        var extrasEpisodeSubtitle: AppCompatTextView
        var extrasFeedImage: MazImageView
        var cardViewExtrasImage: CardView
        var ivLock: ImageView

        init {
            this.extrasEpisodeTitle = itemView.findViewById(R.id.extrasEpisodeTitle)
            this.mainConstraintLayout = itemView.findViewById(R.id.mainConstraintLayout)
            this.extrasEpisodeSubtitle = itemView.findViewById(R.id.extrasEpisodeSubtitle)
            this.extrasFeedImage = itemView.findViewById(R.id.extrasFeedImage)
            this.cardViewExtrasImage = itemView.findViewById(R.id.cardViewExtrasImage)
            this.ivLock = itemView.findViewById(R.id.ivLock)
        }

        fun bind(position: Int) {
            val menu: Menu? = menus?.get(position)
            if (shouldDisableCornerRadius()) {
                cardViewExtrasImage.radius = 0f
            }
            // The parent counts as locked only in a TVOD app, when parentMenu has an access bundle
            // model, is not free to watch and has not been purchased. A null anywhere in that
            // chain gives false.
            isParentLocked = parentMenu != null && AppConstants.isTvodApp() && null != parentMenu?.menuAccess && null != parentMenu?.menuAccess?.menuAccessBundleModel && !isItemFreeToWatch(parentMenu!!) && !isTvodItemPurchased(parentMenu?.menuAccess?.menuAccessBundleModel!!, parentMenu)
            // Trailer rows never show the lock, even under a locked parent. catalog is compared
            // with the trailer string resource, ignoring case.
            if (isParentLocked && !context?.getString(R.string.trailer).equals(menu?.catalog, true)) {
                val imageResourceId: Int = CachingManager.getColor(CachingManager.getAppFeed().secondaryColor)
                // The lock icon is tinted with the feed's secondary color in SRC_IN mode, so only
                // the icon's own pixels are recolored.
                setColorFilterForImageView(this.ivLock, imageResourceId, Mode.SRC_IN)
                ivLock.visibility = View.VISIBLE
            } else
                ivLock.visibility = View.GONE
            ThemeUtils.checkForOffline(menu?.identifier, menu?.type, mainConstraintLayout, cardViewExtrasImage, null, null, extrasFeedImage, null)
            // Taps are routed in this order: a trailer catalog first, then type "link", then the
            // extra video. A null mazIdIdentifier is passed on as an empty string.
            this.mainConstraintLayout.setOnClickListener {
                if (context?.getString(R.string.trailer).equals(menu?.catalog, true)) {
                    navigateToPlayTrailer(menu, position, context, mazIdIdentifier ?: "")
                } else if ("link" == menu?.type) {
                    handleSelectedLink(menu as Item?, context as Activity)
                } else {
                    navigateToPlayExtraVideo(menu, position)
                }
            }

            // check for the extras video image click
            this.extrasFeedImage.setOnClickListener {
                if (context?.getString(R.string.trailer).equals(menu?.catalog, true)) {
                    navigateToPlayTrailer(menu, position, context, mazIdIdentifier ?: "")
                } else if ("link" == menu?.type) {
                    handleSelectedLink(menu as Item?, context as Activity)
                } else {
                    navigateToPlayExtraVideo(menu, position)
                }
            }

        }

        /**
         * method is used to navigate to the video playing in separate activity
         */
        private fun navigateToPlayExtraVideo(menu: Menu?, position: Int) {
            // The direct-play shortcut needs a context and a TVOD app. In every other case control
            // falls through to the interstitial launch.
            if (null != context) {
                if (AppConstants.isTvodApp()) {
                    // Uses showInterstitial from the feed parent of parentMenu when that parent is
                    // found, and falls back to parentMenu's own flag when it is not.
                    val showInterstitial: Boolean? =
                            if (AppFeedManager.getParent(parentMenu?.identifier) != null)
                                AppFeedManager.getParent(parentMenu?.identifier)?.showInterstitial
                            else
                                parentMenu?.showInterstitial
                    if (isHideInterstitialBeforeVideoPlay(menu, showInterstitial)) {
                        // Only a MainActivity or an InterstitialActivity host can play directly.
                        // Any other host reaches the return below and opens nothing.
                        if (context is MainActivity) {
                            if (menu != null) (context as MainActivity).checkParentalLockAndPlayVideo(null, 0, createMapData(menu, 0, false, false, mazIdIdentifier
                                ?: "", Int.MIN_VALUE, false, false, true, false))
                        }
                        if (context is InterstitialActivity) {
                            if (menu != null) (context as InterstitialActivity).checkParentalLockAndPlayVideo(null, 0, createMapData(menu, 0, false, false, mazIdIdentifier
                                ?: "", Int.MIN_VALUE, false, false, true, false))
                        }
                        // Returning here skips the interstitial launch, even when menu was null
                        // and nothing played.
                        return
                    }
                }
            }
            // While offline, the tap has no effect here.
            if (AppUtils.isInternetAvailableOnDevice()) {
                val intent = Intent(context, InterstitialActivity::class.java)
                intent.putExtra("event_type", "row_click")
                intent.putExtra("menu", menu as Serializable?)
                // Passes the lock state that bind last computed for this adapter.
                intent.putExtra("isExtrasLocked", isParentLocked)
                intent.putExtra("isComingFromExtra", true)
                intent.putExtra("keyExtrasParent", parentMenu as Serializable?)
                intent.putExtra("isComingFromInterstitialExtra", true)
                intent.putExtra("position", position)
                (context as Activity).startActivity(intent)
            }
        }

    }
}
