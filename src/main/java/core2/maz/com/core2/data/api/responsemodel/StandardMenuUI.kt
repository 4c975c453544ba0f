/*
 * Mutable holder of six nullable string fields, all null by default, named for menu background,
 * font and selected-item colors.
 */
package core2.maz.com.core2.data.api.responsemodel

data class StandardMenuUI(
        var backgroundColor: String? = null,
        var fontColor: String? = null,
        var itemFontColor: String? = null,
        var detailFontColor: String? = null,
        var selectedItemFontColor: String? = null,
        var selectedItemBackgroundColor: String? = null
)
