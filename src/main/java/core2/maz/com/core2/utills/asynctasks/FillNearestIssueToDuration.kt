/*
 * Runs AppUtils.checkAnyIssueUnlockBySubscription with the given start time on a background
 * coroutine. doInBackground returns immediately without waiting.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.utills.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FillNearestIssueToDuration(private val startDate: Long) {

    fun doInBackground() {
        GlobalScope.launch(Dispatchers.Default) {
            AppUtils.checkAnyIssueUnlockBySubscription(startDate)
        }
    }

}
