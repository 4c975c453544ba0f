/*
 * Shows one day of an electronic program guide as a vertical list and starts playback of whatever
 * is airing now when a row is tapped. newInstance puts the chosen date, the parent Menu and the
 * section position on a new fragment. onViewCreated then sets up the RecyclerView and fonts and
 * calls filterData, which loads the parent's child menus, converts their times to local once, and
 * keeps the "vid" entries airing on that date before handing them to EpgItemAdapter. The adapter
 * reports taps back through onEpgDataClicked, which finds the currently airing program, checks its
 * lock state, and either routes the row to ThemeClickUtils or asks MainActivity to play it with
 * seek offsets.
 */
package core2.maz.com.core2.features.epg

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import core2.maz.com.core2.R
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.ItemNAd
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased
import core2.maz.com.core2.utills.shouldShowElapsedContentEpg

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own adapter's click listener, so filterData passes this to EpgItemAdapter and taps
 * come back to onEpgDataClicked.
 */
class EPGVerticalDateFragment : Fragment(), EpgDateClickListener, EpgEpisodeClickListener {
    private var dateItems: ArrayList<HorizontalDateItem> = arrayListOf()
    private var epgDataRecyclerView: RecyclerView? = null

    private lateinit var epgItemAdapter: EpgItemAdapter
    private var parent: Menu? = null

    private var primaryTypeface: Typeface? = null
    private var secondaryTypeface: Typeface? = null

    private var mHelper: PurchaseHelper? = null

    /**
     * Passed to MainActivity.hideBanner on every resume; stays 0 unless a caller sets it.
     */
    var sectionIdentifier: Int = 0

    /**
     * Per-instance copies set by newInstance; filterData and onEpgDataClicked read these, not the
     * companion fields.
     */
    private var selectedDate: HorizontalDateItem? = null
    private var menusNew: Menu? = null
    private var sectionPosition = 0


    /**
     * Holds the values from the most recent newInstance call; they are shared by every instance
     * and overwritten on each call.
     */
    companion object {
        var position: Int = 0
        var selectedDate: HorizontalDateItem? = null
        var menusNew: Menu? = null
        private var sectionPosition = 0

        /**
         * Writes each argument twice, once to the companion and once to the new fragment's own
         * fields, which shadow the companion ones inside the instance.
         */
        fun newInstance(
            position: Int,
            selectedDate: HorizontalDateItem,
            menusNew: Menu,
            sectionPosition: Int,
        ): EPGVerticalDateFragment {
            this.position = position
            this.selectedDate = selectedDate
            this.menusNew = menusNew
            this.sectionPosition = sectionPosition
            return EPGVerticalDateFragment().also {
                it.selectedDate = selectedDate
                it.menusNew = menusNew
                it.sectionPosition = sectionPosition
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.item_epg_vertical_layout, container, false);
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHelper = PurchaseHelper.getInstance()
        epgDataRecyclerView = view.findViewById(R.id.epgDataRecyclerView)

        epgDataRecyclerView?.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Both typefaces must be loaded before filterData runs, because they are handed to the
        // adapter it builds.
        primaryTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(context))

        secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(context))

        // Without a selected date no adapter is attached and the list stays empty.
        selectedDate?.let { filterData(it) }
    }

    override fun onResume() {
        (activity as MainActivity).hideBanner(sectionIdentifier)
        // Returns the list to the first row every time the fragment resumes, not only on first
        // display.
        epgDataRecyclerView?.scrollToPosition(0)
        super.onResume()
    }


    private fun filterData(dates: HorizontalDateItem) {
        // Fetches the children of the parent section by its identifier; a null or empty result
        // ends the method at the early return below.
        val menusNew2: ArrayList<Menu>? = AppFeedManager.getMenus(menusNew?.identifier)
        if (!menusNew2.isNullOrEmpty()) {
            for (menu in menusNew2) {
                if (!AppUtils.isEmpty(menu)) {
                    // The convertedToUtc flag is set after converting, so a later call on the same
                    // Menu object does not shift its times a second time; the end time is
                    // converted only together with the start time.
                    if (!AppUtils.isEmpty(menu!!.epgStartTime) && !menu.convertedToUtc) {
                        // Times are converted when they are marked as UTC and the section supports time zones, or always on TVOD apps
                        if ((menusNew!!.isSupporttimezone() && menu.epgStartTime.contains("UTC")) || AppConstants.isTvodApp()) {
                            menu.setEpgStartTime(AppUtils.convertIntoLocalTime(menu.epgStartTime))
                            menu.convertedToUtc = true
                            if (!AppUtils.isEmpty(menu.epgEndTime)) {
                                menu.setEpgEndTime(AppUtils.convertIntoLocalTime(menu.epgEndTime))
                            }
                        }
                    }
                }

            }
        }

        // Returns before any adapter is created, so an empty feed leaves the RecyclerView without
        // an adapter.
        if (menusNew2.isNullOrEmpty()) return
        val list: ArrayList<Menu> = arrayListOf();
        for (menu in menusNew2) {
            if (menu?.type == "vid" && checkIfShowIsAvailableForGivenDate(menu, dates)) {
                menu?.let {
                    // Each kept row inherits the parent's lock flag and access rules; isLocked is
                    // true only when the parent exists and is locked.
                    it.isLocked = menusNew != null && menusNew?.isLocked == true
                    it.menuAccess = menusNew?.menuAccess
                    list.add(it)
                }
            }
        }
        val list2 = arrayListOf<ItemNAd>()
        list2.addAll(EpgVerticalUtils.getProgramListToShow(context, list, dates))
        epgItemAdapter = EpgItemAdapter(
            context, list2, dates,
            this, primaryTypeface, secondaryTypeface
        )
        // Keeps up to 30 off-screen rows; stable ids let the RecyclerView keep views matched to
        // items across the notify below.
        epgDataRecyclerView?.setItemViewCacheSize(30)
        epgItemAdapter.setHasStableIds(true)
        epgDataRecyclerView?.setHasFixedSize(true)
        epgDataRecyclerView?.adapter = epgItemAdapter

        // The refresh is posted so it runs after the RecyclerView has handled the new adapter.
        epgDataRecyclerView?.post {
            epgItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Handles two time formats. An end time containing a space is read as a full date-time.
     * Otherwise both times are clock times placed on the selected date by EpgVerticalUtils. On the
     * current date, unless elapsed content is shown, finished programs are dropped.
     */
    private fun checkIfShowIsAvailableForGivenDate(
        menu: Menu,
        date: HorizontalDateItem
    ): Boolean {
        if (menu.epgEndTime.contains(" ")) {
            val startTime = AppUtils.getTimeInSeconds(menu.epgStartTime, false)!!
            val endTime = AppUtils.getTimeInSeconds(menu.epgEndTime, false)!!
            val startDate = Date(startTime * 1000)
            val endDate = Date(endTime * 1000)
            val aDate: Date? = getDate(date.date)
            val currentTime: Long = System.currentTimeMillis() / 1000
            // Example: the clock reads 14:00 today; a 12:00–13:00 program is dropped, while a
            // 13:30–15:00 program is kept because it ends after now.
            if (date.isCurrentDate && !shouldShowElapsedContentEpg()) {
                if (isSameDay(startDate, aDate)) {
                    if (endTime > currentTime)
                        return true;
                }
                return false;
            } else {
                return isSameDay(startDate, aDate)
            }
        } else {
            // Times without a date part are placed on the selected date
            val startTime = EpgVerticalUtils.getTimeInSecondForGivenDate(menu.epgStartTime, date.date)
            val endTime = EpgVerticalUtils.getTimeInSecondForGivenDate(menu.epgEndTime, date.date)

            val startDate = Date(startTime * 1000)
            val endDate = Date(endTime * 1000)
            val aDate: Date? = getDate(date.date)
            // Here "now" is the selected date's own parsed timestamp, not the wall clock, so the
            // end-time cut-off depends on the time stored in date.date.
            val currentTime: Long = aDate!!.time / 1000

            if (date.isCurrentDate && !shouldShowElapsedContentEpg()) {
                // Matching on either the start or the end day keeps a program that crosses
                // midnight, such as 23:00–01:00, on both days.
                return (isSameDay(startDate, aDate) || isSameDay(endDate, aDate)) && endTime > currentTime
            } else {
                return isSameDay(startDate, aDate) || isSameDay(endDate, aDate)
            }

        }
    }

    /**
     * Compares calendar days as yyyy-MM-dd strings in the formatter's default time zone; 23:59 and
     * 00:01 of the next day give different strings and so differ.
     */
    fun isSameDay(date1: Date?, date2: Date?): Boolean {
        val fmt = SimpleDateFormat("yyyy-MM-dd")
        return fmt.format(date1) == fmt.format(date2)
    }


    private fun getDateCurrentTime(utcDate: String): Long {
        return try {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val gpsUTCDate = utcFormat.parse(utcDate)
            gpsUTCDate?.time?.div(1000) ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns null for any string that does not parse with the full date-and-time pattern.
     */
    private fun getDate(utcDate: String): Date? {
        return try {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val gpsUTCDate = utcFormat.parse(utcDate)
            gpsUTCDate
        } catch (e: Exception) {
            null
        }
    }

    override fun onDateClicked(date: String, dateItem: HorizontalDateItem) {
    }

    /**
     * Acts only when the tapped item is a Menu on the current date and its window contains the
     * present moment; taps on past or future rows fall through and do nothing.
     */
    override fun onEpgDataClicked(
        episodeData: ItemNAd,
        menuListToo: ArrayList<ItemNAd>,
        date: HorizontalDateItem
    ) {
        val currentTime: Long = System.currentTimeMillis() / 1000
        val startTime = AppUtils.getTimeInSeconds((episodeData as Item).epgStartTime, false)!!
        val endTime = AppUtils.getTimeInSeconds((episodeData).epgEndTime, false)!!

        if (date.isCurrentDate && startTime <= currentTime && endTime > currentTime && episodeData is Menu) {


            val currentTimeLong = Date().time / 1000

            var seekTime: Long = 0;

            var position = 0;

            var remaining: Long = 0;

            // Airing window of the last program checked in the list
            var programStartTime: Long = 0

            var programEndTime: Long = 0

            var found = false

            // Scans the whole list for the program airing now; if none matches, position stays 0
            // and found stays false.
            outerloop@ for (menu in menuListToo) {

                programStartTime = AppUtils.getTimeInSeconds((menu as Item).epgStartTime, false)!!
                programEndTime = AppUtils.getTimeInSeconds((menu).epgEndTime, false)!!

                if (((menu).epgStartTime != null) && ((menu).epgEndTime != null)) {

                    if (programStartTime <= currentTimeLong && programEndTime > currentTimeLong) {


                        position = menuListToo.indexOf(menu);
                        // Example: the program started at 14:00 and it is now 14:25, so seekTime =
                        // 1500 seconds into the program.
                        seekTime = currentTimeLong - programStartTime;
                        // Local midnight that began today, in epoch seconds; adding 86400 gives
                        // the next midnight, so remaining is the seconds left in the day, e.g.
                        // 3600 at 23:00.
                        val dayStart = Calendar.getInstance().apply {
                            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                        }.timeInMillis / 1000
                        remaining = dayStart + 86400 - currentTimeLong;

                        var duration = AppUtils.getTimeInSeconds((menu).duration, true)!!
                        found = true
                        break@outerloop
                    }
                }
            }


             // On TVOD apps an item is locked only when it has bundle access data, is not free to
             // watch and has not been purchased; other apps ask PurchaseHelper directly.
             var isLocked : Boolean = false;
             if(AppConstants.isTvodApp()){
                 val menuNew : Menu = episodeData;
                 if(menuNew.menuAccess != null){
                     if(menuNew.menuAccess?.menuAccessBundleModel != null){
                         if(!isItemFreeToWatch(menuNew)){

                             isLocked = !isTvodItemPurchased(menuNew.menuAccess?.menuAccessBundleModel ?: arrayListOf(),menuNew);
                         }


                     }
                 }

             }else{
                 isLocked = if (AppUtils.isEmpty(episodeData)) false else PurchaseHelper.getInstance().isLocked(episodeData as Menu?);
             }

                if (isLocked) {
                    // The locked path passes the row at the found position, which is the airing
                    // program and not necessarily the tapped one, and then returns without
                    // playing.
                    ThemeClickUtils.onRowClickedEvent(
                        context as Activity?,
                        (menuListToo[position] as Menu),
                        position,
                        null,
                        null,
                        false,
                        false,
                        false,
                        null,
                        sectionPosition,
                        null,
                        false,
                        false,
                        false
                    )
                    return;
                } else{

                    if (((menuListToo[position] as Item).epgStartTime != null)) {
                        if (((menuListToo[position]) as Item).epgEndTime != null) {
                            if (!AppUtils.isEmpty(menuListToo) && menuListToo.size != 0 && menuListToo.size >= position) {
                                if(menuListToo[position] is Item){
                                    if (((menuListToo[position]) as Item).type
                                            .equals("vid", ignoreCase = true)) {

                                        // Playback starts only when the scan above actually found
                                        // a program airing now.
                                        if (found && (programStartTime <= currentTimeLong) && (programEndTime > currentTimeLong) ) {

                                            var nextVideo : Menu? = (menuListToo[position] as Menu);

                                            val durationToompare: Long = AppUtils.getTimeInSeconds((menuListToo[position] as Item).duration, true)!!

                                            // Example with a 3600-second program and seekTime
                                            // 1500: with 1800 seconds left before midnight,
                                            // remaining becomes 3300 and seekEndTime becomes 4800.
                                            // With 7200 seconds left, remaining becomes 0 and
                                            // seekEndTime equals seekTime, 1500.
                                            if (remaining < durationToompare) {
                                                remaining += seekTime
                                            } else {
                                                remaining = 0
                                            }


                                            val durationToompare2: Long = AppUtils.getTimeInSeconds((menuListToo[position] as Item).duration, true)!!
                                            val seekEndTime: Long = if (remaining < durationToompare2) {
                                                seekTime + remaining
                                            } else {
                                                0
                                            }


                                            // Nothing plays when the airing item has no content
                                            // URL. Otherwise the list is handed to MainActivity as
                                            // Menu items, together with the position and the seek
                                            // start and end as strings.
                                            if (!AppUtils.isEmpty(nextVideo?.contentUrl)) {

                                                (activity as MainActivity).handleClickEvent(
                                                    (nextVideo!!.identifier),
                                                    activity as Activity,
                                                    (menuListToo as ArrayList<Menu>),
                                                    position,
                                                    30,
                                                    "isSave",
                                                    false,
                                                    false,
                                                    true,
                                                    null,
                                                    "row_click",
                                                    true,
                                                    "mazIdIdentifier",
                                                    false,
                                                    seekTime.toString(),
                                                    seekEndTime.toString(),
                                                    false

                                                )

                                            }

                                        }

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private var mazIdIdentifier: String = ""
}
