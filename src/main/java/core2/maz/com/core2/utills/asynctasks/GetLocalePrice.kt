/*
 * Requests in-app product details for each locked item identifier in batches of at most
 * MAX_SKU_SIZE, then asks PurchaseHelper for subscription details, all on a background coroutine.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.data.api.AppFeedManager
import core2.maz.com.core2.features.purchases.PurchaseHelper
import core2.maz.com.core2.features.purchases.google.GooglePurchaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetLocalePrice {
    private var MAX_SKU_SIZE = 20

    fun doInBackground() {
        GlobalScope.launch(Dispatchers.Default){ // launches coroutine on a background thread
            val skuList: ArrayList<String>? = AppFeedManager.lockedItemList
            if (skuList != null && skuList.size > 0) {
                // For example, 45 identifiers give number 2 and remain 5, so the batches cover
                // indexes 0-19 and 20-39, then 40-44. With fewer than 20 identifiers, number is 0
                // and the whole list goes in one call.
                val number = skuList.size / MAX_SKU_SIZE
                val remain = skuList.size % MAX_SKU_SIZE
                if (number > 0) {
                    var tempListStart: ArrayList<String>
                    var tempListEnd: ArrayList<String>
                    for (start in 0 until number) {
                        val startindex = start * MAX_SKU_SIZE
                        val endindex = startindex + MAX_SKU_SIZE
                        // subList is only a view of skuList, so each batch is copied into a new
                        // ArrayList before it is handed over.
                        tempListEnd = ArrayList(skuList.subList(startindex, endindex))
                        GooglePurchaseManager.getPurchaseDetail(tempListEnd, "inapp")
                    }
                    if (remain > 0) {
                        val remainstartindex = number * MAX_SKU_SIZE
                        val remainendindex = remainstartindex + remain
                        tempListStart = ArrayList(skuList.subList(remainstartindex, remainendindex))
                        GooglePurchaseManager.getPurchaseDetail(tempListStart, "inapp")
                    }

                } else {
                    GooglePurchaseManager.getPurchaseDetail(skuList, "inapp")
                }
            }
            // This call runs even when the locked list is null or empty.
            PurchaseHelper.getInstance().getSubDetail()
        }
    }
}
