/*
 * Holds the details of one purchase option (type, identifiers, rental and event times, in-app
 * purchase data and a metadata list) and makes it Parcelable by hand. writeToParcel and the Parcel
 * constructor must walk the fields in the same order. The CREATOR companion routes unparcelling
 * through that constructor. Because nullable fields carry a presence flag, a null comes back as
 * null rather than as its default.
 */
package core2.maz.com.core2.data.api.responsemodel

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MorePurchaseModel constructor(
    var typeID : Int? = Integer.MIN_VALUE,
    var typeName : String? = null,
    var identifier : String? = null,
    var title : String? = null,
    var isDefault : Boolean = false,
    var rentalStartTime : Long? = 0,
    var rentalFinishTime : Long? = 0,
    var eventStartTime : String? = null,
    var eventEndTime : String? = null,
    var iap : IAPDataModel? = null,
    var metaData : List<SubscriptionsMetaData>? = null,
    var rentalDurationText : String? = null
):Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Arguments are evaluated
     * left to right, so each presence flag is consumed before its value. Adding or moving a field
     * needs the same change on both sides, or every later field is misread.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() ==0) null else parcel.readLong(),
        if (parcel.readInt() ==0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcelableCreator<IAPDataModel>().createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // A flag of 1 with a size of 0 rebuilds an empty list, not null. Each element is read
            // with SubscriptionsMetaData's own creator.
            val size = parcel.readInt()
            val vals = ArrayList<SubscriptionsMetaData>(size)
            for (i in 0 until size) {
                vals.add(SubscriptionsMetaData.CREATOR.createFromParcel(parcel))
            }
            vals
        } else {
            null
        },
        parcel.readString()
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a 0/1 presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the mutable property smart-cast to non-null for writeInt.
        val typeID = typeID
        if (typeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeID)
        }
        parcel.writeString(typeName)
        parcel.writeString(identifier)
        parcel.writeString(title)
        // Read back as true for any nonzero int.
        parcel.writeInt(if (isDefault) 1 else 0)
        val rentalStartTime = rentalStartTime
        if (rentalStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rentalStartTime)
        }
        val rentalFinishTime = rentalFinishTime
        if (rentalFinishTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(rentalFinishTime)
        }
        parcel.writeString(eventStartTime)
        parcel.writeString(eventEndTime)
        val iap = iap
        if (iap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The read side uses parcelableCreator, so IAPDataModel must read exactly what it
            // writes here.
            iap.writeToParcel(parcel, flags)
        }
        val metaData = metaData
        if (metaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaData.size)
            for (data in metaData) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(rentalDurationText)
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable.Creator; it delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<MorePurchaseModel> {
        override fun createFromParcel(parcel: Parcel): MorePurchaseModel {
            return MorePurchaseModel(parcel)
        }

        override fun newArray(size: Int): Array<MorePurchaseModel?> {
            return arrayOfNulls(size)
        }
    }
}
