/*
 * Holds tab bar styling as an AndroidShadowModel and an optional color string.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TabBarCustomisation(
    var android : AndroidShadowModel?,
    var color: String? = null
)
