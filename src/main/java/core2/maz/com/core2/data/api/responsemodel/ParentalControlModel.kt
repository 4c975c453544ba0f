/*
 * Mutable, nullable parental-control settings whose constructor defaults enable in-app setup, set
 * maximum idle time to 15 and leave the rest null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ParentalControlModel(
    var code: String? = null,
    var enableInAppSetup: Boolean? = true,
    var maxIdleTime: Int? = 15,
    var setupLink: SetUpLink? = null,
    var localisedMetadata: LocalisedMetadata? = null,
    var parentalAgeRatings: List<String>? = null,
    var ratingRanking: Map<String, List<String>>? = null
)
