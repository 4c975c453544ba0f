/*
 * Each field is a nullable list of strings for one named input and defaults to null when absent.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ErrorModal(
    val app:ArrayList<String>? = null,
    val app_id:ArrayList<String>? = null,
    val email:ArrayList<String>? = null,
    val password:ArrayList<String>? = null,)
