/*
 * Carries four mutable nullable strings; none has a default, so every one must be passed.
 */
package core2.maz.com.core2.data.api.responsemodel

data class LocalisedMetadataTve (
    var kAccessThrough: String?,
    var kSign: String?,
    var kOr: String?,
    var kIMSub: String?
)
