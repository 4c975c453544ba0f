/*
 * Starts PurchaseHelper.fetchAllPurchases with an empty string and false on a background
 * coroutine. execute returns without waiting for it.
 */
package core2.maz.com.core2.utills.asynctasks

import core2.maz.com.core2.features.purchases.PurchaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FetchAllPurchase(var mPurchaseHelper: PurchaseHelper) {

    fun execute() {
        GlobalScope.launch(Dispatchers.Default) {
            mPurchaseHelper.fetchAllPurchases("", false)
        }
    }
}
