/*
 * Groups the color settings for an EPG display as nullable Strings: channels, time display and
 * markers, active and inactive programs, labels, timeline, details and guide background; five of
 * these colors have a matching ColorImage field.
 */
package core2.maz.com.core2.data.api.responsemodel

/**
 * All twenty properties are mutable nullable Strings that default to null, so the class can be
 * built with no arguments and any setting left unset stays null; callers must handle null for each
 * one.
 */
data class EPG(
    var channelColor: String ?= null,
    var channelColorImage: String ?= null,
    var timeDisplayColor: String ?= null,
    var timeDisplayColorImage: String ?= null,
    var timeMarkerColor: String ?= null,
    var timeMarkerColorImage: String ?= null,
    var activeProgramColor: String ?= null,
    var activeProgramColorImage: String ?= null,
    var inactiveProgramColor: String ?= null,
    var inactiveProgramColorImage: String ?= null,
    var borderColor: String ?= null,
    var programLabelColor: String ?= null,
    var channelLabelColor: String ?= null,
    var timelineDividerColor: String ?= null,
    var timelineBackgroundColor: String ?= null,
    var detailsBackgroundColor: String ?= null,
    var guideBackgroundColor: String ?= null,
    var detailsPrimaryColor: String ?= null,
    var detailsSecondaryColor: String ?= null,
    var programSubtitleColor: String ?= null
)
