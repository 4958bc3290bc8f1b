/*
 * Holds a fault record whose fields Gson fills from the JSON keys in the annotations, and lets it
 * be passed through an Android Parcel. writeToParcel stores each nullable number or boolean as an
 * int presence flag (0 or 1), followed by the value only when the flag is 1. Strings are written
 * directly, and the nested FaultCategory is written after its own flag by its own writeToParcel.
 * CREATOR.createFromParcel reads the same sequence in the same order, so the two methods must
 * change together. Reordering or adding a field on only one side shifts every later read.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates a new instance of [Fault]
 *
 * @param faultID: [Int]
 * @param subscriptionId: [Int]
 * @param faultCategoryId: [Int]
 * @param faultCode: [String]
 * @param faultDescription: [String]
 * @param productSubCategoryId: [Int]
 * @param oemID: [Int]
 * @param active: [Boolean]
 * @param faultCategory: [FaultCategory]
 */
data class Fault(

    @field:SerializedName(value = "FaultID")
    var faultID: Int?,

    @field:SerializedName(value = "SubscriptionID")
    var subscriptionId: Int?,

    @field:SerializedName(value = "FaultCategoryID")
    var faultCategoryId: Int?,

    @field:SerializedName(value = "FaultCode")
    var faultCode: String?,

    @field:SerializedName(value = "FaultDescription")
    var faultDescription: String?,

    @field:SerializedName(value = "ProductSubCategoryIssueID")
    var productSubCategoryId: Int?,

    @field:SerializedName(value = "OEMID")
    var oemID: Int?,

    @field:SerializedName(value = "Active")
    var active: Boolean?,

    @field:SerializedName(value = "faultCategory")
    var faultCategory: FaultCategory?

) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: faultID = 42 writes 1 then 42, while null writes only 0, so the reader must
        // check the flag before reading a value.
        if (faultID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faultID?.let { dest.writeInt(it) }
        }
        if (subscriptionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscriptionId?.let { dest.writeInt(it) }
        }
        if (faultCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faultCategoryId?.let { dest.writeInt(it) }
        }
        // Strings need no flag, because Parcel.writeString records null itself and readString
        // gives it back as null.
        dest.writeString(faultCode)
        dest.writeString(faultDescription)
        if (productSubCategoryId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productSubCategoryId?.let { dest.writeInt(it) }
        }
        if (oemID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            oemID?.let { dest.writeInt(it) }
        }
        // active takes two ints: the flag 1, then 1 for true or 0 for false. Null is a single 0.
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            active?.let { dest.writeInt(if (it) 1 else 0) }
        }
        // The category's fields go inline into this same parcel with no length marker, so
        // FaultCategory's reader must consume exactly what its writer produced.
        if (faultCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faultCategory?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fault> = object : Parcelable.Creator<Fault> {
            // Each flag read decides whether the next int is consumed. Named arguments are
            // evaluated in the order written here, which matches the write order above.
            override fun createFromParcel(parcel: Parcel): Fault {
                return Fault(
                    faultID = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    subscriptionId = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    faultCategoryId = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    faultCode = parcel.readString(),
                    faultDescription = parcel.readString(),
                    productSubCategoryId = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    oemID = if (parcel.readInt() == 0) null else {
                        parcel.readInt()
                    },
                    active = if (parcel.readInt() == 0) null else {
                        // Any nonzero stored int reads back as true.
                        parcel.readInt() != 0
                    },
                    faultCategory = if (parcel.readInt() != 0) {
                        FaultCategory.CREATOR.createFromParcel(parcel)
                    } else null
                )
            }

            // Gives the framework an array of the requested size with every slot null, to be
            // filled later.
            override fun newArray(size: Int): Array<Fault?> {
                return arrayOfNulls(size)
            }
        }
    }
}
