/*
 * Declares the DOWNLOAD_WORKER constant, visible to Java as DownloadWorkerKt.DOWNLOAD_WORKER.
 */
@file:JvmName("DownloadWorkerKt")

package core2.maz.com.core2.features.workmanager

const val DOWNLOAD_WORKER = "1001"
