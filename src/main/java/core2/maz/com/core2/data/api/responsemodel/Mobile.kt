/*
 * Groups six nullable colour values kept as strings, all null by default, so Mobile() can be built
 * without arguments.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Mobile(
    var primaryButtonColor: String? = null,
    var secondaryButtonColor: String? = null,
    var primaryFontColor: String? = null,
    var backgroundColor: String? = null,
    var primaryButtonTextColor: String? = null,
    var secondaryButtonTextColor: String? = null
)
