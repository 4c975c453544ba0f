/*
 * Pairs an optional single error string with optional per-field error lists.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ErrorBodyResponse(val error:String? = null, var errors:ErrorModal? = null)
