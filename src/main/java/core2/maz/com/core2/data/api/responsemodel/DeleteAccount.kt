/*
 * Holds a read-only, nullable list of ScreenModel entries, null unless passed in.
 */
package core2.maz.com.core2.data.api.responsemodel

data class DeleteAccount(
    val screens: List<ScreenModel>? = null
)
