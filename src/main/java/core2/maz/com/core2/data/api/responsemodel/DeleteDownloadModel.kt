/*
 * A nullable cids list, with delete_all defaulting to false, locale_id to Int.MIN_VALUE and
 * language to null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class DeleteDownloadModel(
    var cids:List<String>?=null,
    var delete_all:Boolean?= false,
    var locale_id:Int?= -2147483648,
    var language:String?=null
    )
