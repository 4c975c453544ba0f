/*
 * Declares the METER_SYNC_WORKER constant, visible to Java as MeterSyncWorkerKt.METER_SYNC_WORKER.
 */
@file:JvmName("MeterSyncWorkerKt")

package core2.maz.com.core2.features.workmanager

const val METER_SYNC_WORKER = "1000"
