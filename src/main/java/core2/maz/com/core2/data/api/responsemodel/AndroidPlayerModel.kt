/*
 * Wraps a single nullable video string that stays null unless supplied.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AndroidPlayerModel(
    var video: String? = null,
)
