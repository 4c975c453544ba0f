/*
 * Holds one nullable String each for en, es and pt, all defaulting to null so unset entries stay
 * null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class Email(
    var en:String ?=null,
    var es:String ?=null,
    var pt:String ?=null
)
