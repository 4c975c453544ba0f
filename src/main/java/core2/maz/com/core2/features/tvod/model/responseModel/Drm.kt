/*
 * Holds an optional Widevine licence acquisition entry, null unless one is supplied.
 */
package core2.maz.com.core2.features.tvod.model.responseModel

data class Drm(
    val widevine: LicenceAcquisitionURL? = null
)
