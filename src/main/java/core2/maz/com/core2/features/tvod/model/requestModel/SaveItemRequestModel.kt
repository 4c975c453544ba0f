/*
 * Identifies one content item by cid, with its locale and language.
 */
package core2.maz.com.core2.features.tvod.model.requestModel

data class SaveItemRequestModel(
    val cid:String,
    val locale_id:Int,
    val language:String
)
