package core2.maz.com.core2.features.tvod.model.responseModel

import core2.maz.com.core2.data.api.responsemodel.ItemResponseModel

/**
 * The items the user saved, as the TVOD server lists them.
 */
data class SavedItemsResponseModel(
    val data: ArrayList<ItemResponseModel>? = null
)
