/*
 * A purchase entry; iap has no default, so every constructor call must pass it.
 */
package core2.maz.com.core2.data.api.responsemodel

data class PurchasesModel(
  var identifier: String? = null,
  var title: String? = null,
  var iap: IAPDataModel?
)
