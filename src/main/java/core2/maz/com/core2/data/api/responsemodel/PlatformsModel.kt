/*
 * Groups Google and Amazon platform settings; either may be null, and both default to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PlatformsModel(
    var google: PlatformItemModel? = null,
    var amazon: PlatformItemModel? = null
)
