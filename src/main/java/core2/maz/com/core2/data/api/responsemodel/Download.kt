/*
 * Holds colors, texts, terms-of-service settings, an ad flag and a background for a download item.
 */
package core2.maz.com.core2.data.api.responsemodel

/**
 * Every field has a default, so it can be built with no arguments; only isDarkTheme is non-null
 * and read-only.
 */
data class Download(
    var itemIconColor: String? = null,
    var itemTitleColor: String? = null,
    var itemTitle: String? = null,
    var itemTextColor: String? = null,
    var itemText: String? = null,
    var tosActive: Boolean? = false,
    var tosPopup: Boolean? = false,
    var tosTitle: String? = null,
    var tosDescription: String? = null,
    var tosUrl: String? = null,
    var adSupport: Boolean? = false,
    var background: DownloadBackground? = null,
    val isDarkTheme: Boolean = true
)
