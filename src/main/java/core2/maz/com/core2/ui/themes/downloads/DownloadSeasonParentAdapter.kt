/*
 * Shows downloaded series episodes grouped by season. Each row holds a season title, an arrow, and
 * a nested vertical list of episodes served by a DownloadSeasonChildAdapter. Expand or collapse
 * state lives in the hosting DownloadsSeriesFragment's seasonExpandedMap, keyed by season cid, so
 * it survives row recycling. The fragment must be a DownloadsSeriesFragment, otherwise the casts
 * throw ClassCastException. Swiping an episode deletes its downloaded file, logs the event, and
 * removes the row.
 */
package core2.maz.com.core2.ui.themes.downloads

import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.analytics.GoogleAnalyaticHandler
import core2.maz.com.core2.features.offline.DownloadVideo
import core2.maz.com.core2.features.parentallock.PLCInterstitialController
import core2.maz.com.core2.utills.Mode
import core2.maz.com.core2.utills.SwipeToDeleteCallback
import core2.maz.com.core2.utills.setColorFilterForImageView

class DownloadSeasonParentAdapter(
    var fragmentActivity: FragmentActivity?,
    private var menus: ArrayList<Menu>?,
    private var fragment: Fragment,
    private var sectionIdentifier: Int,
    private var mazIdIdentifier: String,
    private var primaryTypeface: Typeface?,
    private var secondaryTypeface: Typeface?,
    private var plcInterstitialController: PLCInterstitialController? = null,
) : RecyclerView.Adapter<DownloadSeasonParentAdapter.SeasonGroupViewHolder>() {

    /**
     * Overwritten on every bind, so it holds only the child adapter of the most recently bound
     * season row.
     */
    var downloadSeasonChildAdapter: DownloadSeasonChildAdapter? = null
    /**
     * One main-thread handler is shared by all rows, so clearing it from any row also cancels
     * another row's pending visibility change.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.season_group_title_layout, parent, false)
        return SeasonGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: SeasonGroupViewHolder, position: Int) {
        // A null menus list gives a null menu here, and then the title is set to null.
        val menu = menus?.get(position)
        holder.seasonTitle.text = menu?.title
        // When menu.menus is null, visibility is not touched and keeps whatever the recycled
        // holder last had.
        if (menu?.menus != null) {
            // Seasons are expanded unless explicitly collapsed
            if ((fragment as DownloadsSeriesFragment).seasonExpandedMap[menu.cid] == false) {
                holder.rvSeasonsEpisodes.visibility = View.GONE
            } else {
                holder.rvSeasonsEpisodes.visibility = View.VISIBLE
            }
        }
        // A fresh child adapter is built on every bind, replacing the one a recycled holder was
        // showing.
        val childAdapter = DownloadSeasonChildAdapter(
            fragmentActivity,
            menu,
            menu?.menus ,
            fragment,
            sectionIdentifier,
            mazIdIdentifier,
            primaryTypeface,
            secondaryTypeface,
            plcInterstitialController
        )
        downloadSeasonChildAdapter = childAdapter

        holder.rvSeasonsEpisodes.layoutManager =
            LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false)
        holder.rvSeasonsEpisodes.adapter = downloadSeasonChildAdapter
        // The arrow follows the visibility just decided: a visible list gets down_arrow, a hidden
        // one gets up_arrow.
        if (holder.rvSeasonsEpisodes.visibility == View.VISIBLE) {
            holder.ivArrow.setImageDrawable(
                fragmentActivity?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.down_arrow
                    )
                }
            )
        } else {
            holder.ivArrow.setImageDrawable(
                fragmentActivity?.let {
                    AppCompatResources.getDrawable(
                        it,
                        R.drawable.up_arrow
                    )
                }
            )
        }
        // The toggle reads the list's current visibility, records the opposite state in the
        // fragment's map, and swaps the icon at once.
        holder.ivArrow.setOnClickListener {
            // Clearing pending callbacks means a quick second tap cancels the first tap's delayed
            // change, so only the last tap's change is applied.
            handler.removeCallbacksAndMessages(null)
            if (holder.rvSeasonsEpisodes.visibility == View.VISIBLE) {

                (fragment as DownloadsSeriesFragment).seasonExpandedMap.put(menu?.cid, false)
                holder.ivArrow.setImageDrawable(
                    fragmentActivity?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.up_arrow
                        )
                    }
                )

                // The list is hidden 50 ms after the icon swap rather than in the same frame.
                handler.postDelayed({
                    holder.rvSeasonsEpisodes.visibility = View.GONE
                }, 50)
            } else {
                (fragment as DownloadsSeriesFragment).seasonExpandedMap.put(menu?.cid, true)
                holder.ivArrow.setImageDrawable(
                    fragmentActivity?.let {
                        AppCompatResources.getDrawable(
                            it,
                            R.drawable.down_arrow
                        )
                    }
                )
                // Showing the list is delayed the same 50 ms, and can be cancelled the same way.
                handler.postDelayed({
                    holder.rvSeasonsEpisodes.visibility = View.VISIBLE
                }, 50)
            }

        }

        val swipeHandler =
            object : SwipeToDeleteCallback(fragmentActivity) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The swiped row's position in the episode list is used as the index into
                    // menu.menus to find the episode.
                    val menuItem = menu?.menus?.get(viewHolder.bindingAdapterPosition)
                    menuItem?.let {
                        // Null identifier or contentUrl values are passed as empty strings.
                        DownloadVideo(
                            fragmentActivity,
                            it.identifier ?: "",
                            it.contentUrl ?: "",
                        )
                            .deleteFile()

                        GoogleAnalyaticHandler.logEventToGA(
                            "Downloads",
                            "Delete Download",
                            it.title,
                            it.contentUrl,
                            ""
                        )

                        // Removing the row at the same position happens only after the file delete
                        // and the analytics call.
                        childAdapter.removeAt(viewHolder.bindingAdapterPosition)

                    }

                }
            }

        // Detaching the helper from the previous bind first keeps a recycled list from having two
        // swipe callbacks, one still bound to the old season's menu.
        holder.itemTouchHelper?.attachToRecyclerView(null)
        holder.itemTouchHelper = ItemTouchHelper(swipeHandler)
        holder.itemTouchHelper?.attachToRecyclerView(holder.rvSeasonsEpisodes)

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return menus?.size ?: 0
    }

    inner class SeasonGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clSeriesGroup: ConstraintLayout = itemView.findViewById(R.id.clSeriesGroup)
        var rvSeasonsEpisodes: RecyclerView = itemView.findViewById(R.id.rvSeasonsEpisodes)
        var seasonTitle: TextView = itemView.findViewById(R.id.seasonTitle)
        var ivArrow: ImageView =  itemView.findViewById(R.id.ivArrow)
        var itemTouchHelper: ItemTouchHelper? = null

        /**
         * Colours are applied once, when the holder is created. The dark-theme flag is read at
         * that moment, and nothing is recoloured when the holder is rebound. If fragmentActivity
         * is null, the layout's default colours stay.
         */
        init {
            seasonTitle.typeface = primaryTypeface
            fragmentActivity?.let {

                if (CachingManager.getDownload().isDarkTheme)
                {
                    seasonTitle.setTextColor(Color.parseColor("#f9f9f9"))
                    ivArrow.setColorFilterForImageView(Color.parseColor("#f9f9f9"), Mode.SRC_ATOP)
                } else {
                    seasonTitle.setTextColor(ContextCompat.getColor(it,R.color.black))
                    ivArrow.setColorFilterForImageView(ContextCompat.getColor(it,R.color.black), Mode.SRC_ATOP)
                }
            }
        }
    }
}
