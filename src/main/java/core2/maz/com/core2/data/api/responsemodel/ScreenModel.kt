/*
 * Holds three optional display strings, each null unless supplied.
 */
package core2.maz.com.core2.data.api.responsemodel

data class ScreenModel(val screenDescription:String? = null, val buttonTitle:String? = null, val errorMessageDescription:String?= null)
