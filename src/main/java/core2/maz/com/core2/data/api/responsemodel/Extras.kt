/*
 * Carries display and behaviour settings from an API response as mutable properties: nested
 * settings objects, on/off flags, and a few string and list options.
 */
package core2.maz.com.core2.data.api.responsemodel

/**
 * Plain Boolean flags default to false, while nullable Booleans default to null, which keeps unset
 * apart from false; the nested objects have no defaults, so each must be passed.
 */
data class Extras(
    var customAppHelp: CustomAppHelp?,
    var customUI: CustomUI?,
    var badgeText: BadgeText?,
    var continueWatching: ContinueWatching?,
    var tabBarCustomisation: TabBarCustomisation?,
    var player: PlayerModel?,
    var cellularPlaybackWarning: CellularPlayBackWarning?,
    var customWorkflow: CustomWorkFlow?,
    var shouldShowCornerRadius: Boolean = false,
    var hideDownloadOptions: Boolean = false,
    var isNotificationEnabled: Boolean = false,
    var showElapsedEPGListItems: Boolean = false,
    var showCastAndTitle: Boolean = false,
    var newPosterAspectRatio: Boolean? = null,
    var interstitialPlayIconPosition : String? = "right",
    var showPlayerInLandscape: Boolean = false,
    var interstitialMetadataPosition: String? = null,
    var customisedLoginUIMetadata: CustomLoginUiMetaData?,
    var showRatingImageForLocale: ArrayList<Int>?,
    var showPlayIcon: Boolean? = null,
    var setAspectFitSearchThumbs: Boolean? = null
)
