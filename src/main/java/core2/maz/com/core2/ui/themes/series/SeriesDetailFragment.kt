package core2.maz.com.core2.ui.themes.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.databinding.FragmentSeriesDetailBinding
import core2.maz.com.core2.databinding.LayoutSeriesDetailHeaderBinding
import core2.maz.com.core2.features.actionitems.share.ShareUtils
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.ui.themes.recycler.RecyclerFragment
import core2.maz.com.core2.ui.themes.series.adapter.SeriesSeasonPagerAdapter
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.ImageCoverHandler
import core2.maz.com.core2.utills.UiUtil
import core2.maz.com.core2.utills.createMapData
import core2.maz.com.core2.utills.getCellularPlaybackWarningTitleAndMessage
import core2.maz.com.core2.utills.isConnectedToCellular
import core2.maz.com.core2.utills.navigateToPlayTrailer

/**
 * The "series" layout: the series' cover, title and description over a tab a season, each season's episodes in
 * its page (RecyclerFragment in series mode). "Watch" plays the first episode of the first season, "Trailer" the
 * series' trailer, both after the cellular warning when the feed asks for it. It is a BaseFragment: the season pages
 * (RecyclerFragment) read their section from it and hand their clicks back to it (EventClickUtils, ThemeUtils).
 */
class SeriesDetailFragment : BaseFragment() {

    var parent: Menu? = null
    private var seasons: ArrayList<Menu> = ArrayList()
    private var mazIdIdentifier = ""
    private var binding: FragmentSeriesDetailBinding? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSeriesDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        sectionIdentifier = arguments?.getInt("section_identifier") ?: 0
        mazIdIdentifier = arguments?.getString("parentId") ?: ""
        parent = AppFeedManager.getItem(mazIdIdentifier)
        seasons = (arguments?.getSerializable("list") as ArrayList<Menu>?) ?: ArrayList()

        val header = LayoutSeriesDetailHeaderBinding.inflate(inflater, binding.toolbarCollapse, false)
        binding.toolbarCollapse.addView(header.root)
        parent?.let { series ->
            header.textViewSeriesName.text = series.title
            header.textViewSeriesSubtitle.text = series.subtitle
            header.textViewSeriesDescription.text = series.summary
            ImageCoverHandler.loadImage(series.image, series.image, header.imageViewSeriesHeader)
            header.relativeViewTrailer.visibility = if (series.trailer == null) View.GONE else View.VISIBLE
        }
        CachingManager.getAppFeed()?.let { binding.coordinatorLayout.setBackgroundColor(CachingManager.getColor(it.bgColor)) }
        setUpClickListener(header)

        binding.pager.adapter = SeriesSeasonPagerAdapter(this, seasons)
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> tab.text = seasons[position].title }.attach()
        binding.tabLayout.visibility = if (seasons.size > 1) View.VISIBLE else View.GONE
        return binding.root
    }

    private fun setUpClickListener(header: LayoutSeriesDetailHeaderBinding) {
        header.relativeViewWatch.setOnClickListener {
            val episodes = if (seasons.isEmpty()) null else AppFeedManager.getMenus(seasons[0].identifier)
            if (episodes.isNullOrEmpty()) return@setOnClickListener
            if (needsCellularWarning()) {
                val (title, message) = getCellularPlaybackWarningTitleAndMessage()
                UiUtil.showPreCellularAlertActivity(activity, title, message, episodes[0], 0,
                    SeriesDetailFragmentSetUpClickListenerClosure1x1(this, episodes))
            } else {
                navigateToPlayFirstEpisode(episodes, episodes[0])
            }
        }
        header.relativeViewTrailer.setOnClickListener {
            if (needsCellularWarning()) {
                val (title, message) = getCellularPlaybackWarningTitleAndMessage()
                UiUtil.showPreCellularAlertActivity(activity, title, message, parent, 0,
                    SeriesDetailFragmentSetUpClickListenerClosure2x1(this))
            } else {
                navigateToPlayTrailer(parent, 0, context, "")
            }
        }
        header.relativeViewShare.setOnClickListener { parent?.let { ShareUtils.shareItem(context, it, false) } }
        header.relativeViewFavorite.visibility = View.GONE
    }

    private fun needsCellularWarning(): Boolean =
        CachingManager.getAppFeed()?.extras?.cellularPlaybackWarning != null && context.isConnectedToCellular()

    fun navigateToPlayFirstEpisode(episodes: ArrayList<Menu>, episode: Menu) {
        val activity = activity ?: return
        if (activity is MainActivity) {
            activity.checkParentalLockAndPlayVideo(episodes, 0,
                createMapData(episode, 0, false, true, mazIdIdentifier, sectionIdentifier, false, false, false, false))
        } else {
            ThemeClickUtils.onRowClickedEvent(activity, episode, 0, episodes, null, false, true, true, mazIdIdentifier,
                sectionIdentifier, parentFragment, false, true, false)
        }
    }

    /**
     * An episode click handed back after the log-in it asked for: the season page at seasonPosition opens it.
     */
    fun onClickMenuItem(position: Int, identifier: String?, isAutoPlay: Boolean, seasonPosition: Int) {
        val page = childFragmentManager.findFragmentByTag("f$seasonPosition")
        if (page is RecyclerFragment && !AppUtils.isEmpty(identifier)) {
            page.onClickMenuItem(position, identifier, isAutoPlay)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBanner(sectionIdentifier)
    }
}
