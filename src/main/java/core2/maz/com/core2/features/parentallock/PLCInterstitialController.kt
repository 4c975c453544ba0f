/*
 * Decides, when a play button is pressed, whether a video can start at once or needs parental-lock
 * handling first. It reports the outcome to its owner only through ParentalLockUtilsCallback, as
 * an integer action code. onPlayButtonClick is the entry point. For mature content with a TVOD
 * login it calls isParentalLockConfigured, which answers either from the stored download code or
 * through an asynchronous TvodApiManager request. Both paths end in checkPLCAndDecideAction, which
 * weighs the feed's lock setting, whether a lock is set and the idle timer. playTheVideo always
 * reports code 1.
 */
package core2.maz.com.core2.features.parentallock

import core2.maz.com.core2.data.api.responsemodel.ParentalLockConfiguredResponse
import core2.maz.com.core2.data.cache.CachingManager
import core2.maz.com.core2.data.model.Menu
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager
import core2.maz.com.core2.utills.AppUtils
import core2.maz.com.core2.utills.OnParentalLockConfigured
import core2.maz.com.core2.utills.isDownloadSectionAvailable
import core2.maz.com.core2.utills.isIdleTimeElapsed
import core2.maz.com.core2.utills.isVideoMature

class PLCInterstitialController(val parentalLockUtilsCallback: ParentalLockUtilsCallback) {

    interface ParentalLockUtilsCallback {
        fun parentalLockSuccessCall(action: Int)
        fun parentalLockFailedCall()
    }


    /**
     * With no parental control model in the feed, every video plays. Otherwise only mature videos
     * are checked, and a mature video without a TVOD login reports code 13 instead of starting a
     * lock check.
     */
    fun onPlayButtonClick(menu: Menu? = null) {

        val appFeed = CachingManager.getAppFeed()

        if (!AppUtils.isEmpty(appFeed?.parentalControlModel)) {

            if (isVideoMature(menu)) {
                if (AppUtils.isTvodUserLoggedIn()) {
                    isParentalLockConfigured()
                } else {
                    parentalLockUtilsCallback.parentalLockSuccessCall(13)
                }
            } else {
                playTheVideo()
            }
        } else {
            playTheVideo()
        }
    }


    fun isParentalLockConfigured() {

        // Offline shortcut: with no connection, a download section available and a stored download
        // lock code, the lock counts as set and no network call is made.
        if (!AppUtils.isInternetAvailableOnDevice() && isDownloadSectionAvailable() && !AppUtils.isEmpty(PersistentManager.getParentalLockCodeDownload())) {
            checkPLCAndDecideAction(true)
            return
        }

        TvodApiManager.isParentalLockConfigured(object : OnParentalLockConfigured {
            override fun onConfigured(data: ParentalLockConfiguredResponse?) {
                // A null configured value counts as not set. The result arrives through this
                // callback, so the decision happens after isParentalLockConfigured has returned.
                checkPLCAndDecideAction((data as ParentalLockConfiguredResponse).configured ?: false)
            }

            // A failed request reports parentalLockFailedCall and does not play the video.
            override fun onConfiguredFailed() {
                parentalLockUtilsCallback.parentalLockFailedCall()
            }
        })
    }

    fun checkPLCAndDecideAction(isParentalLockSet: Boolean) {

        val parentalControlModel =
            CachingManager.getAppFeed().parentalControlModel

        // A missing code is treated as "required". For example, code null with no lock set gives
        // 15, while any other code value with no lock set plays the video (1). Once a lock is set,
        // both branches act the same: play if the idle time has not elapsed, otherwise report 16.
        val plcSetting = parentalControlModel.code ?: "required"

        if (plcSetting == "required") {
            if (isParentalLockSet) {
                if (!isIdleTimeElapsed()) {
                    playTheVideo()
                } else {
                    parentalLockUtilsCallback.parentalLockSuccessCall(16)
                }
            } else {
                parentalLockUtilsCallback.parentalLockSuccessCall(15)
            }
        } else {
            if (isParentalLockSet) {
                if (!isIdleTimeElapsed()) {
                    playTheVideo()
                } else {
                    parentalLockUtilsCallback.parentalLockSuccessCall(16)
                }
            } else {
                playTheVideo()
            }
        }
    }


    private fun playTheVideo() {
        //show player
        parentalLockUtilsCallback.parentalLockSuccessCall(1)
    }
}
