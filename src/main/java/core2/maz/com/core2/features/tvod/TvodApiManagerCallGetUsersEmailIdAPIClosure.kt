/*
 * Saves the user's email and consumer member id from the parental-lock email response into
 * PersistentManager. Any missing level of the response is stored as an empty string, and errors
 * leave the stored values unchanged.
 */
package core2.maz.com.core2.features.tvod

import core2.maz.com.core2.data.api.responsemodel.ParentalLockEmailIdResponse
import core2.maz.com.core2.managers.PersistentManager

class TvodApiManagerCallGetUsersEmailIdAPIClosure: TvodConnectAPICallback<ParentalLockEmailIdResponse>() {

    override fun onAuthorizationFailed() { }

    override fun onError(error: String?) { }

    override fun onSuccess(response: ParentalLockEmailIdResponse?) {
        val email = response?.app_user?.email ?: ""
        PersistentManager.setUsersEmailId(email)

        val consumerId = response?.app_user?.consumer?.member_id ?: ""
        PersistentManager.setUsersConsumerId(consumerId)
    }

}
