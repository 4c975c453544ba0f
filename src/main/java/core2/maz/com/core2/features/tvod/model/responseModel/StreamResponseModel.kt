package core2.maz.com.core2.features.tvod.model.responseModel

/**
 * A page of the user's watch progress, as the TVOD server lists it.
 */
data class StreamResponseModel(
    val data: List<StreamList> = emptyList(),
    val last_page: Boolean = true
)
