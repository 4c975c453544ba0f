package core2.maz.com.core2.features.tvod.model.responseModel

/**
 * The TVOD server's answer to an item saved or removed.
 */
data class SaveItemResponseModel(
    val success: Boolean? = null,
    val error: String? = null
)
