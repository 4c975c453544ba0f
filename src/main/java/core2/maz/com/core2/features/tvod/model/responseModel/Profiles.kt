/*
 * Same identifier and name pair as ProfileModal; LoginResponse keeps a list of these.
 */
package core2.maz.com.core2.features.tvod.model.responseModel

data class Profiles(
    var identifier: String? = null,
    var name: String? = null
)
