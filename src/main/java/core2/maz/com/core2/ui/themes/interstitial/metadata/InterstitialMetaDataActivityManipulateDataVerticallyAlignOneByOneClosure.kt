/*
 * Splits a comma-separated string, appends each piece plus a newline to shared text in an
 * AtomicReference, then switches to the main dispatcher to show it in a TextView in the activity's
 * primary font colour. It runs as a suspending lambda with a CoroutineScope receiver, and only the
 * view update is forced onto the main thread.
 */
package core2.maz.com.core2.ui.themes.interstitial.metadata

import android.widget.TextView
import core2.maz.com.core2.utills.AppUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Joins the comma separated [data] line by line into [verticalAlignData]
 * and shows the result in [view] on the main thread.
 */
internal class InterstitialMetaDataActivityManipulateDataVerticallyAlignOneByOneClosure(
    private val data: String?,
    private val verticalAlignData:
    AtomicReference<String?>,
    private val view: TextView?,
    private val activity: InterstitialMetaDataActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list =
            data?.split(",")
        // Both the append and the view update are skipped when AppUtils.isEmpty judges the split
        // list empty, so the view keeps its old text and colour.
        if (!AppUtils.isEmpty(list)) {
            for (item in list!!) {
                // The text is appended to, not replaced: for "a,b" an initial "x" becomes
                // "xa\nb\n".
                verticalAlignData.set(
                    verticalAlignData.get() + item + "\n")
            }
            withContext(Dispatchers.Main) {
                // Only the single trailing newline is removed, so the example above shows "xa\nb".
                view?.text = verticalAlignData.get()!!.removeSuffix(
                    "\n"
                )
                view?.setTextColor(
                    activity.primaryFontColor
                )
            }
        }
    }
}
