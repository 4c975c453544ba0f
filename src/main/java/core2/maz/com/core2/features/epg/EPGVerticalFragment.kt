/*
 * Shows a programme guide screen with a channel spinner, a row of date tabs and a ViewPager2 that
 * holds one page per day for the chosen channel. Bundle arguments name a parent menu, and that
 * parent's child menus become the channels. getDaysForEPG fills dateItems, which the tabs, the
 * pages and the header date all index by position. onViewCreated reads the arguments, fills the
 * dates, builds the pager for the first channel, styles and attaches the tabs, then sets up the
 * spinner. Each spinner selection replaces the pager adapter with one built for the picked
 * channel.
 */
package core2.maz.com.core2.features.epg

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator

import core2.maz.com.core2.R
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.FontManger.getPrimaryFontName
import core2.maz.com.core2.managers.FontManger.getSecondaryFontName
import core2.maz.com.core2.managers.FontManger.getTypeface
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.utills.AppUtils.getDateOfWeekFromUTC
import core2.maz.com.core2.utills.AppUtils.getDayfWeekFromUTC
import core2.maz.com.core2.utills.AppUtils.getDaysForEPG
import core2.maz.com.core2.utills.AppUtils.getEPGVerticalFormattedDate

class EPGVerticalFragment : Fragment() {
    var sectionIdentifier: Int = 0
    private var menuNew: Menu? = null
    var spinnerChannels: Spinner? = null
    var viewPager: ViewPager2? = null
    var tabLayout: TabLayout? = null
    private var calenderDateTV: AppCompatTextView? = null
    var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Channels in spinner order, so a spinner position is also an index into this list.
     */
    private var menuList: ArrayList<Menu>? = ArrayList()
    private var parent: Menu? = null
    private var title: String = ""
    private var mazIdIdentifier: String = ""
    /**
     * Days shown as tabs and pages; position n in the tab row, the pager and the header text all
     * refer to dateItems[n].
     */
    private var dateItems: ArrayList<HorizontalDateItem> = ArrayList()
    private var mHelper: PurchaseHelper? = null
    /**
     * Primary marks the selected date tab and spinner item, and secondary is used for unselected
     * tabs and the header; either stays null if FontManger finds no typeface.
     */
    private var primaryTypeface: Typeface? = null
    private var secondaryTypeface: Typeface? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.epg_vertical, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHelper = PurchaseHelper.getInstance()
        // Both steps must run before the adapter and header below, which read menuList and
        // dateItems.
        parseBundle()
        setData()
        if (title.isNotEmpty()) (activity as MainActivity?)?.setTitle(title, sectionIdentifier)

        spinnerChannels = view.findViewById(R.id.spinnerChannels)
        viewPager = view.findViewById(R.id.viewPager)
        // Starts on the first channel; get(0) throws on an empty channel list, and a null menuList
        // leaves the adapter null, which skips the tab mediator at the later check.
        viewPagerAdapter =
            menuList?.get(0)?.let { ViewPagerAdapter(this, dateItems, it, sectionIdentifier) }
        // Swiping is turned off, so pages change only when a date tab is picked.
        viewPager?.isUserInputEnabled = false
        viewPager?.adapter = viewPagerAdapter

        tabLayout = view.findViewById(R.id.calenderDateTabLayout)
        calenderDateTV = view.findViewById(R.id.calenderDateTV)
        // Requires at least one date; the header starts on the first day.
        calenderDateTV?.text = getEPGVerticalFormattedDate(dateItems[0].date)
        // The underline indicator is hidden because selection is shown by the bg_epg_selected
        // background on the tab's date text.
        tabLayout?.setSelectedTabIndicatorHeight(0)

        primaryTypeface =
            getTypeface(getPrimaryFontName(context))
        secondaryTypeface =
            getTypeface(getSecondaryFontName(context))

        if (secondaryTypeface != null) {
            calenderDateTV?.typeface = secondaryTypeface
        }

        // Registered before the mediator attaches, so the first tab selection made during attach
        // is also styled here.
        tabLayout?.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val date = tab.customView?.findViewById<AppCompatTextView>(R.id.textViewDate)
                val day =
                    tab.customView?.findViewById<AppCompatTextView>(R.id.textViewDayOfWeek)
                date?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                // The context null check guards the drawable lookup, although requireContext()
                // just above already throws when the fragment is detached.
                date?.background = if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.bg_epg_selected
                ) else null
                // tab.position maps straight into dateItems, so the header follows the selected
                // day.
                calenderDateTV?.setText(
                    getEPGVerticalFormattedDate(
                        dateItems[tab.position].date
                    )
                )
                primaryTypeface?.let {
                    date?.typeface = it
                    day?.typeface = it
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val date = tab.customView?.findViewById<AppCompatTextView>(R.id.textViewDate)
                val day =
                    tab.customView?.findViewById<AppCompatTextView>(R.id.textViewDayOfWeek)
                date?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                date?.background = null
                secondaryTypeface?.let {
                    date?.typeface = it
                    day?.typeface = it
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })

        // autoRefresh is true and smoothScroll is false, so a tab tap jumps straight to its page.
        // Tab count comes from the adapter (14), so dateItems needs at least 14 entries or
        // dateItems[position] throws.
        if (viewPager?.adapter != null) TabLayoutMediator(
            tabLayout!!,
            viewPager!!,
            true,
            false
        ) { tab, position ->
            val view = LayoutInflater.from(activity).inflate(R.layout.item_epg_header, null)
            val day = view.findViewById<AppCompatTextView>(R.id.textViewDayOfWeek)
            val date = view.findViewById<AppCompatTextView>(R.id.textViewDate)
            date.text =
                getDateOfWeekFromUTC(dateItems[position].date).toString()
            day.text = getDayfWeekFromUTC(dateItems[position].date)
            val isSelected = tab.isSelected
            // A tab is highlighted at setup only when the date item is flagged selected and the
            // tab is already selected. Any other case gets no background.
            if (dateItems[position].isSelected && isSelected) {
                date.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                date.background = if (context != null) ContextCompat.getDrawable(
                    context!!,
                    R.drawable.bg_epg_selected
                ) else null
            } else {
                date.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                date.background = null
            }
            // The custom view replaces the tab's default label; the selection listener later finds
            // textViewDate and textViewDayOfWeek inside it.
            tab.customView = view
            // Every tab starts with the secondary typeface; the selection listener switches the
            // chosen tab to primary.
            secondaryTypeface?.let {
                date.typeface = it
                day.typeface = it
            }
        }.attach()
        setUpSpinner()
    }

    /**
     * A missing parent or an unknown parentId gives a null parent, so getMenus receives a null
     * identifier. section_identifier falls back to 0 when absent, since that is Bundle.getInt's
     * default.
     */
    private fun parseBundle() = arguments?.let {
        title = it.getString("title").toString()
        mazIdIdentifier = it.getString("parentId").toString()
        parent = AppFeedManager.getItem(it.getString("parentId"))
        menuList = AppFeedManager.getMenus(
            parent?.identifier
        )
        sectionIdentifier = it.getInt("section_identifier")
    }

    private fun setUpSpinner() {
        // Names are mapped in menuList order so that the selected position can index menuList
        // directly in onItemSelected.
        val channelNames = menuList?.map { it.title }?.toTypedArray() ?: arrayOf()
        val spinnerAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, channelNames)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The listener also runs for the spinner's initial selection, and in that case the first
        // channel's pager is built again.
        spinnerChannels?.apply {
            adapter = spinnerAdapter
            visibility = View.VISIBLE
            // Handle item selection
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // view can be null when the selected row has no view yet; then only the pager
                    // is rebuilt.
                    val textView: TextView? =
                        (view?.findViewById(android.R.id.text1)) // Get the TextView inside the spinner item view
                    primaryTypeface?.let {
                        if (textView != null) {
                            textView.typeface = it
                        }
                    }

                    // A fresh FragmentStateAdapter is built on each selection, so the day pages
                    // are recreated for the new channel rather than reused.
                    viewPagerAdapter = menuList?.get(position)?.let {
                        ViewPagerAdapter(
                            this@EPGVerticalFragment,
                            dateItems,
                            it,
                            sectionIdentifier
                        )
                    }
                    viewPager?.isUserInputEnabled = false
                    viewPager?.adapter = viewPagerAdapter
                    viewPagerAdapter?.notifyDataSetChanged()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        }
    }

    /**
     * Builds one EPGVerticalDateFragment per day, giving it the page index, that day's item, the
     * channel menu and the section identifier.
     */
    class ViewPagerAdapter(
        fragment: Fragment, private val dateList: ArrayList<HorizontalDateItem>,
        private var menusNew: Menu, private val sectionIdentifier: Int
    ) : FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            return EPGVerticalDateFragment.newInstance(
                position,
                dateList[position], menusNew, sectionIdentifier
            )
        }

        /**
         * The page count is fixed at 14 whatever the size of dateList, so createFragment needs
         * dateList to hold at least that many items.
         */
        override fun getItemCount(): Int {
            return CARD_ITEM_SIZE
        }

        companion object {
            private const val CARD_ITEM_SIZE = 14
        }
    }

    /**
     * Hides this section's banner on every resume, before the base class resumes.
     */
    override fun onResume() {
        (activity as MainActivity?)?.hideBanner(sectionIdentifier)
        super.onResume()
    }

    private fun setData() {
        // addAll appends to the list, which starts empty when a new fragment instance is created.
        dateItems.addAll(getDaysForEPG())
    }

    private fun setHeaderDate(headerDate: String) {
        calenderDateTV?.setText(getEPGVerticalFormattedDate(headerDate))
    }

    /**
     * Sets the header text from the date string; dateItem is not read and the pager does not
     * change.
     */
    fun onDateClicked(date: String, dateItem: HorizontalDateItem) {
        setHeaderDate(date)
    }
}
