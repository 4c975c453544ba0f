/*
 * Pairs an optional TiersModel with an optional PlatformsModel; neither has a default, so both
 * must be passed.
 */
package core2.maz.com.core2.data.api.responsemodel

data class TVOD(
        var tiers: TiersModel?,
        var platforms: PlatformsModel?)
