/*
 * Holds the Android player setting as a plain nullable string, null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PlayerModelForGEN1(
    var android: String? = null
)
