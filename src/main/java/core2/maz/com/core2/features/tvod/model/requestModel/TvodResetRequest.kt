/*
 * Bundles a reset app user with locale id and language; platform comes from getPlatform() and the
 * nullable key from AppConfig.TVOD_API_KEY unless passed in.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

import core2.maz.com.core2.constants.AppConfig
import core2.maz.com.core2.utills.getPlatform

data class TvodResetRequest(
    val app_user: ResetAppUsers,
    val locale_id: Int,
    val language: String,
    var platform: String = getPlatform(),
    val key: String? = AppConfig.TVOD_API_KEY
)
