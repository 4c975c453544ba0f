/*
 * Holds an email and a flag to show it, defaulting to null and false.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomAppHelp(
    var showEmail: Boolean?= false,
    var email: Email?= null
)
