/*
 * Carries one day's date string, converted to seconds elsewhere, with mutable flags for being
 * selected and being today.
 */
package core2.maz.com.core2.features.epg

data class HorizontalDateItem(
        val date: String,
        var isSelected: Boolean,
        var isCurrentDate: Boolean)
