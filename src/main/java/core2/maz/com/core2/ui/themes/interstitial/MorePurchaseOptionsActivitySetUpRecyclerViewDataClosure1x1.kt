/*
 * A suspend function object that fills the activity's purchase options list. When there is data,
 * it attaches the adapter, a vertical linear layout manager and the default animator, then closes
 * the dialog. When the list is empty, it closes the dialog and shows a no-data toast.
 */
package core2.maz.com.core2.ui.themes.interstitial

import android.content.res.Configuration
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import core2.maz.com.core2.R

import kotlinx.coroutines.CoroutineScope

//Setting data to Recycle View
internal class MorePurchaseOptionsActivitySetUpRecyclerViewDataClosure1x1(
    private val activity: MorePurchaseOptionsActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            //Checking for data
            if(morePurchaseDataList.isNotEmpty()){
                // This tells the RecyclerView that its own size does not change with the adapter's
                // content.
                morePurchaseOptionsRV.setHasFixedSize(true)
                // Five or more options, or landscape, trigger changeBottomLLConstraints. For
                // example, three options in portrait leave the bottom constraints unchanged.
                if(morePurchaseDataList.size >= 5 || screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
                    changeBottomLLConstraints()
                }
                morePurchaseOptionsRV.apply {
                    adapter = morePurchaseOptionsAdapter
                    layoutManager = LinearLayoutManager(activity)
                    itemAnimator = DefaultItemAnimator()
                }
                // The dialog is dismissed only after the list is wired up.
                dialog?.dismiss()
            }else{
                dialog?.dismiss()
                Toast.makeText(activity, R.string.text_no_data_found, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
