/*
 * Holds a nullable ad type string and preRoll and midRoll flags, which default to false rather
 * than null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class AndroidAdSettings(
    var type: String? = null,
    var preRoll: Boolean? = false,
    var midRoll: Boolean? = false,
)
