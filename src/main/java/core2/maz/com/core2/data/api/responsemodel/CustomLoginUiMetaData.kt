/*
 * Nullable colour strings for title, subtitle, buttons and background, plus a LocalizeTextData,
 * all null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomLoginUiMetaData(
    var titleTextColor: String? = null,
    var subtitleTextColor: String? = null,
    var buttonBackgroundColor: String? = null,
    var buttonTextColor: String? = null,
    var backgroundColor: String? = null,
    var textStrings: LocalizeTextData? = null

)
