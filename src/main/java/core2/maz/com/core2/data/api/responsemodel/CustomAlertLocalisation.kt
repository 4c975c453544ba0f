/*
 * Pairs an alert title with its message; either may be null.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CustomAlertLocalisation(
    var title: String?= null,
    var message: String?= null,
)
