/*
 * Unique WorkManager name for the purchase sync job.
 */
@file:JvmName("ValidPurchaseWorkerKt")

package core2.maz.com.core2.features.workmanager

const val VALID_PURCHASE_WORKER = "1006"
