/*
 * Holds a download's progress and fileSize as two immutable Long values, compared by value.
 */
package core2.maz.com.core2.data.api.responsemodel

data class DownloadingDetailsModel(val progress:Long, val fileSize:Long)
