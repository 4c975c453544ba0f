/*
 * Holds a nullable identifier and price; price defaults to 0.0 rather than null, and @Parcelize
 * supplies the Parcelable code.
 */
package core2.maz.com.core2.data.api.responsemodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IAPItemDataModel(
    var identifier: String? = null,
    var price: Double? = 0.0
):Parcelable
