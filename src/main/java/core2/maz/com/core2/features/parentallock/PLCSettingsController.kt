/*
 * Handles the set and reset buttons of the parental-lock settings. It asks TvodApiManager whether
 * a lock is configured and turns the answer into an action code on PLCSettingsCallback. Because
 * the answer arrives asynchronously, the setPLCClicked field records which button started the
 * check. Each click handler sets that field before calling isParentalLockConfigured.
 */
package core2.maz.com.core2.features.parentallock

import android.content.Context

import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnParentalLockConfigured

class PLCSettingsController(val plcSettingsCallback: PLCSettingsCallback,val mContext:Context?) {

    interface PLCSettingsCallback {
        fun plcSettingsSuccessCall(action: Int)
        fun plcSettingsFailedCall()

    }


    /**
     * Read by checkPLCAndDecideAction when the API answers: true means the set button started the
     * check, false means reset. Overlapping clicks share this one field, so the latest click
     * decides how every pending answer is read.
     */
    private var setPLCClicked = true

    fun onSetPLCClick() {

        val appFeed = CachingManager.getAppFeed()
        val parentalControlModel = appFeed?.parentalControlModel

        // Both actions need localised metadata in the feed, and without it the failure callback
        // fires. Only setting requires a TVOD login, and it reports code 14 when no login is
        // present.
        if (!AppUtils.isEmpty(parentalControlModel?.localisedMetadata)) {
            if (AppUtils.isTvodUserLoggedIn()) {
                setPLCClicked = true
                isParentalLockConfigured()

            } else {
                plcSettingsCallback.plcSettingsSuccessCall(14)
            }
        } else {
            plcSettingsCallback.plcSettingsFailedCall()
        }

    }
    fun onResetPLCClick() {

        val parentalControlModel = CachingManager.getAppFeed().parentalControlModel

        // Reset performs no login check before querying the API.
        if (!AppUtils.isEmpty(parentalControlModel?.localisedMetadata)) {

            setPLCClicked = false
            isParentalLockConfigured()

        } else {
            plcSettingsCallback.plcSettingsFailedCall()
        }

    }


    fun isParentalLockConfigured() {

        TvodApiManager.isParentalLockConfigured(object : OnParentalLockConfigured {
            override fun onConfigured(response: ParentalLockConfiguredResponse?) {
                // A null configured value counts as not set.
                checkPLCAndDecideAction((response as ParentalLockConfiguredResponse).configured ?: false)
            }

            override fun onConfiguredFailed() {

            }

        })

    }

    /**
     * On the set path, a set lock gives 11 and no lock gives 17. On the reset path, a set lock
     * gives 18, and no lock triggers no callback at all.
     */
    fun checkPLCAndDecideAction(isParentalLockSet: Boolean) {

        if (setPLCClicked) {
            if (isParentalLockSet) {
                plcSettingsCallback.plcSettingsSuccessCall(11)
            } else {
                plcSettingsCallback.plcSettingsSuccessCall(17)
            }
        } else {
            if (isParentalLockSet) {
                plcSettingsCallback.plcSettingsSuccessCall(18)
            }
        }
    }


}
