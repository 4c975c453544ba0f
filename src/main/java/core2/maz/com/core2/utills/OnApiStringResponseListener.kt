/*
 * Callback that receives either a success string or an error string.
 */
package core2.maz.com.core2.utills

interface OnApiStringResponseListener {
    fun onSuccess(success: String)
    fun onError(error: String)
}
