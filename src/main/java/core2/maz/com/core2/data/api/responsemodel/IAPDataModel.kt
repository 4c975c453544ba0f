/*
 * Pairs two nullable IAPItemDataModel entries, google and amazon; @Parcelize generates the
 * Parcelable code for the class.
 */
package core2.maz.com.core2.data.api.responsemodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IAPDataModel(
    var google: IAPItemDataModel? = null,
    var amazon: IAPItemDataModel? = null
):Parcelable
