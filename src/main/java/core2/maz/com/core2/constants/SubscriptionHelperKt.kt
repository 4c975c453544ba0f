/*
 * Returns a new list of stored purchase records with every entry for the given SKU dropped; empty
 * when nothing is stored.
 */
@file:JvmName("SubscriptionHelperKt")

package core2.maz.com.core2.constants

import core2.maz.com.core2.data.model.PurchaseBean
import core2.maz.com.core2.features.usersync.PurchaseSynUtils

fun removeSubscriptionData(skuCode: String): ArrayList<PurchaseBean> {
    val list = PurchaseSynUtils.getPurchasedStoredRecords()?.filter { it.skuCode != skuCode }?.let {
        arrayListOf<PurchaseBean>().apply {
            addAll(it)
        }
    } ?: arrayListOf()
    return list
}
