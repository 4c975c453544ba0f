package core2.maz.com.core2.features.tvod.model.responseModel

/**
 * How far the user watched a TVOD item.
 */
data class StreamList(
    val cid: String? = null,
    val progress: Int = 0
)
