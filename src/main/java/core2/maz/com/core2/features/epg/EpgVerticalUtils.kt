/*
 * Converts EPG time strings in several shapes (epoch seconds, "yyyy-MM-dd HH:mm:ss",
 * Date.toString-style text, bare "HH:mm[:ss]") into epoch seconds, Dates and display text, and
 * builds one selected day's program list. getProgramListToShow walks the Menu entries in order and
 * resolves each start and end through getStartTime/getEndTime. Those fall back to convertDateNew,
 * which anchors partial times to the day in the given HorizontalDateItem. Runs of entries sharing
 * a nonzero epgId are folded into the first added Item. The display helpers choose 24-hour or
 * am/pm output from the device setting read through MyApplication's context.
 */
package core2.maz.com.core2.features.epg

import android.content.Context
import android.text.format.DateFormat
import core2.maz.com.core2.application.MyApplication
import core2.maz.com.core2.data.model.Item
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.utills.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object EpgVerticalUtils {

    /**
     * Parses utcDate in the device's default zone, then overwrites its hour, minute and second
     * from timeToBeConverted. For example, "07:30" gives 07:30:00 on utcDate's day, returned as
     * epoch seconds. It returns 0 when timeToBeConverted contains a space or doesn't split into 2
     * or 3 parts, or when any parse or toInt fails.
     */
    fun getTimeInSecondForGivenDate(timeToBeConverted: String, utcDate: String): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US)
        try {
            val bookmarkExpDate = simpleDateFormat.parse(utcDate)
            val timeCurrent = Calendar.getInstance()
            timeCurrent.time = bookmarkExpDate
            // Text with a space is treated as a full date-time, which this method doesn't handle,
            // so it falls through to 0.
            if (!timeToBeConverted.contains(" ")) {

                val s = timeToBeConverted.split(":")

                if (s.size == 3) {
                    val hour = s[0].toInt()
                    val min = s[1].toInt()
                    val sec = s[2].toInt()
                    timeCurrent.set(Calendar.HOUR_OF_DAY, hour)
                    timeCurrent.set(Calendar.MINUTE, min)
                    timeCurrent.set(Calendar.SECOND, sec)
                    return timeCurrent.timeInMillis / 1000
                } else if (s.size == 2) {
                    val hour = s[0].toInt()
                    val min = s[1].toInt()
                    timeCurrent.set(Calendar.HOUR_OF_DAY, hour)
                    timeCurrent.set(Calendar.MINUTE, min)
                    timeCurrent.set(Calendar.SECOND, 0)
                    return timeCurrent.timeInMillis / 1000
                }
            }
        } catch (exception: Exception) {

        }
        return 0

    }

    /**
     * Drops a " UTC" suffix, parses the rest as UTC and prints it again with the same pattern in
     * the device's default zone. For example, 10:00:00 becomes 12:00:00 on a UTC+2 device. Returns
     * null when parsing fails.
     */
    fun convertIntoLocalTime(time: String): String? {
        var tempDateString: String = time
        if (tempDateString.contains(" UTC")) {
            tempDateString = tempDateString.replace(" UTC", "")
        }
        var utcDate: Date? = null
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        // Trim leading and trailing whitespace before checking for a date part
        var myStartDate = 0
        var myEndDate = tempDateString.length - 1
        var leadingDone = false
        // Same as trim with "<= ' '" as whitespace: advances the front index to the first visible
        // char, then walks the back index down. The trimmed copy is only used for the space test;
        // the untrimmed string is what gets parsed.
        while (myStartDate <= myEndDate) {
            if (tempDateString[if (leadingDone) myEndDate else myStartDate] <= ' ') {
                if (leadingDone) {
                    --myEndDate
                } else {
                    ++myStartDate
                }
            } else {
                if (leadingDone) {
                    break
                }
                leadingDone = true
            }
        }
        val date = tempDateString.subSequence(myStartDate, myEndDate + 1).toString()

        if(!date.contains(" ")) {
            utcDate = AppUtils.convertDate(tempDateString)
        } else {
            try {
                utcDate = dateFormatter.parse(tempDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

        // Switching the zone on the same formatter after parsing is what turns the UTC instant
        // into local wall-clock text.
        dateFormatter.timeZone = TimeZone.getDefault()
        return utcDate?.let { dateFormatter.format(it) }
    }

    /**
     * Resolves strDate to a Date on the day of selectedDate. The year, month and day are captured
     * up front so that formats lacking them can be patched. A null strDate gives local midnight of
     * that day.
     */
    fun convertDateNew(strDate: String?, selectedDate: HorizontalDateItem): Date? {

        var dateToReturn: Date?
        val selectedDateTime = AppUtils.getTimeInSeconds(selectedDate.date, false)
        dateToReturn = Date(selectedDateTime * 1000)
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = dateToReturn
        val year = selectedCalendar.get(Calendar.YEAR)
        val month = selectedCalendar.get(Calendar.MONTH)
        val day = selectedCalendar.get(Calendar.DATE)
        if (strDate == null) {
            selectedCalendar.set(Calendar.HOUR_OF_DAY, 0)
            selectedCalendar.set(Calendar.MINUTE, 0)
            selectedCalendar.set(Calendar.SECOND, 0)
            dateToReturn = selectedCalendar.time
            return dateToReturn
        } else if(strDate.contains(" ")) {

            // Try the known date formats one after another
            var dateFormat = SimpleDateFormat("EEE, d MMM HH:mm:ss", Locale.ENGLISH)
            // This pattern has no year, so parsing yields 1970; the selected day's year is put
            // back, while month and day come from the string.
            try {
                dateToReturn = dateFormat.parse(strDate)
                selectedCalendar.time = dateToReturn

                selectedCalendar.set(Calendar.YEAR, year)

                dateToReturn = selectedCalendar.time
            } catch (exp: ParseException) {

                try {
                    // No locale is given here and the parsed instant is returned as is, without
                    // any selected-day adjustment.
                    dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    dateToReturn = dateFormat.parse(strDate)
                } catch (exc: Exception) {
                    // Zone-bearing Date.toString-style text; the parsed Date is what gets
                    // returned, and the calendar update doesn't affect it.
                    dateFormat = SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH)

                    try {
                        dateToReturn = dateFormat.parse(strDate)
                        selectedCalendar.time = dateToReturn

                    } catch (ex: ParseException) {

                        try {
                            dateFormat = SimpleDateFormat("EEE, d MMM HH:mm:ss yyyy", Locale.ENGLISH)
                            dateToReturn = dateFormat.parse(strDate)
                            selectedCalendar.time = dateToReturn
                            return dateToReturn

                        } catch (pex: ParseException) {
                            try {
                                // SimpleDateFormat.parse reads from the start and ignores trailing
                                // text, so a string that begins with a time still maps to that
                                // time on the selected day.
                                dateFormat = SimpleDateFormat("HH:mm:ss")
                                dateToReturn = dateFormat.parse(strDate)
                                selectedCalendar.time = dateToReturn
                                selectedCalendar.set(Calendar.YEAR, year)
                                selectedCalendar.set(Calendar.MONTH, month)
                                selectedCalendar.set(Calendar.DAY_OF_MONTH, day)

                                dateToReturn = selectedCalendar.time
                                return dateToReturn
                            } catch (ppex: Exception) {

                            }

                            pex.printStackTrace()
                        }
                        ex.printStackTrace()
                    }

                }

            }

            // If every format failed, this is still the selected day's instant assigned before the
            // parsing attempts, not midnight.
            return dateToReturn
        } else if (strDate.contains(":")) {
            val time = strDate.split(":")
            val len = time.size
            try {
                if (len >= 1) {
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, time[0].toInt())
                }
                if (len >= 2) {
                    selectedCalendar.set(Calendar.MINUTE, time[1].toInt())
                }
                if (len >= 3) {
                    selectedCalendar.set(Calendar.SECOND, time[2].toInt())
                }

                if(len == 1){
                    selectedCalendar.set(Calendar.MINUTE, 0)
                    selectedCalendar.set(Calendar.SECOND,0)
                }
                if(len == 2){
                    selectedCalendar.set(Calendar.SECOND,0)
                }

                dateToReturn = selectedCalendar.time
                return dateToReturn
            } catch (exception: Exception) {
                exception.printStackTrace()
                return null
            }

        } else {
            // Text with neither a space nor a colon can't be resolved here; getStartTime and
            // getEndTime read pure digits as epoch seconds before they call this.
            return null
        }
    }

    /**
     * Formats a full date-time as a clock time, such as "18:05" or "06:05 PM" for 18:05:00. It
     * tries "yyyy-MM-dd HH:mm:ss" first, then Date.toString-style text, and returns "" if both
     * fail.
     */
    fun convertDatesToHours(date: String): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH)
        val convertDate: SimpleDateFormat = if(DateFormat.is24HourFormat(MyApplication.getAppContext())){
            SimpleDateFormat("HH:mm",Locale.ENGLISH)
        }else{
            SimpleDateFormat("hh:mm aa",Locale.ENGLISH)
        }

        try {

            return convertDate.format(dateFormat.parse(date))
        } catch (e: Exception) {

            var dateFormatter = SimpleDateFormat("EEE MMM d HH:mm:ss zzz yyyy", Locale.ENGLISH)
            try {
                return convertDate.format(dateFormatter.parse(date))
            } catch (e1: Exception) {

            }

        }

        return ""
    }

    /**
     * Converts "HH:mm" into the device's clock style, so "18:05" becomes "06:05 PM" in 12-hour
     * mode. Unparseable input is returned unchanged.
     */
    fun convertHoursToFormat(date: String): String {
        var date = date
        try {
            val dateFormat = SimpleDateFormat("HH:mm",Locale.ENGLISH)
            val convertDate: SimpleDateFormat= if(DateFormat.is24HourFormat(MyApplication.getAppContext())){
                SimpleDateFormat("HH:mm",Locale.ENGLISH)
            }else{
                SimpleDateFormat("hh:mm aa",Locale.ENGLISH)
            }
            date = convertDate.format(dateFormat.parse(date))
        } catch (ignored: Exception) {
        }
        return date

    }

    /**
     * Treats date as epoch seconds, scales it to milliseconds and prints it in the device zone, so
     * "3600" is 01:00 UTC shown locally. Non-numeric input gives "".
     */
    fun convertLongToHours(date: String): String {
        var convertDate: SimpleDateFormat = if(DateFormat.is24HourFormat(MyApplication.getAppContext())){
            SimpleDateFormat("HH:mm",Locale.ENGLISH)
        }else{
            SimpleDateFormat("hh:mm aa",Locale.ENGLISH)
        }

        try {
            val c = Calendar.getInstance()
            var epoch = date.toLong()
            epoch = epoch * 1000
            c.timeInMillis = epoch
            return convertDate.format(c.time)
        } catch (e: Exception) {
        }

        return ""
    }

    /**
     * Returns a new list, but the Items in it are the input objects, mutated in place (epgEndTime,
     * duration, title, epgTempDuration). Each entry is cast to Item, so any other Menu subtype
     * throws ClassCastException.
     */
    fun getProgramListToShow(context: Context?, itemList: ArrayList<Menu>, dates: HorizontalDateItem): ArrayList<Item> {

        val tempItemList = ArrayList<Item>()
        var todayDate: Date? = null
        var todayTime = AppUtils.getTimeInSeconds(dates.date, false)
        // Empty input yields an empty list.
        if (itemList.isEmpty()) {
            todayDate = getCurrentDate()
            todayTime = todayDate!!.time / 1000
            return tempItemList
        }
        var previousProgramEndTime: Long = 0
        var previousProgramItem: Item? = null
        var addDateBlankItem = false
        var epgProgramDuration: Long = 0
        for (item in itemList) {

            // && binds tighter than ||, so an entry is skipped when its start is null, or when
            // both end and duration are null; skipped entries are never added.
            if (item.epgStartTime  == null || item.epgEndTime == null && item.duration == null ) {
                if (itemList.indexOf(item) == itemList.size - 1) {
                    previousProgramEndTime = getEndTime((item as Item),dates)

                    val todayDate = Date(todayTime * 1000)

                    val todTime = todayDate.time / 1000
                    if (tempItemList.size == 0) {
                        previousProgramEndTime = todayDate.time / 1000
                    }

                }
                continue
            }



            if (previousProgramItem != null) {
                previousProgramEndTime = getEndTime(previousProgramItem,dates)
            } else {

                val todayDate = Date(todayTime * 1000)
                previousProgramEndTime = todayDate.time / 1000
            }

            val currentProgramStartTime = getStartTime((item as Item),dates)
            val currentProgramEndTime = getEndTime((item as Item),dates)

            // addDateBlankItem makes this branch run at most once, and also blocks it once any
            // item has been added. It moves todayTime to this program's end.
            if (currentProgramStartTime > todayTime && !addDateBlankItem) {

                    val todayDate = Date(todayTime * 1000)

                    previousProgramEndTime = todayDate.time / 1000
                    todayTime = currentProgramEndTime
                    addDateBlankItem = true
            } else {
                if (previousProgramEndTime < currentProgramStartTime) {
                    val previousProgramEndTimeToShow = previousProgramItem?.epgEndTime
                            ?: Date(todayTime * 1000).toString()


                }
            }

            // Consecutive entries of the same program are merged into the previous item
            if (previousProgramItem != null && previousProgramItem.epgId == item.epgId && previousProgramItem.epgId != 0) {
                if (previousProgramItem.epgId != 0 && previousProgramItem.epgId == item.epgId) {

                    // Running total for the merged run, seeded with the first entry's converted
                    // duration. If two entries convert to 1800 and 1200, the total becomes 3000.
                    epgProgramDuration += AppUtils.getTimeInSeconds(item.duration, true).toLong()

                    previousProgramItem.epgTempDuration=epgProgramDuration

                    if (!AppUtils.isEmpty(previousProgramItem.epgName)) {
                        previousProgramItem.epgName?.let {
                            previousProgramItem.title = previousProgramItem.epgName
                        }

                    }


                    // Without an end time, the merged end is start plus the accumulated duration.
                    // Otherwise the merged item takes the latest entry's end and stores the total
                    // as its duration string.
                    if(AppUtils.isEmpty(previousProgramItem.epgEndTime) && !AppUtils.isEmpty(previousProgramItem.duration)){
                        val oldStartTimeTemp1 = AppUtils.getTimeInSeconds(previousProgramItem.epgStartTime, false)
                        val duration3 = AppUtils.getTimeInSeconds(previousProgramItem.epgTempDuration.toString(), true)
                        val durationResult1 = (oldStartTimeTemp1.toLong() + duration3.toLong()).toLong()
                        val result999 = AppUtils.getTimeInSeconds(durationResult1.toString(), false)
                        previousProgramItem.epgEndTime = result999.toString()
                    }else{

                        previousProgramItem.epgEndTime = item.epgEndTime
                        previousProgramItem.duration = epgProgramDuration.toString()
                    }

                    if(!AppUtils.isEmpty(previousProgramItem.epgEndTime) || (!AppUtils.isEmpty(previousProgramItem.duration) &&
                                    !AppUtils.isEmpty(previousProgramItem.epgStartTime))) {
                        tempItemList[tempItemList.size - 1] = previousProgramItem
                    }

                }
            } else {
                // Starts a new run: this entry becomes previousProgramItem whether or not it is
                // added, so a later entry with the same epgId merges into it.
                item.epgTempDuration = AppUtils.getTimeInSeconds(item.duration, true).toLong()

                // Derives the end as start + duration. This also overwrites todayTime with that
                // end, which later serves as the floor for the last-entry check.
                if(AppUtils.isEmpty(item.epgEndTime) && !AppUtils.isEmpty(item.duration)){
                    val oldStartTime = AppUtils.getTimeInSeconds(item.epgStartTime, false)
                    val oldDuration = AppUtils.getTimeInSeconds(item.duration, true)
                    todayTime = (oldStartTime.toLong() + oldDuration.toLong()).toLong()
                    val result = AppUtils.getTimeInSeconds(todayTime.toString(), false)
                    item.epgEndTime = result.toString()
                }

                // Only entries with an end, or with both a duration and a start, are shown.
                if(!AppUtils.isEmpty(item.epgEndTime) || (!AppUtils.isEmpty(item.duration) && !AppUtils.isEmpty(item.epgStartTime))){
                    tempItemList.add(item)
                    addDateBlankItem = true
                }
                previousProgramItem = item
                epgProgramDuration = AppUtils.getTimeInSeconds(item.duration, true).toLong()
            }

            if (itemList.indexOf(item) == itemList.size - 1) {

                var currentDate = getEndTime(item,dates)

                val lastItemEndTime: Long

                if (previousProgramItem!!.epgId == item.epgId && item.epgId != 0) {
                    lastItemEndTime = AppUtils.getTimeInSeconds(tempItemList[tempItemList.size - 1].epgEndTime, false).toLong()
                    currentDate = lastItemEndTime
                }

                val todayDate = Date(todayTime * 1000)
                val durationTime = todayDate.time / 1000
                if (currentDate < durationTime) {
                    currentDate = durationTime
                }

                if (durationTime + (24 * 60 * 60) > currentDate) {
                    isSameDay(Date(currentDate * 1000), todayDate)

                }
            }
        }


        return tempItemList
    }

    /**
     * Compares the calendar day in the device's default zone by comparing formatted date strings.
     */
    fun isSameDay(date: Date, date1: Date): Boolean {

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        return simpleDateFormat.format(date) == simpleDateFormat.format(date1)
    }

    /**
     * Digits-only start text is taken as epoch seconds; anything else goes through convertDateNew
     * against the selected day. Unparseable text gives 0. epgStartTime must be non-null or !!
     * throws, and convertDateNew runs twice on success.
     */
    fun getStartTime(item: Item,selectedDate: HorizontalDateItem): Long {

        return if(!item.epgStartTime!!.contains(" ") && !item.epgStartTime!!.contains(":")){
            item.epgStartTime!!.toLong()
        }else{
            if(convertDateNew(item.epgStartTime!!,selectedDate) != null){
                convertDateNew(item.epgStartTime!!,selectedDate)!!.time / 1000
            }else{
                0
            }
        }
    }

    /**
     * Date.date is the day of month only, so this returns true whenever both instants fall on the
     * same day number, even across different months.
     */
    fun isStartDateNotSelected(item: Item, dates: HorizontalDateItem): Boolean {
        val oldStartTime = AppUtils.getTimeInSeconds(item.epgStartTime, false)
        val newStartTime = AppUtils.getTimeInSeconds(dates.date, false)

        val startDate = Date(oldStartTime * 1000L).date
        val newStartDate = Date(newStartTime * 1000L).date
        if (startDate != newStartDate) {
            return false
        }
        return true
    }

    /**
     * A null end skips the numeric branch; convertDateNew(null) then yields local midnight of the
     * selected day.
     */
    fun getEndTime(item: Item,selectedDate: HorizontalDateItem): Long {

        return if(item.epgEndTime != null && !item.epgEndTime!!.contains(" ") && !item.epgEndTime!!.contains(":")){
            item.epgEndTime!!.toLong()
        }else{
            if(convertDateNew(item.epgEndTime,selectedDate) != null){
                convertDateNew(item.epgEndTime,selectedDate)!!.time / 1000
            }else{
                0
            }
        }

    }

    /**
     * Today at local 00:00:00. The milliseconds of the current instant are left as they are.
     */
    private fun getCurrentDate(): Date? {
        val todayDate = Date()
        todayDate.hours = 0
        todayDate.seconds = 0
        todayDate.minutes = 0
        return todayDate
    }

    /**
     * Today at the hour from EPGViewUtils.getHours, with zero minutes and seconds, in epoch
     * seconds. toInt truncates any value beyond Int range.
     */
    fun getCurrentTime() : Int{
        val hour = EPGViewUtils.getHours().toInt()

        val currentTime = Date()
        currentTime.hours = hour
        currentTime.minutes = 0
        currentTime.seconds = 0

        val timeInSecond = currentTime.time / 1000

        return timeInSecond.toInt()
    }
}
