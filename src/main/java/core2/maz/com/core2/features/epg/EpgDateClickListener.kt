package core2.maz.com.core2.features.epg

/**
 * Told which day of the EPG's date strip was chosen.
 */
interface EpgDateClickListener {
    fun onDateClicked(date: String, dateItem: HorizontalDateItem)
}
