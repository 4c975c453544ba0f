/*
 * Works as a repeating timer: each time the countdown ends, it sends an app-usage call if the
 * stored signature enables tracking. It then restarts itself, so this repeats every millisInFuture
 * until cancelled.
 */
package core2.maz.com.core2.features.beacon

import android.os.CountDownTimer
import core2.maz.com.core2.features.tvod.TvodApiManager
import core2.maz.com.core2.managers.PersistentManager

class TvodAppUsageBeacon(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        if (PersistentManager.getSignatureInfo()?.app_usage_tracking == true) {
            TvodApiManager.sendAppUsageCallToServer()
        }
        this.start() //restart countdown

    }

    override fun onTick(millisUntilFinished: Long) {

    }
}
