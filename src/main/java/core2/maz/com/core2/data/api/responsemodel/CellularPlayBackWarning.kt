/*
 * Groups one title-and-message alert for each of the language codes en, es and pt, each null when
 * absent.
 */
package core2.maz.com.core2.data.api.responsemodel

data class CellularPlayBackWarning(
    var en: CustomAlertLocalisation?= null,
    var es: CustomAlertLocalisation?= null,
    var pt: CustomAlertLocalisation?= null,
)
