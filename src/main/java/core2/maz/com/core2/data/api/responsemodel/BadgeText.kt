/*
 * Holds one nullable BadgeTitle for each of the en, es, pt and fr properties, all null by default.
 */
package core2.maz.com.core2.data.api.responsemodel

data class BadgeText(
    var en: BadgeTitle? = null,
    var es: BadgeTitle? = null,
    var pt: BadgeTitle? = null,
    var fr: BadgeTitle? = null
)
