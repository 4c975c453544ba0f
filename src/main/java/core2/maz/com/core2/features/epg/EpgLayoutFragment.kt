package core2.maz.com.core2.features.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.ui.activities.MainActivity

/**
 * The "epg" section: the TV guide grid, the channels down the left, an hour a column of the timeline along the
 * top with the marker of the current time, and each channel's programmes in its row (drawn by EPGViewUtils).
 */
class EpgLayoutFragment : Fragment() {

    companion object {
        /** How far the guide is scrolled sideways; the programme description opens there. */
        @JvmField
        var scrolX: Int = 0
    }

    private var epgViewUtils: EPGViewUtils? = null
    private var sectionIdentifier = 0

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.epg_frag_layout, container, false)
        sectionIdentifier = arguments?.getInt("section_identifier") ?: 0
        val parentId = arguments?.getString("parentId")
        val section = AppFeedManager.getItem(parentId) ?: arguments?.getSerializable("menu") as Menu? ?: return view
        val channels = arguments?.getSerializable("list") as ArrayList<Menu>? ?: AppFeedManager.getMenus(section.identifier)
        val activity = activity as? MainActivity ?: return view

        val channelsLayout = view.findViewById<LinearLayout>(R.id.channels_layout)
        val timelineLayout = view.findViewById<LinearLayout>(R.id.timeline_layout)
        val programsLayout = view.findViewById<LinearLayout>(R.id.programs_vertical_layout)
        val horizontalLayout = view.findViewById<LinearLayout>(R.id.horizontalScrollView)
        val timeIndicator = view.findViewById<ImageView>(R.id.iv_time_indicator)
        CachingManager.getAppFeed()?.let { view.setBackgroundColor(CachingManager.getColor(it.bgColor)) }
        (horizontalLayout.parent as? HorizontalScrollView)?.setOnScrollChangeListener { _, scrollX, _, _, _ -> scrolX = scrollX }

        val utils = EPGViewUtils(section, this)
        epgViewUtils = utils
        utils.addTimeLineToEPG(timelineLayout, activity, channels)
        utils.addDayToEPG(channelsLayout, activity)
        utils.addChannels(activity, channels, channelsLayout, this)
        utils.addProgramsToEPG(programsLayout, activity, channels, channelsLayout, timeIndicator)
        utils.handleViewAsPerCurrentTime(activity, horizontalLayout, timeIndicator)
        return view
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBanner(sectionIdentifier)
        epgViewUtils?.startHandler()
    }

    override fun onPause() {
        epgViewUtils?.stopHandler()
        super.onPause()
    }
}
