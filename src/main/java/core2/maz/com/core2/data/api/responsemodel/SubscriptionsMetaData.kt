/*
 * Parcelable subscription entry with a duration, a free-trial value, a default flag and an
 * optional IAPDataModel. writeToParcel and the parcel constructor must stay in step: both handle
 * the same fields in the same order, so a change to one needs the matching change in the other.
 */
package core2.maz.com.core2.data.api.responsemodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * duration and freeTrial default to Int.MIN_VALUE rather than null, so an omitted argument is
 * still written with presence flag 1.
 */
data class SubscriptionsMetaData(
        var duration: Int? = Int.MIN_VALUE,
        var freeTrial: Int? = Int.MIN_VALUE,
        var isDefault: Boolean = false,
        var iap: IAPDataModel?
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcelableCreator<IAPDataModel>().createFromParcel(parcel) as IAPDataModel else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets Kotlin smart-cast it to Int after the null check.
        val duration = duration
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        val freeTrial = freeTrial
        if (freeTrial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(freeTrial)
        }
        parcel.writeInt(if (isDefault) 1 else 0)
        val iap = iap
        if (iap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested model is written inline, so its reader must consume exactly the values
            // written here.
            iap.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionsMetaData> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsMetaData {
            return SubscriptionsMetaData(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionsMetaData?> {
            return arrayOfNulls(size)
        }
    }

}
