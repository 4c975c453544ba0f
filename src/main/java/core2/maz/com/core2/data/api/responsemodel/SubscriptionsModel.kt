/*
 * Parcelable subscription group holding an identifier, a title, a default flag and a list of
 * SubscriptionsMetaData entries. Each entry goes through SubscriptionsMetaData's own parcel code,
 * so the formats of both classes must match.
 */
package core2.maz.com.core2.data.api.responsemodel

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionsModel(
        var identifier: String? = null,
        var title: String? = null,
        var isDefault: Boolean = false,
        var metadata: List<SubscriptionsMetaData>? = null
) : Parcelable {
    // The metadata list is preceded by a presence flag and then its size.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else {
                // For example, a two-entry list is read as flag 1, size 2, then two entries back
                // to back, while a null list is a single 0 with no size.
                val size = parcel.readInt()
                val list = ArrayList<SubscriptionsMetaData>(size)
                repeat(size) {
                    list.add(SubscriptionsMetaData.CREATOR.createFromParcel(parcel))
                }
                list
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(title)
        parcel.writeInt(if (isDefault) 1 else 0)
        // An empty list is written as flag 1 and size 0, so it reads back as an empty list rather
        // than null.
        val list = metadata
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (data in list) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionsModel> {
        override fun createFromParcel(parcel: Parcel): SubscriptionsModel {
            return SubscriptionsModel(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionsModel?> {
            return arrayOfNulls(size)
        }
    }

}
