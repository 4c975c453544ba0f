/*
 * Bundles a provider, mode, TveData and localised metadata, each nullable and required.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Tve(
    var provider: String?,
    var mode: String?,
    var data: TveData?,
    var localisedMetadata: LocalisedMetadataTve?
)
