/*
 * Builds a scrollable program guide out of plain views: a header row of time labels, a column of
 * channel labels, and one row per channel of program blocks whose pixel widths are proportional to
 * their durations. addTimeLineToEPG must run first, because it stores the context, channels and
 * typefaces and computes maximumTime (timeline length in seconds) and isFlattend, which
 * addChannels, addProgramsToEPG and the click handlers then read. handleViewAsPerCurrentTime
 * places the current-time indicator and starts a runnable on a shared Handler that reposts itself
 * every 10 seconds, moving the indicator each minute and redrawing timeline and programs when the
 * hour changes. Taps on a channel label or a description panel look for the program airing now,
 * check lock or purchase state, and either send a row-click event or ask MainActivity to play with
 * a start offset.
 */
package core2.maz.com.core2.features.epg

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import core2.maz.com.core2.R
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.constants.AppConstants
import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.managers.FontManger
import core2.maz.com.core2.ui.activities.MainActivity
import core2.maz.com.core2.ui.fragments.BaseFragment
import core2.maz.com.core2.ui.themes.utilities.ThemeClickUtils
import core2.maz.com.core2.ui.themes.videogrid.MazCardView
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.isItemFreeToWatch
import core2.maz.com.core2.utills.isTvodItemPurchased
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * flattenMenu is the single row shown in place of all channels when the list is flattened;
 * epgLayoutFragment's parent fragment is cast to BaseFragment when a locked item is tapped.
 */
class EPGViewUtils(var flattenMenu: Menu, var epgLayoutFragment: Fragment?) {
    private var context: Context? = null
    var primaryTypeface: Typeface? = null
    var secondaryTypeface: Typeface? = null
    /**
     * minutes and hours hold the last clock values seen, and the repeating runnable compares
     * against them to decide whether to move the indicator or redraw.
     */
    private var minutes: Int = 0
    private var hours: Int = 0

    /**
     * Read once when the object is built; every color override checks both this object and the
     * specific field before calling Color.parseColor.
     */
    private val epg = CachingManager.getEPG()
    private var imgTimeIndicator: ImageView? = null
    var mCurrentTimeView: TextView? = null
    private var isDateExisted: Boolean = false
    private var timelineLayout: LinearLayout? = null
    private var programLayout: LinearLayout? = null
    /**
     * Timeline length in seconds, set by addTimeLine; getProgramListToShow pads each row up to
     * today's midnight plus this value, and the click handlers use it to compute the time left on
     * the timeline.
     */
    private var maximumTime: Long = 0
    /**
     * Set by getMaximumTimelineHour and read by getFinalChannelList, so the same channel set is
     * used for the timeline, the channel labels and the program rows.
     */
    private var isFlattend: Boolean = false
    /**
     * These two fields keep the layouts last drawn into, so hideAllDescription and the row-height
     * handlers can walk their children later.
     */
    private var mFinalProgramLayout: LinearLayout? = null
    private var mFinalChannelLayou: LinearLayout? = null
    private var horizontalScrollView: LinearLayout? = null
    private var channelslayout: LinearLayout? = null
    private var channels: ArrayList<Menu>? = null
    private val seconds: String = SimpleDateFormat("ss", Locale.getDefault()).format(Date())
    private var mHelper: PurchaseHelper? = null

    companion object {
        private const val LANDSCAPE_HEIGHT = 96
        private const val LANDSCAPE_WIDTH = 170
        private const val PORTRAIT_WIDTH = 85
        private const val PORTRAIT_HEIGHT = 85
        /**
         * Static, so it is shared by every instance; handelDescriptionUi stores the current panel
         * here and then sets its layout params through it.
         */
        @JvmField
        var mProgramDescription: RelativeLayout? = null
        /**
         * Created with the no-argument Handler constructor, so it posts to the looper of the
         * thread that initializes the class; it is shared by all instances, and removeCallbacks
         * only removes the runnable passed to it.
         */
        var taskHandler: Handler = Handler()

        /**
         * Builds a placeholder item for a stretch of time without programs; epgTempDuration, in
         * seconds, is what getWidth turns into pixels, and the title stays null when context is
         * null.
         */
        fun getNoItemDate(context: Context?, duration: Long, startTime: String?, endTime: String?): Item {
            val item = Item()
            item.title = context?.resources?.getString(R.string.no_program_data_available)
            item.epgStartTime = startTime
            item.epgEndTime = endTime
            item.epgTempDuration = duration
            item.summary = ""
            item.contentUrl = ""
            item.duration = duration.toString()
            return item
        }

        /**
         * Two-digit minute of the current clock in the default locale; callers convert it with
         * toInt.
         */
        fun getMinutes(): String {
            val simpleDateformat = SimpleDateFormat("mm", Locale.getDefault())
            val date = Date()
            return simpleDateformat.format(date)
        }

        /**
         * Two-digit hour, 00 to 23, of the current clock; inside this class, getHours calls
         * resolve here because no member of that name exists.
         */
        fun getHours(): String {
            val simpleDateformat = SimpleDateFormat("HH", Locale.getDefault())
            val date = Date()
            return simpleDateformat.format(date)
        }
    }

    /**
     * Returns the channels whose rows are drawn. Flattened: a one-element list holding flattenMenu
     * if any channel has type "vid" (case-insensitive), otherwise empty. Not flattened: each
     * channel is kept only if its child menus from AppFeedManager include a "vid" entry. Example:
     * A has children article and vid, B has only article, so the result is [A]. A null or empty
     * input returns an empty list.
     */
    private fun getFinalChannelList(channels: ArrayList<Menu>?): ArrayList<Menu> {
        val menuList = ArrayList<Menu>()
        if (channels == null || channels.size == 0) {
            return menuList
        }
        if (isFlattend) {
            for (menu in channels) {
                if (menu.type.equals("vid", true)) {
                    menuList.add(flattenMenu)
                    break
                }
            }
        } else {
            val listSize = channels.size
            var isVideo = false
            for (j in 0 until listSize) {
                val menus = AppFeedManager.getMenus(channels[j].identifier)
                if (!AppUtils.isEmpty(menus)) {

                    for (menu in menus) {
                        if (menu?.type.equals("vid", true)) {
                            isVideo = true
                            break
                        }
                    }
                }
                if (isVideo) {
                    menuList.add(channels[j])
                    // Reset so the next channel is judged only by its own children.
                    isVideo = false
                }
            }
        }
        return menuList
    }

    /**
     * Entry point that must run before the other drawing calls: it stores the context and
     * channels, loads both typefaces and builds the timeline, which also sets isFlattend and
     * maximumTime.
     */
    fun addTimeLineToEPG(mTimelineLayout: LinearLayout?, mContext: Context?, sections: ArrayList<Menu>?) {
        this.timelineLayout = mTimelineLayout
        this.context = mContext
        this.channels = sections
        primaryTypeface = FontManger.getTypeface(FontManger.getPrimaryFontName(mContext))
        secondaryTypeface = FontManger.getTypeface(FontManger.getSecondaryFontName(this.context))
        addTimeLine()
    }

    /**
     * Recomputes maximumTime, publishes it in whole hours to AppConstants.EPG_TIMELINE_HRS, then
     * draws one 500-pixel-wide label for each string that AppUtils.getTimeLine returns for the
     * current hour. The repeating runnable calls this again when the hour changes, so the old
     * labels are removed first.
     */
    private fun addTimeLine() {
        maximumTime = 0
        maximumTime = getMaximumTimelineHour()
        // Integer division drops partial hours, so 172800 seconds gives 48 and 90000 seconds gives
        // 25.
        AppConstants.EPG_TIMELINE_HRS = (maximumTime / 3600).toInt()
        timelineLayout?.removeAllViews()
        val list = AppUtils.getTimeLine(getHours().toInt())
        val height = context?.resources?.getDimension(R.dimen.dp70)?.toInt() ?: 0
        val layoutParams = FrameLayout.LayoutParams(500, height,
                Gravity.LEFT or Gravity.CENTER_VERTICAL)
        // context must be a non-null Activity: a non-Activity throws on the cast, and a null
        // context makes the non-null cast to LinearLayout throw.
        val linearLayout = (context as Activity?)?.layoutInflater?.inflate(R.layout.horizontal_item, null) as LinearLayout
        var i = 0
        val listSize = list.size
        while (i < listSize) {
            val tvLabel = TextView(context)
            tvLabel.layoutParams = layoutParams
            tvLabel.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            tvLabel.text = list[i]
            tvLabel.textSize = 16f
            tvLabel.typeface = secondaryTypeface
            // The background is cast to GradientDrawable below, so img_timeline_bg must inflate as
            // a shape drawable.
            tvLabel.background = context?.resources?.getDrawable(R.drawable.img_timeline_bg)
            context?.resources?.let { tvLabel.setTextColor(it.getColor(R.color.description_text)) }
            // The divider color becomes a 1-pixel stroke around each label.
            if (epg != null && !TextUtils.isEmpty(epg.timelineDividerColor)) {
                val mDrawableLayoutLabel = tvLabel.background as GradientDrawable
                mDrawableLayoutLabel.setStroke(1, Color.parseColor(epg.timelineDividerColor))
            }
            // The background color is applied both to each label's shape and to the whole timeline
            // container.
            if (!(AppUtils.isEmpty(epg) || AppUtils.isEmpty(epg.timelineBackgroundColor))) {
                val mDrawableLayout = tvLabel.background as GradientDrawable
                mDrawableLayout.setColor(Color.parseColor(epg.timelineBackgroundColor))
                timelineLayout?.setBackgroundColor(Color.parseColor(epg.timelineBackgroundColor))
            }
            // The configured time color overrides the default set above; without it the default
            // description color is applied again.
            if (epg != null && !TextUtils.isEmpty(epg?.timeDisplayColor)) {
                tvLabel.setTextColor(Color.parseColor(epg?.timeDisplayColor))
            } else {
                context?.resources?.let { tvLabel.setTextColor(it.getColor(R.color.description_text)) }
            }
            linearLayout.addView(tvLabel)
            i += 1
        }
        timelineLayout?.addView(linearLayout)
    }

    /**
     * @return Length of the EPG timeline in seconds.
     */
    private fun getMaximumTimelineHour(): Long {
        // Flattened case: the channels list itself is scanned, using the time zone flag of the
        // first channel's parent, so that list must not be empty. Otherwise each video channel's
        // item list is scanned in turn, and the running maximum is passed along so the result is
        // the largest value over all channels. Returns 0 when no channel yields a value.
        var maximumTime: Long = 0
        if (AppUtils.isFlatteningCase(channels)) {
            isFlattend = true

            return getMaximumTimeLineFlatten(channels, maximumTime, AppFeedManager.getParent(channels?.get(0)?.identifier).isSupporttimezone)
        } else {
            isFlattend = false
        }
        val flatChannelsFinal = getFinalChannelList(channels)

        if (!AppUtils.isEmpty(flatChannelsFinal) && flatChannelsFinal.size != 0) {
            var k = 0
            val listSize2 = flatChannelsFinal.size
            while (k < listSize2) {
                if (flatChannelsFinal[k] != null) {
                    val itemListNew = AppFeedManager.getMenus(flatChannelsFinal[k]?.identifier)
                    if (itemListNew != null && itemListNew.size != 0) {
                        maximumTime = getMaximumTimeLineFlatten(itemListNew, maximumTime, flatChannelsFinal[k]?.isSupporttimezone == true)
                    }
                }
                k += 1
            }
        }
        return maximumTime
    }

    /**
     * Returns the larger of mMaximumTime and the span each item needs. When supportTimeZone is
     * set, start and end strings containing "UTC" are converted to local time and written back
     * into the items, so later reads see local time. If both start and end contain no space after
     * trimming, the span is at least one day (86400). Otherwise an end time yields whole days
     * counted from today's midnight through the day the program ends.
     */
    fun getMaximumTimeLineFlatten(itemList: ArrayList<Menu>?, mMaximumTime: Long, supportTimeZone: Boolean): Long {
        var maximumTime = mMaximumTime
        if (itemList != null) {
            val listSize = itemList.size
            for (j in 0 until listSize) {
                // Every entry must be an Item; any other Menu throws ClassCastException here.
                val item = itemList[j] as Item
                if (supportTimeZone && !AppUtils.isEmpty(item) && !AppUtils.isEmpty(item.epgStartTime)) {
                    if (item.epgStartTime.contains("UTC")) {
                        item.epgStartTime = AppUtils.convertIntoLocalTime(item.epgStartTime)
                        if (!AppUtils.isEmpty(item.epgEndTime))
                            item.epgEndTime = AppUtils.convertIntoLocalTime(item.epgEndTime)
                    }
                }
                // The trim lambda strips spaces and ASCII control characters, so only an inner
                // space marks a value as date plus time.
                if (item.epgEndTime != null && item.epgStartTime != null && !item.epgEndTime!!.trim { it <= ' ' }.contains(" ") && !item.epgStartTime!!.trim { it <= ' ' }.contains(" ")) {
                    if (maximumTime == 0L) {
                        maximumTime = 86400
                    }
                } else if (item.epgEndTime != null) {
                    isDateExisted = true
                    var epgEndTime: Long = 0

                    epgEndTime = if (item.epgEndTime != null && item.epgEndTime!!.contains(" ")) {
                        AppUtils.convertDate(item.epgEndTime!!).time / 1000
                    } else if (item.epgEndTime!!.contains(":") || item.epgEndTime == null) {
                        AppUtils.convertDate(item.epgEndTime!!).time / 1000
                    } else if (item.epgEndTime != null) {
                        item.epgEndTime!!.toLong()
                    } else {
                        0
                    }
                    // Scaled to milliseconds so it can be compared with Date values.
                    epgEndTime *= 1000
                    val presentTime = Date(epgEndTime)
                    val currentTime = Date(System.currentTimeMillis())

                    // Only hours and minutes are zeroed, so this is today's midnight plus the
                    // current seconds.
                    currentTime.setHours(0)
                    currentTime.setMinutes(0)
                    // Worked example: a program ending 30 hours after midnight gives 30 / 24 = 1
                    // by integer division, plus 1, times 86400, so 172800. A program that ended
                    // before today's midnight adds nothing.
                    if (epgEndTime > currentTime.time) {
                        //days from today up to the day the program ends, in seconds
                        val difference = ((presentTime.time - currentTime.time) / (24L * 3600 * 1000) + 1) * 24 * 3600

                        if (difference > maximumTime)
                            maximumTime = difference.toLong()
                    }
                }
            }
        }
        return maximumTime
    }

    /**
     * Adds one fixed-height row per final channel, each holding a label that calls onChannelClick
     * for that channel. It relies on isFlattend and primaryTypeface being set by addTimeLineToEPG,
     * and inserts row i at index i of the channel layout.
     */
    fun addChannels(context: MainActivity, channels: ArrayList<Menu>?, mChannelLayout: LinearLayout?, epgLayoutFragment: EpgLayoutFragment) {
        this.channelslayout = mChannelLayout

        mHelper = PurchaseHelper.getInstance()
        val channelFinalList = getFinalChannelList(channels)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val layoutParamsLinear = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (context?.resources?.getDimension(R.dimen.row_height)?.toInt() ?: 0))
        if (!AppUtils.isEmpty(channelFinalList) && channelFinalList.size != 0) {
            val listSize = channelFinalList.size
            for (i in 0 until listSize) {
                val layoutRow = LinearLayout(context)
                layoutRow.layoutParams = layoutParamsLinear

                // Making cell channel
                val tvLabel = TextView(context)
                tvLabel.layoutParams = layoutParams
                tvLabel.ellipsize = TextUtils.TruncateAt.MARQUEE
                tvLabel.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                tvLabel.typeface = primaryTypeface
                // This END setting is applied after MARQUEE, so it is the one in effect.
                tvLabel.ellipsize = TextUtils.TruncateAt.END
                tvLabel.maxLines = 1
                tvLabel.setPadding(20, 0, 0, 0)
                tvLabel.background = context.resources.getDrawable(R.drawable.img_channel_bg)
                if (epg != null && !TextUtils.isEmpty(epg.channelColor)) {
                    val mDrawableLayout = tvLabel.background as GradientDrawable
                    mDrawableLayout.setColor(Color.parseColor(epg.channelColor))
                }

                if (epg != null && !TextUtils.isEmpty(epg.channelLabelColor)) {
                    tvLabel.setTextColor(Color.parseColor(epg.channelLabelColor))
                } else {
                    tvLabel.setTextColor(context.resources.getColor(R.color.white))
                }
                // Flattened rows show the feed title when it is present; otherwise the menu title
                // is shown.
                if (this.isFlattend && !AppUtils.isEmpty(channelFinalList[i]?.feedTitle)) {
                    tvLabel.text = channelFinalList[i]?.feedTitle
                } else {
                    tvLabel.text = channelFinalList[i]?.title
                }
                tvLabel.textSize = 16f
                // The lambda captures its own i, so each label opens the channel in its own row.
                tvLabel.setOnClickListener { onChannelClick(channelFinalList[i], context) }
                layoutRow.addView(tvLabel, 0)
                this.channelslayout?.addView(layoutRow, i)
                // Kept so the row-height handlers can resize these rows later.
                this.mFinalChannelLayou = this.channelslayout
            }
        }
    }

    /**
     * Stores the layouts, context, channels and indicator, then redraws all program rows; it reads
     * maximumTime and isFlattend, which addTimeLineToEPG sets.
     */
    fun addProgramsToEPG(mProgramsLayout: LinearLayout?, mContext: Context?, mChannels: ArrayList<Menu>?, mChannelslayout: LinearLayout?, mImgTimeIndicator: ImageView?) {
        this.programLayout = mProgramsLayout
        this.context = mContext
        this.channels = mChannels
        this.imgTimeIndicator = mImgTimeIndicator
        this.channelslayout = mChannelslayout
        addPrograms()
    }

    /**
     * Runs on the MainActivity lifecycleScope, so the work is cancelled when that lifecycle is
     * destroyed. Channel item lists are fetched on the IO dispatcher, while every view change is
     * switched to Main. context must therefore be a MainActivity.
     */
    private fun addPrograms() {
        (context as MainActivity).lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // clear the previously drawn program rows
                programLayout?.removeAllViews()
            }
            val currentTime = getCurrentTime()
            val flatChannelsFinal = getFinalChannelList(channels)
            if (!AppUtils.isEmpty(flatChannelsFinal) && flatChannelsFinal.size != 0) {
                val size = flatChannelsFinal.size
                for (i in 0 until size) {
                    val itemList = AppFeedManager.getMenus(flatChannelsFinal[i]?.identifier)
                    if (!AppUtils.isEmpty(itemList)) {
                        // Both building the program list and creating the views happen on the main
                        // thread, one channel row at a time.
                        withContext(Dispatchers.Main) {
                            // one row of program blocks for this channel, widths proportional to duration
                            val programs = getProgramListToShow(itemList)
                            val rowLayout = LinearLayout(context)
                            rowLayout.orientation = LinearLayout.HORIZONTAL
                            for (program in programs) {
                                val tvProgram = TextView(context)
                                // Each block's width comes from getWidth of its duration in
                                // seconds, and its height matches the channel row height, so rows
                                // line up with the channel labels.
                                tvProgram.layoutParams = LinearLayout.LayoutParams(
                                        getWidth(program.epgTempDuration.toFloat()).toInt(),
                                        context?.resources?.getDimension(R.dimen.row_height)?.toInt() ?: 0)
                                tvProgram.text = program.title
                                tvProgram.typeface = secondaryTypeface
                                tvProgram.maxLines = 1
                                tvProgram.ellipsize = TextUtils.TruncateAt.END
                                rowLayout.addView(tvProgram)
                            }
                            programLayout?.addView(rowLayout)
                            mFinalProgramLayout = programLayout
                        }
                    }
                }
            }
        }
    }

    /**
     * Both parameters are ignored; the call only hides descriptions and resets every channel row
     * to normal height.
     */
    internal fun playProgram(itemClicked: Item?, menus: ArrayList<Menu>?) {
        hideAllDescription()
        handleChannelHieghtHideDesc()
    }

    /**
     * @param itemList
     * @return Programs of the channel, with "no program data" blocks filling the gaps in time.
     */
    internal fun getProgramListToShow(itemList: ArrayList<Menu>): ArrayList<Item> {

        // Walks the items in order and keeps previousEPGItem as a cursor whose end time is
        // compared with the next start. Leading and middle gaps become placeholders, consecutive
        // items with the same non-zero epgId are merged into one block with a summed duration, and
        // after the last item the row is padded to today's midnight plus maximumTime. Items are
        // modified in place: epgTempDuration, epgEndTime and, for merged blocks, title and
        // duration.
        val programList = ArrayList<Item>()
        var isEncounteredEPG = false

        var startTime: Long
        var endTime: Long
        var currentTime: Long

        var mergedTempDuration: Long = 0
        var previousEPGItem: Item? = null

        // Starts as now in seconds; after a leading gap is added it moves to that first program's
        // end.
        currentTime = System.currentTimeMillis() / 1000
        //loop through items
        for (menu in itemList) {

            // An entry counts as a program only with a start time and either an end time or a
            // duration; other entries matter only when they are the last one.
            if (menu?.epgStartTime != null && (menu.epgEndTime != null || menu.duration != null)) {

                //Initialize endTime dependent on the previous program
                endTime = if (previousEPGItem != null) {

                    //get endTime of previousProgram
                    getEndTime(previousEPGItem)

                } else {
                    //start of the current hour today
                    val hourDate = currentDate
                    // Example: at 14:37 this is today's 14:00:00, expressed in seconds.
                    hourDate.hours = getHours().toInt()
                    //convert to seconds
                    hourDate.time / 1000
                }

                //calculate startTime and endTime of item
                val item = menu as Item
                // Both helpers accept either date text or epoch seconds as a string.
                startTime = getStartTime(item)
                val itemEndTime = getEndTime(item)

                //calculate initial empty block before ANY real program
                if (startTime > currentTime && menu.epgStartTime.contains(" ") && !isEncounteredEPG) {
                    // A leading gap is added only once, only when the first program starts in the
                    // future and its start is date text with a space. It is measured from the
                    // start of the current hour: with hour 14:00 and a program starting at 14:45,
                    // the placeholder lasts 2700 seconds. Its start label is Date.toString text.
                    val hourDate = currentDate
                    hourDate.hours = getHours().toInt()
                    programList.add(getNoItemDate(context,
                            startTime - hourDate.time / 1000,
                            hourDate.toString(),
                            menu.epgStartTime))
                    // Later items are compared with this program's end rather than with now.
                    currentTime = itemEndTime
                    isEncounteredEPG = true
                } else if (endTime < startTime) {
                    /* add empty block of time between the end of the previous EPG and the start of this one */
                    val previousEndTime = if (previousEPGItem != null) {
                        // The gap runs from the previous end to this start; for example, a
                        // previous end of 15:00 and a start of 15:30 give an 1800-second
                        // placeholder, which then becomes the cursor.
                        previousEPGItem.epgEndTime
                    } else {
                        val hourDate = currentDate
                        hourDate.hours = getHours().toInt()
                        hourDate.toString()
                    }
                    previousEPGItem = getNoItemDate(context,
                            (startTime - endTime),
                            previousEndTime,
                            menu.epgStartTime)
                    programList.add(previousEPGItem)
                }

                //check if the previously noted item is the same as the current program. If yes, merge durations into current program.
                if (previousEPGItem != null && previousEPGItem.epgId == menu.epgId && previousEPGItem.epgId != 0) {

                    // mergedTempDuration carries the running sum, so two 1800-second parts of one
                    // epgId give a 3600-second block.
                    mergedTempDuration += AppUtils.getTimeInSeconds(menu.duration, true)
                    previousEPGItem.epgTempDuration = mergedTempDuration
                    if (!AppUtils.isEmpty(previousEPGItem.epgName))
                        previousEPGItem.title = previousEPGItem.epgName
                    if (AppUtils.isEmpty(previousEPGItem.epgEndTime) && !AppUtils.isEmpty(previousEPGItem.duration)) {
                        // Without an end time, the merged block's end is recomputed as its start
                        // plus the summed duration.
                        startTime = AppUtils.getTimeInSeconds(previousEPGItem.epgStartTime, false)
                        val duration = AppUtils.getTimeInSeconds(previousEPGItem.epgTempDuration.toString(), true)
                        endTime = startTime + duration
                        val timeInSeconds = AppUtils.getTimeInSeconds(endTime.toString(), false)
                        previousEPGItem.epgEndTime = timeInSeconds.toString()

                    } else {
                        previousEPGItem.epgEndTime = menu.epgEndTime
                        previousEPGItem.duration = mergedTempDuration.toString()
                    }

                    if (!AppUtils.isEmpty(previousEPGItem.epgEndTime) ||
                            !AppUtils.isEmpty(previousEPGItem.duration) && !AppUtils.isEmpty(previousEPGItem.epgStartTime)) {
                        // Overwrites the last list entry, which the merge expects to be the block
                        // being extended.
                        programList[programList.size - 1] = previousEPGItem
                    }

                } else {
                    //Move cursor to current program
                    item.epgTempDuration = AppUtils.getTimeInSeconds(menu.duration, true)
                    // When the end is missing but a duration exists, the end is derived as start
                    // plus duration; currentTime is reused as scratch space here.
                    if (AppUtils.isEmpty(item.epgEndTime) && !AppUtils.isEmpty(item.duration)) {
                        startTime = AppUtils.getTimeInSeconds(item.epgStartTime, false)
                        val duration = AppUtils.getTimeInSeconds(item.duration, true)
                        currentTime = startTime + duration
                        val timeInSeconds = AppUtils.getTimeInSeconds(currentTime.toString(), false)
                        item.epgEndTime = timeInSeconds.toString()
                    }
                    // Items with no end and no usable start or duration become the cursor but are
                    // not drawn.
                    if (AppUtils.isEmpty(item.epgEndTime) &&
                            (AppUtils.isEmpty(item.duration) || AppUtils.isEmpty(item.epgStartTime))) {
                        previousEPGItem = item
                    } else {
                        programList.add(item)
                        previousEPGItem = item
                        isEncounteredEPG = true
                    }
                    // The running sum restarts at this item's duration, ready for a merge with the
                    // next item.
                    mergedTempDuration = AppUtils.getTimeInSeconds(menu.duration, true)
                }

                //Last EPG found. Fill up to the end of the timeline.
                if (itemList.indexOf(menu) == itemList.size - 1) {
                    // indexOf finds the first equal element, so the padding runs when this entry's
                    // first occurrence is the list's last slot.
                    endTime = getEndTime(item)

                    if (previousEPGItem != null && previousEPGItem.epgId == menu.epgId && menu.epgId != 0) {
                        endTime = AppUtils.getTimeInSeconds(programList[programList.size - 1].epgEndTime, false)
                    }

                    // Example: with maximumTime 86400 and a last program ending at 20:00 today,
                    // the row is padded with a 4-hour placeholder up to the next midnight; an end
                    // before today's midnight is raised to midnight first.
                    val current: Long = currentDate.time / 1000
                    if (endTime < current) endTime = current
                    val maximumTimeLine = current + maximumTime
                    if (maximumTimeLine > endTime) { //add empty block

                        programList.add(getNoItemDate(context,
                                (maximumTimeLine - endTime),
                                endTime.toString(),
                                maximumTimeLine.toString()))
                    }
                }

            } else {
                //there are no EPGs! - Attempt made to address issue of empty channels
                if (itemList.indexOf(menu) == itemList.size - 1) {
                    // When nothing has been drawn yet, the padding starts at today's midnight, so
                    // an empty channel gets one placeholder covering the whole timeline.
                    endTime = getEndTime(menu as Item?)

                    val today = currentDate
                    val maximumTimeLine = today.time / 1000 + maximumTime
                    if (programList.size == 0) endTime = today.time / 1000

                    if (maximumTimeLine > endTime) { //add empty block

                        programList.add(getNoItemDate(context,
                                (maximumTimeLine - endTime),
                                endTime.toString(),
                                maximumTimeLine.toString()))
                    }
                }
            }
        }

        return programList
    }

    /**
     * A new Date on every read, set to today's local midnight; the milliseconds are not cleared,
     * but callers divide by 1000.
     */
    private val currentDate: Date
        get() {
            val currentDate = Date()
            currentDate.hours = 0
            currentDate.seconds = 0
            currentDate.minutes = 0
            return currentDate
        }

    /**
     * A value with no space and no colon is read as epoch seconds; other text is parsed by
     * AppUtils.convertDate and converted to seconds, giving 0 when the parse returns null.
     */
    private fun getEndTime(item: Item?): Long {
        return if (item?.epgEndTime != null && !item.epgEndTime!!.contains(" ") && !item.epgEndTime!!.contains(":"))
            item.epgEndTime!!.toLong()
        else
            if (AppUtils.convertDate(item?.epgEndTime) != null) AppUtils.convertDate(item?.epgEndTime).time / 1000 else 0
    }

    /**
     * The reverse check of getEndTime: text with a space or colon is parsed as a date, other text
     * is read as epoch seconds, and a null start gives 0.
     */
    private fun getStartTime(item: Item?): Long {
        return if (item?.epgStartTime != null && item.epgStartTime!!.contains(" ") || item?.epgStartTime != null && item.epgStartTime!!.contains(":"))
            if (AppUtils.convertDate(item?.epgStartTime) != null) AppUtils.convertDate(item?.epgStartTime).time / 1000 else 0
        else
            if (item?.epgStartTime != null) item.epgStartTime!!.toLong() else 0
    }

    /**
     * The current time truncated to the minute, in epoch seconds, narrowed to Int.
     */
    private fun getCurrentTime(): Int {
        val minutes = getMinutes().toInt()
        val hours = getHours().toInt()
        val c = Date()
        c.hours = hours
        c.minutes = minutes
        c.seconds = 0

        return (c.time / 1000).toInt()
    }

    /**
     * @param duration
     * @return EPG Timeblock width proportionate to header duration.
     */
    internal fun getWidth(duration: Float): Double {
        // Seconds are scaled so that AppConfig.EPG_HEADER_TIME minutes span 500 pixels, the width
        // of one timeline label; if that setting were 60, a 1800-second program would be 250
        // pixels wide.
        return (duration * 500).toDouble() / (AppConfig.EPG_HEADER_TIME * 60)
    }

    /**
     * Sizes are in dp; callers convert them with AppUtils.dipToPixels.
     */
    private fun getImageDimen(isLandscape: Boolean): PointF {
        val pointF = PointF()
        if (isLandscape) {
            pointF.x = LANDSCAPE_WIDTH.toFloat()
            pointF.y = LANDSCAPE_HEIGHT.toFloat()
        } else {
            pointF.x = PORTRAIT_WIDTH.toFloat()
            pointF.y = PORTRAIT_HEIGHT.toFloat()
        }
        return pointF
    }

    /**
     * Fills the description panel for menu, including title, time range, HTML summary, colors and
     * image, and stores it in the static mProgramDescription. A tap on the panel plays the airing
     * program or routes a locked one. The play overlay is shown only when the program airing now
     * is the clicked video.
     */
    internal fun handelDescriptionUi(menu: Item?, programdescription: RelativeLayout, context: Context?, itemClicked: Item?, menus: ArrayList<Menu>, videosParent: Menu?) {


        mProgramDescription = programdescription
        // Finds the entry airing now, with start at or before now and end after now.
        // playWhenReadyHeight is the number of seconds already played, and maxHeight is the number
        // of seconds from now to the end of the timeline.
        programdescription.setOnClickListener {
            var currentIndex = 0
            var playWhenReadyHeight: Long = 0
            var maxHeight: Long = 0
            var isVideoPlaying = false
            for (item in menus) {
                val startTime = AppUtils.getTimeInSeconds(item?.epgStartTime, false)
                val endTime = AppUtils.getTimeInSeconds(item?.epgEndTime, false)
                val currentTime = Date().time / 1000
                if (item?.epgStartTime != null && item.epgEndTime != null && startTime <= currentTime && endTime > currentTime) {
                    currentIndex = menus.indexOf(item)
                    playWhenReadyHeight = currentTime - startTime
                    maxHeight = currentDate.time / 1000 + maximumTime - currentTime
                    isVideoPlaying = true
                    break
                }
            }
            // TVOD apps lock only when the parent has an access bundle, is not free to watch and
            // was not purchased; other apps ask PurchaseHelper.
            val isParentLocked: Boolean =
                if (AppConstants.isTvodApp()) {
                    if (videosParent?.menuAccess != null && videosParent.menuAccess?.menuAccessBundleModel != null && !isItemFreeToWatch(videosParent)) {
                        !isTvodItemPurchased(videosParent.menuAccess?.menuAccessBundleModel ?: ArrayList(), videosParent)
                    } else {
                        false
                    }
                } else {
                    if (!AppUtils.isEmpty(videosParent)) {
                        PurchaseHelper.getInstance().isLocked(videosParent!!)
                    } else {
                        false
                    }
                }
            // The lock state and access of the parent are copied onto the target entry before the
            // row-click event, which uses the parent fragment's section id. With no airing entry,
            // currentIndex stays 0, so the first entry is used.
            if (isParentLocked) {
                val parentFragment = epgLayoutFragment?.parentFragment
                if (parentFragment != null) {
                    val menu = menus[currentIndex]
                    menu?.isLocked = videosParent != null && videosParent.isLocked
                    menu?.menuAccess = videosParent?.menuAccess
                    val fragment = parentFragment as BaseFragment
                    ThemeClickUtils.onRowClickedEvent(context as Activity?, menu, currentIndex, null, null, false
                            , false, false,
                            null, fragment.sectionIdentifier, null, false, false, false)
                }
            } else {
                // Playback needs an airing entry that is an Item of type "vid" whose identifier
                // matches the clicked item, compared case-insensitively.
                if (menus[currentIndex]?.epgStartTime != null && menus[currentIndex]?.epgEndTime != null &&
                        !AppUtils.isEmpty(menus) && menus.size >= currentIndex && menus[currentIndex] is Item
                        && menus[currentIndex]?.type.equals("vid", true) && isVideoPlaying) {

                    if (menus[currentIndex]?.identifier.equals(itemClicked?.identifier, true)) {
                        var maxDuration = 0L
                        // Usual case: maxHeight is larger than the duration, so currentHeight
                        // starts at 0, becomes the played seconds, and with 600 played maxDuration
                        // is 600. Near the end of the timeline, with maxHeight 1800, 600 played
                        // and 7200 duration, currentHeight is 2400, then 3000, and maxDuration is
                        // 3000.
                        var currentHeight = if (maxHeight < AppUtils.getTimeInSeconds(menus[currentIndex]?.duration, true)) {
                            maxHeight + playWhenReadyHeight
                        } else {
                            0
                        }

                        if (currentHeight < AppUtils.getTimeInSeconds(menus[currentIndex]?.duration, true)) {
                            currentHeight += playWhenReadyHeight
                            maxDuration = currentHeight
                        }
                        // The play request is sent only when the entry has a content URL; the
                        // offset and maxDuration are passed as strings.
                        if (!AppUtils.isEmpty(menus[currentIndex]?.contentUrl)) {
                            (context as MainActivity?)?.handleClickEvent(menus[currentIndex]?.identifier,
                                    context as Activity?,
                                    menus, currentIndex,
                                    30, "isSave",
                                    false,
                                    false,
                                    true,
                                    null,
                                    "row_click",
                                    true,
                                    "mazIdIdentifier",
                                    false,
                                    playWhenReadyHeight.toString(),
                                    (maxDuration).toString(),
                                    false

                            )
                        }
                    }
                }
            }

        }
        val tvTitle = programdescription.findViewById<TextView>(R.id.tv_program_title)
        val tvTime = programdescription.findViewById<TextView>(R.id.tv_program_time)
        val tvDescription = programdescription.findViewById<TextView>(R.id.tv_program_desc)
        val imgProgrm = programdescription.findViewById<MazCardView>(R.id.img_program)
        val imageLayoutParams = imgProgrm.layoutParams
        val imageDimen = getImageDimen(false)
        imageLayoutParams.width = AppUtils.dipToPixels(context, imageDimen.x).toInt()
        imageLayoutParams.height = AppUtils.dipToPixels(context, imageDimen.y).toInt()
        imgProgrm.layoutParams = imageLayoutParams
        // startTime and endTime are epoch seconds; an end formatted exactly as "00:00" is shown as
        // "12:00 PM".
        val time = getTime(menu?.endTime ?: 0)
        val time1 = if (time == "00:00") "12:00 PM" else time

        programdescription.tag = menu?.identifier
        tvTime.text = getTime(menu?.startTime ?: 0) + "-" + time1
        val result: Spanned
        if (!AppUtils.isEmpty(menu?.summary)) {
            val spannedText = menu?.summary
            // API 24 and above take the mode flag; older versions use the one-argument form.
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(spannedText,
                        Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(spannedText)
            }
            tvDescription.ellipsize = TextUtils.TruncateAt.END
            tvDescription.text = result
        } else {
            tvDescription.text = ""
        }
        if (!AppUtils.isEmpty(epg) && !AppUtils.isEmpty(epg.detailsPrimaryColor)) {
            if (tvTitle != null)
                tvTitle.setTextColor(Color.parseColor(epg.detailsPrimaryColor))
        }

        if (!AppUtils.isEmpty(epg) && !AppUtils.isEmpty(epg.detailsSecondaryColor)) {
            tvTime?.setTextColor(Color.parseColor(epg.detailsSecondaryColor))
            tvDescription?.setTextColor(Color.parseColor(epg.detailsSecondaryColor))
        }
        tvTitle.text = menu?.title
        tvTitle.typeface = primaryTypeface
        tvTime.typeface = secondaryTypeface
        tvDescription.typeface = secondaryTypeface
        programdescription.background = context?.resources?.getDrawable(R.drawable.img_preview_bg)
        if (epg != null && !TextUtils.isEmpty(epg.detailsBackgroundColor)) {
            val mDrawableLayout = programdescription.background as GradientDrawable
            mDrawableLayout.setColor(Color.parseColor(epg.detailsBackgroundColor))
        }
        if (epg != null && !TextUtils.isEmpty(epg.borderColor)) {
            val mDrawableLayout = programdescription.background as GradientDrawable
            mDrawableLayout.setStroke(1, Color.parseColor(epg.borderColor))
        }
        // The image is hidden only for entries whose type is empty or "vid" and that have no
        // image; other non-video types keep their current visibility.
        if (AppUtils.isEmpty(menu) || AppUtils.isEmpty(menu?.image) || !menu?.type.equals("vid", true)) {
            if (AppUtils.isEmpty(menu?.type) || menu?.type.equals("vid", true)) {
                imgProgrm.visibility = View.GONE
            }

        } else {
            imgProgrm.setData(menu as Menu?, imageDimen)
            imgProgrm.visibility = View.VISIBLE
        }
        // The panel's left margin equals the fragment's horizontal scroll offset, so it opens at
        // the visible part of the guide.
        val scrollToTime = EpgLayoutFragment.scrolX
        val params = LinearLayout.LayoutParams(
                context?.resources?.getDimension(R.dimen.dp468)?.toInt() ?: 0,
                context?.resources?.getDimension(R.dimen.dp142)?.toInt() ?: 0)
        val params2 = LinearLayout.LayoutParams(params)
        params2.setMargins(scrollToTime, 0, 0, 0)
        mProgramDescription?.layoutParams = params2
        // The listener removes itself on its first call, so maxLines is computed once from the
        // laid-out height.
        tvDescription
                .viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // limit the description to the lines that fit its height
                        tvDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (tvDescription.lineHeight > 0) {
                            val visibleLines = tvDescription.height / tvDescription.lineHeight
                            if (visibleLines > 0) {
                                tvDescription.maxLines = visibleLines
                            }
                        }
                    }
                })

        // The airing search is repeated outside the click handler, only to decide the play
        // overlay.
        var currentIndex = 0
        var isVideoPlaying = false
        val currentTime = Date().time / 1000
        for (item in menus) {
            val startTime: Long = AppUtils.getTimeInSeconds(item?.epgStartTime, false)
            val endTime: Long = AppUtils.getTimeInSeconds(item?.epgEndTime, false)
            if (item?.epgStartTime != null && item.epgEndTime != null && startTime <= currentTime && endTime > currentTime) {
                currentIndex = menus.indexOf(item)
                isVideoPlaying = true
                break
            }
        }
        if (menus[currentIndex]?.epgStartTime != null && menus[currentIndex]?.epgEndTime != null &&
                !AppUtils.isEmpty(menus) && menus.size >= currentIndex && menus[currentIndex] is Item
                && menus[currentIndex]?.type.equals("vid", true) && isVideoPlaying
                && menus[currentIndex]?.identifier.equals(itemClicked?.identifier, true)) {
            imgProgrm.ivCoverPlayVideo.visibility = View.VISIBLE
        } else {
            imgProgrm.ivCoverPlayVideo.visibility = View.GONE
        }
    }

    /**
     * The row at mIndex gets the expanded height and every other row gets the normal height; an
     * index outside the row range leaves all rows at normal height.
     */
    internal fun handleChannelLayoutSize(mIndex: Int, context: Context?) {

        val childCount = mFinalChannelLayou?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = mFinalChannelLayou?.getChildAt(i)
            if (i == mIndex) {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        context?.resources?.getDimension(R.dimen.expanded_row_height)?.toInt() ?: 0)
                params.gravity = Gravity.CENTER
                view?.layoutParams = params
            } else {
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                        , context?.resources?.getDimension(R.dimen.row_height)?.toInt() ?: 0)
                params.gravity = Gravity.CENTER
                view?.layoutParams = params
            }

        }
    }

    /**
     * Resets every channel row to the normal height, undoing handleChannelLayoutSize.
     */
    private fun handleChannelHieghtHideDesc() {

        val childCount = mFinalChannelLayou?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = mFinalChannelLayou?.getChildAt(i)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , context?.resources?.getDimension(R.dimen.row_height)?.toInt() ?: 0)
            params.gravity = Gravity.CENTER
            view?.layoutParams = params

        }
    }

    /**
     * Hides only those direct children of the last program layout whose id is
     * program_description_layout.
     */
    internal fun hideAllDescription() {
        val childCount = mFinalProgramLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val view = mFinalProgramLayout?.getChildAt(i)
            view?.let {
                if (it.id == R.id.program_description_layout) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The day label is inserted at index 0 so it sits above the channel rows, and it is stored in
     * mCurrentTimeView so each refresh can update its text.
     */
    fun addDayToEPG(channelsLayout: LinearLayout, context: Context) {

        // Making day cell since it should be the topmost one
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.dp70).toInt())
        val tvLabel = TextView(context)

        tvLabel.layoutParams = layoutParams
        tvLabel.text = getCurrentDay()
        tvLabel.typeface = secondaryTypeface
        tvLabel.gravity = Gravity.CENTER

        tvLabel.background = context.resources.getDrawable(R.drawable.img_timeline_bg)
        if (!AppUtils.isEmpty(epg) && !AppUtils.isEmpty(epg.timelineBackgroundColor)) {
            val mDrawableLayout = tvLabel.background as GradientDrawable
            mDrawableLayout.setColor(Color.parseColor(epg.timelineBackgroundColor))
        }
        if (epg != null && !TextUtils.isEmpty(epg.timeMarkerColor)) {
            tvLabel.setTextColor(Color.parseColor(AppUtils.getColor(epg.timeMarkerColor, epg.timeMarkerColor)))
        } else {
            tvLabel.setTextColor(context.resources.getColor(R.color.day_text_color))
        }
        tvLabel.textSize = 16f
        mCurrentTimeView = tvLabel
        channelsLayout.addView(tvLabel, 0)


    }


    /**
     * Sets the minute and hour baselines the runnable compares against, places the indicator at
     * the current minute, and starts the 10-second refresh.
     */
    fun handleViewAsPerCurrentTime(mContext: Context?, mHorizontalScrollView: LinearLayout?, mImgTimeIndicator: ImageView?) {
        this.context = mContext
        this.horizontalScrollView = mHorizontalScrollView
        this.imgTimeIndicator = mImgTimeIndicator
        //get current time
        hours = getHours().toInt()
        minutes = getMinutes().toInt()


        val params = FrameLayout.LayoutParams(
                context?.resources?.getDimension(R.dimen.dp40)?.toInt() ?: 0,
                context?.resources?.getDimension(R.dimen.dp70)?.toInt() ?: 0)
        val params2 = FrameLayout.LayoutParams(params)
        params2.setMargins(getScrollToTime(context).toInt(), 0, 0, 0)
        imgTimeIndicator?.layoutParams = params2
        mCurrentTimeView?.text = getCurrentDay()
        startHandler()
    }

    /**
     * On each pass it moves the indicator when the minute has advanced, rebuilds the timeline and
     * program rows when the hour has changed, updates the day label, and reposts itself in
     * finally.
     */
    var repeatativeTaskRunnable: Runnable = Runnable {
        try {
            //get current time
            val hours = EPGViewUtils.getHours().toInt()
            val minutes = getMinutes().toInt()
            // The equality check with 0 handles the hour wrap: going from 59 to 0 still moves the
            // indicator.
            if (minutes > this.minutes || minutes == 0) {
                //move time indicator
                if (imgTimeIndicator != null) {
                    val params = FrameLayout.LayoutParams(context?.resources?.getDimension(R.dimen.dp40)?.toInt() ?: 0, context?.resources?.getDimension(R.dimen.dp70)?.toInt() ?: 0)
                    val newParams = FrameLayout.LayoutParams(params)
                    this.minutes = minutes
                    newParams.setMargins(getScrollToTime(context).toInt(), 0, 0, 0)
                    imgTimeIndicator?.layoutParams = newParams
                }
            }

            // A larger hour triggers a full redraw, because the timeline labels start at the
            // current hour.
            if (hours > this.hours) {
                this.hours = hours
                //load timeline with current hour
                addTimeLine()
                //load programs
                addPrograms()
            }

            // Going from 23 to 0 fails the larger-than check, so midnight is handled separately.
            if (hours == 0 && this.hours != 0) {
                this.hours = hours
                addTimeLine()
                addPrograms()
            }
            //update current day and time label


            mCurrentTimeView?.text = getCurrentDay()
        } finally {
            startHandler()
        }
    }

    fun stopHandler() {
        taskHandler.removeCallbacks(repeatativeTaskRunnable)
    }

    /**
     * Removing first means at most one pending copy of this runnable is queued on the shared
     * handler.
     */
    fun startHandler() {
        stopHandler()
        taskHandler.postDelayed(repeatativeTaskRunnable, 10000)
    }

    fun getCurrentDay(): String {


        // Follows the device 24-hour setting: the pattern shows day and month plus either HH:mm or
        // hh:mm with AM/PM.
        val dateformat = if (DateFormat.is24HourFormat(MyApplication.getAppContext())) SimpleDateFormat("MMM dd, HH:mm") else SimpleDateFormat("MMM dd, hh:mm aa")
        return dateformat.format(Date(System.currentTimeMillis()))
    }

    /**
     * Formats epoch seconds as a clock time in the device's 12-hour or 24-hour style.
     */
    fun getTime(time: Long): String {
        val dateformat = if (DateFormat.is24HourFormat(MyApplication.getAppContext())) "HH:mm" else "hh:mm aa"
        val sdf = SimpleDateFormat(dateformat) //format date in required format here with server convert date
        val netDate = Date(getPlayTime(time))
        return sdf.format(netDate)
    }

    /**
     * @param time
     * @return Unix time in milliseconds
     */
    private fun getPlayTime(time: Long): Long {
        return time * 1000

    }

    /**
     * @param context
     * @return Pos of current time on the Guide calculated in SCROLL WIDTH.
     */
    fun getScrollToTime(context: Context?): Double {
        // Minutes 0 to 2 are raised by 2 and minutes 55 to 59 are lowered by 5. mHoverSpace is
        // (500 / 300) * 20 = 20 by integer division, so x = 500 * minutes / 60 - 60. At minute 30
        // this gives 190; at minute 1 it uses 3 and gives -35.
        var mins = getMinutes()
        var xMins = mins.toInt()
        if (xMins <= 2) mins = (xMins + 2).toString()
        if (xMins >= 55) {
            xMins -= 5
            mins = xMins.toString()
        }
        val mWidth = (1.0f * 500).toInt()
        val mHoverSpace = (mWidth / 300) * 20
        val moveToX = (mWidth * mins.toDouble()) / 60 - (3 * mHoverSpace)
        return moveToX
    }

    /**
     * Within this class this member shadows the companion's getMinutes; Locale.ENGLISH keeps the
     * digits ASCII so toInt can parse them.
     */
    private fun getMinutes(): String {
        val simpleDateformat = SimpleDateFormat("mm", Locale.ENGLISH)
        val date = Date()
        return simpleDateformat.format(date);

    }

    /**
     * Loads the tapped channel's items and finds the one airing now, then either routes a locked
     * channel through the row-click event or plays the airing video. Unlike the panel click, no
     * item identifier has to match. maxDuration is currentHeight plus the played seconds when
     * currentHeight is below the duration, otherwise 0; in the usual case currentHeight is 0, so
     * maxDuration equals the played seconds.
     */
    fun onChannelClick(menuItem: Menu?, mActivity: MainActivity) {
        var currentIndex = 0
        var playWhenReadyHeight: Long = 0
        var maxHeight: Long = 0
        var isVideoPlaying = false
        val menus = AppFeedManager.getMenus(menuItem?.identifier)
        for (item in menus) {
            val startTime = AppUtils.getTimeInSeconds(item.epgStartTime, false)
            val endTime = AppUtils.getTimeInSeconds(item.epgEndTime, false)
            val currentTime: Long = Date().time / 1000
            if (item.epgStartTime != null && item.epgEndTime != null && startTime <= currentTime && endTime > currentTime) {
                currentIndex = menus.indexOf(item)
                playWhenReadyHeight = currentTime - startTime
                maxHeight = currentDate.time / 1000 + maximumTime - currentTime
                AppUtils.getTimeInSeconds(item.duration, true).toLong()
                isVideoPlaying = true
                break

            }
        }
        val isParentLocked: Boolean =
                if (AppConstants.isTvodApp()) {
                    if (menuItem?.menuAccess != null && menuItem.menuAccess?.menuAccessBundleModel != null && !isItemFreeToWatch(menuItem)) {
                        !isTvodItemPurchased(menuItem.menuAccess?.menuAccessBundleModel
                                ?: ArrayList(), menuItem)
                    } else {
                        false
                    }
                } else {
                    if (!AppUtils.isEmpty(menuItem)) {
                        PurchaseHelper.getInstance().isLocked(menuItem!!)
                    } else {
                        false
                    }
                }
        // With no airing item, currentIndex stays 0, so the lock state is copied onto the first
        // item.
        if (isParentLocked) {
            val parentFragment = epgLayoutFragment?.parentFragment
            if (parentFragment != null) {
                val menu = menus[currentIndex]
                menu?.isLocked = menuItem != null && menuItem.isLocked
                menu?.menuAccess = menuItem?.menuAccess
                val fragment = parentFragment as BaseFragment
                ThemeClickUtils.onRowClickedEvent(mActivity as Activity, menu, currentIndex, null, null, false
                        , false, false,
                        null, fragment.sectionIdentifier, null, false, false, false)
            }
        } else {
            // Playback goes ahead only when an item is airing and it is an Item of type "vid".
            if (menus[currentIndex]?.epgStartTime != null &&
                    menus[currentIndex]?.epgEndTime != null &&
                    !AppUtils.isEmpty(menus) && menus.size != 0 &&
                    menus.size >= currentIndex && menus[currentIndex] is Item
                    && menus[currentIndex]?.type.equals("vid", true) && isVideoPlaying) {
                val maxDuration: Long
                val currentHeight = if (maxHeight < AppUtils.getTimeInSeconds(menus[currentIndex]?.duration, true)) {
                    maxHeight + playWhenReadyHeight
                } else {
                    0
                }

                maxDuration = if (currentHeight < AppUtils.getTimeInSeconds(menus[currentIndex]?.duration, true)) {
                    currentHeight + playWhenReadyHeight
                } else {
                    0
                }
                mActivity.handleClickEvent(menus[currentIndex]?.identifier,
                        mActivity, menus, currentIndex, 30, "isSave",
                        false,
                        false,
                        true,
                        null,
                        "row_click",
                        true,
                        "mazIdIdentifier",
                        false,
                        playWhenReadyHeight.toString(),
                        (maxDuration).toString(),
                        false

                )
            }
        }
    }
}
