/*
 * Holds one rating option: its text, image URL and a selected flag, which defaults to false.
 */
package core2.maz.com.core2.data.api.responsemodel

data class VideoRatingData(var rating:String? = null,
                           var imageUrl:String? = null,
                           var isSelected:Boolean? = false)
