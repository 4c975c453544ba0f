/*
 * Shows a season's entries as rows with title, summary, image, badges and a lock icon, and sends
 * taps on a row or its image to trailer playback, link handling or episode playback.
 * onCreateViewHolder inflates the row and loads both fonts into adapter-wide fields, which
 * onBindViewHolder reads while filling text and image. onBindViewHolder then calls
 * SeriesViewHolder.bind, which looks up the same position again to set the lock, offline state,
 * click listeners and square sizing. Ad entries get no text and no listeners. Episode taps either
 * go to the hosting activity's parental-lock check or start InterstitialActivity for a result with
 * request code 95.
 */
package core2.maz.com.core2.ui.themes.series.adapter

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.maz.customLayouts.image.MazImageView

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.ItemNAd
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.activities.SearchActivity
import core2.maz.com.core2.ui.themes.interstitial.InterstitialActivity
import core2.maz.com.core2.ui.themes.search.SearchFragment
import core2.maz.com.core2.ui.themes.utilities.ThemeUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.createMapData
import core2.maz.com.core2.utills.getPrimaryFontColor
import core2.maz.com.core2.utills.handleSelectedLink
import core2.maz.com.core2.utills.isHideInterstitialBeforeVideoPlay
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased
import core2.maz.com.core2.utills.navigateToPlayTrailer
import core2.maz.com.core2.utills.setBadges
import core2.maz.com.core2.utills.setColorFilterForImageView
import core2.maz.com.core2.utills.shouldDisableCornerRadius

/**
 * <h1>SeriesItemAdapter</h1>
 *
 * This adapter is responsible for handling and managing the list of menus
 *
 */
class SeriesItemAdapter(
        private var context: Context,
        private var menus: ArrayList<ItemNAd>?, private var fragment: Fragment,
        private var sectionIdentifier: Int, private var isComingFromSave: Boolean,
        private var mazIdIdentifier: String,
        private var seriesSeasonPosition: Int, private var parentMenu: Menu
) : RecyclerView.Adapter<SeriesItemAdapter.MainViewHolder>() {

    /**
     * Shared by all rows and overwritten on every bind; it is read only within the bind that set
     * it.
     */
    private var isParentLocked: Boolean = false
    /**
     * Null until the first view holder is created; while null, the row keeps its layout's default
     * typeface.
     */
    private var primaryFontTypeface: Typeface? = null
    private var secondaryFontTypeface: Typeface? = null

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return this.menus?.let {
            menus?.size
        } ?: kotlin.run {
            0
        }
    }

    /** Customize font style of primary and secondary font and get view holder instance */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_series_item, parent, false)
        // Fonts are reloaded on every view-holder creation and stored on the adapter, so each
        // bound row uses the latest ones.
        primaryFontTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context))
        secondaryFontTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context))
        return SeriesViewHolder(view)
    }

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val item = this.menus?.let {
            menus?.get(position)
        } ?: kotlin.run {
            null
        }
        // Ad entries (isDfpAd) map to a null menu, so their title, summary and image are set to
        // null; every non-ad entry must be a Menu, or the cast throws ClassCastException.
        val menu = item!!.let {
            if (!it.isDfpAd) {
                this.menus?.let { menus ->
                    this.menus?.get(position)
                } as Menu
            } else {
                null
            }
        }

        (holder as SeriesViewHolder).seriesEpisodeTitle.text = menu?.title
        primaryFontTypeface?.let {
            holder.seriesEpisodeTitle.typeface = primaryFontTypeface
        }
        holder.seriesEpisodeTitle.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
        holder.seriesEpisodeSubtitle.text = menu?.summary
        secondaryFontTypeface?.let {
            holder.seriesEpisodeSubtitle.typeface = secondaryFontTypeface
        }
        holder.seriesEpisodeSubtitle.setTextColor(CachingManager.getColor(getPrimaryFontColor()))
        holder.seriesFeedImage.loadImage(menu?.image)
        // bind reads the list at this position again instead of reusing the menu resolved above.
        holder.bind(position)
        // Badges are set only for a non-ad entry that has badgeIds.
        menu?.let { menuItemData ->
            menuItemData.badgeIds?.let { badgeIds ->
                setBadges(badgeIds, holder.mainConstraintLayout, holder.cardViewSeriesImage, fragment.activity)
            }
        }
    }

    /**
     * Open base type used by the adapter's signatures; SeriesViewHolder is the only concrete
     * holder, and onBindViewHolder casts to it.
     */
    open class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inner class, so it can read the adapter's list, context, fragment and identifiers directly.
     */
    inner class SeriesViewHolder (itemView: View) : MainViewHolder(itemView) {
        var seriesEpisodeTitle: AppCompatTextView = itemView.findViewById(R.id.seriesEpisodeTitle)
        var mainConstraintLayout: ConstraintLayout = itemView.findViewById(R.id.mainConstraintLayout)
        var seriesEpisodeSubtitle: AppCompatTextView = itemView.findViewById(R.id.seriesEpisodeSubtitle)
        var seriesFeedImage: MazImageView = itemView.findViewById(R.id.seriesFeedImage)
        var cardViewSeriesImage: CardView = itemView.findViewById(R.id.cardViewSeriesImage)
        var ivLock: ImageView = itemView.findViewById(R.id.ivLock)

        fun bind(position: Int) {
            val menuData = this@SeriesItemAdapter.menus?.let {
                this@SeriesItemAdapter.menus?.get(position)
            }
            // For non-Menu entries, listeners are cleared and the lock is hidden, because a
            // recycled holder may still carry them from an earlier Menu row.
            val menu = menuData as? Menu ?: run {
                mainConstraintLayout.setOnClickListener(null)
                seriesFeedImage.setOnClickListener(null)
                ivLock.visibility = View.GONE
                return
            }
            if (shouldDisableCornerRadius()) {
                cardViewSeriesImage.setRadius(0f)
            }
            // Locked only in a TVOD app when the menu has an access bundle and is neither free to
            // watch nor purchased; for example, a free item is unlocked whether or not it was
            // bought.
            isParentLocked = if (AppConstants.isTvodApp() && menu.menuAccess != null && menu.menuAccess.menuAccessBundleModel != null
            ) {
                !isItemFreeToWatch(menu) && !isTvodItemPurchased(menu.menuAccess.menuAccessBundleModel, menu)
            } else {
                false
            }

            // The lock icon is tinted with the app feed's secondary colour using SRC_IN.
            if (isParentLocked == true) {
                setColorFilterForImageView(
                    ivLock,
                    CachingManager.getColor(CachingManager.getAppFeed().secondaryColor),
                    Mode.SRC_IN
                )
                ivLock.visibility = View.VISIBLE
            } else {
                ivLock.visibility = View.GONE
            }

            ThemeUtils.checkForOffline(
                menu.identifier,
                menu.type, mainConstraintLayout as View, cardViewSeriesImage, null, null, seriesFeedImage as ImageView, null
            )

            // Taps are ignored without internet; a catalog equal to the trailer string (ignoring
            // case) plays the trailer, type "link" goes to handleSelectedLink, and anything else
            // plays the episode.
            this.mainConstraintLayout.setOnClickListener {
                if (AppUtils.isInternetAvailableOnDevice()) {
                    if (context.getString(R.string.trailer).equals(
                            menu.catalog,
                            true
                        )
                    ) {
                        navigateToPlayTrailer(menu, position, context, mazIdIdentifier)
                    } else if ("link".equals(menu.type, ignoreCase = true)) {
                        // This branch requires the menu to be an Item and the context to be an
                        // Activity; otherwise the casts throw.
                        handleSelectedLink(menu as Item, context as Activity)
                    } else {
                        navigateToPlayEpisode(menu, position)
                    }
                }
            }
            // Same routing as the row listener above; both must be changed together to keep row
            // and image taps consistent.
            this.seriesFeedImage.setOnClickListener {
                if (AppUtils.isInternetAvailableOnDevice()) {
                    if (context.getString(R.string.trailer)
                                    .equals(menu.catalog, ignoreCase = true)
                    ) { /** proceed with trailer flow  */
                        navigateToPlayTrailer(menu, position, context, mazIdIdentifier)
                    } else if ("link".equals(menu.type, ignoreCase = true)) {
                        handleSelectedLink(menu as Item, context as Activity)
                    } else {
                        navigateToPlayEpisode(menu, position)
                    }
                }
            }

            // Orientation code 3 forces a 90×90 dp square on both the image and its card; at a
            // density of 2.0 that is 180×180 px.
            if (menu.getThumbnailOrientationCode(parentMenu) == 3) {
                val seriesItemWidth = AppUtils.dipToPixels(context, 90f).toInt()
                val seriesItemHeight = AppUtils.dipToPixels(context, 90f).toInt()

                with(seriesFeedImage.layoutParams) {
                    width = seriesItemWidth
                    height = seriesItemHeight
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed size.
                    seriesFeedImage.layoutParams = this
                }

                with(cardViewSeriesImage.layoutParams) {
                    width = seriesItemWidth
                    height = seriesItemHeight
                    cardViewSeriesImage.layoutParams = this
                }
            }
        }

        /**
         * With an activity attached, a TVOD app whose interstitial is hidden hands off to the
         * host's parental-lock check; every other case starts InterstitialActivity.
         */
        private fun navigateToPlayEpisode(menu: Menu, position: Int) {
            if (fragment != null && fragment.activity != null) {
                if (AppConstants.isTvodApp()) {
                    // The parent menu's showInterstitial flag decides, together with the menu,
                    // whether the interstitial is skipped.
                    val parent = AppFeedManager.getParent(menu.identifier)
                    if (isHideInterstitialBeforeVideoPlay(menu, parent?.showInterstitial)) {
                        var isSearchActivity = false
                        // The tap counts as coming from search when the fragment sits two levels
                        // below a SearchFragment outside SearchActivity, or when the host is
                        // SearchActivity.
                        if (fragment.activity !is SearchActivity && !AppUtils.isEmpty(fragment.parentFragment?.parentFragment) && fragment.parentFragment?.parentFragment is SearchFragment) {
                            isSearchActivity = true
                        }
                        if (fragment.activity is SearchActivity) {
                            isSearchActivity = true
                        }
                        // Only MainActivity and SearchActivity hosts receive the call; any other
                        // host does nothing and still returns below.
                        if (fragment.activity is MainActivity && menu != null) {
                            (fragment.activity as MainActivity).checkParentalLockAndPlayVideo(
                                null, 0, createMapData(
                                    menu, 0,
                                    isComingFromSave, false, mazIdIdentifier, sectionIdentifier, false, isSearchActivity,
                                    false, false
                                )
                            )
                        }
                        if (fragment.activity is SearchActivity && menu != null) {
                            (fragment.activity as SearchActivity).checkParentalLockAndPlayVideo(
                                null, 0, createMapData(
                                    menu, 0,
                                    isComingFromSave, false, mazIdIdentifier, sectionIdentifier, false, isSearchActivity,
                                    false, false
                                )
                            )
                        }
                        // Returning here skips the InterstitialActivity launch for this path.
                        return
                    }
                }
                val intent = Intent(context, InterstitialActivity::class.java)
                // TVOD apps send an empty list instead of the season entries; position still
                // indexes the original list, ads included.
                intent.putExtra("menus", if (AppConstants.isTvodApp()) ArrayList<Menu>() else menus as java.io.Serializable?)
                intent.putExtra("event_type", "row_click")
                intent.putExtra("menu", menu as java.io.Serializable)
                intent.putExtra("position", position)
                intent.putExtra("season_position", seriesSeasonPosition)
                if (fragment.activity !is SearchActivity && !AppUtils.isEmpty(fragment.parentFragment?.parentFragment) && fragment.parentFragment?.parentFragment is SearchFragment) {
                    intent.putExtra("is_coming_from_search", true)
                }
                if (fragment.activity is SearchActivity) {
                    intent.putExtra("is_coming_from_search", true)
                }
                (context as Activity).startActivityForResult(intent, 95)
            } else {
                // Without an attached activity, the same intent is built, and only the
                // parent-fragment check can set the search flag, since a null activity is never a
                // SearchActivity.
                val intent = Intent(context, InterstitialActivity::class.java)
                intent.putExtra("menus", if (AppConstants.isTvodApp()) ArrayList<Menu>() else menus as java.io.Serializable?)
                intent.putExtra("event_type", "row_click")
                intent.putExtra("menu", menu as java.io.Serializable)
                intent.putExtra("position", position)
                intent.putExtra("season_position", seriesSeasonPosition)
                if (fragment.activity !is SearchActivity && !AppUtils.isEmpty(fragment.parentFragment?.parentFragment) && fragment.parentFragment?.parentFragment is SearchFragment) {
                    intent.putExtra("is_coming_from_search", true)
                }
                if (fragment.activity is SearchActivity) {
                    intent.putExtra("is_coming_from_search", true)
                }
                (context as Activity).startActivityForResult(intent, 95)
            }
        }
    }

}
