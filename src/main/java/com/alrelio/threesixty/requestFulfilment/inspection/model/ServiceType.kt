/*
 * Holds a service type record that Gson fills from JSON keys and that can travel in a Parcel.
 * writeToParcel writes a presence flag, then the id if present, then category and Type. The nested
 * Creator reads them back in that same order.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ServiceType(
    @SerializedName("ServiceTypeID")
    val serviceTypeID: Int?,
    @SerializedName("Category")
    val category: String?,
    @SerializedName("Type")
    val Type: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val serviceTypeId = serviceTypeID
        if (serviceTypeId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceTypeId)
        }
        parcel.writeString(category)
        parcel.writeString(Type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServiceType> {
        override fun createFromParcel(parcel: Parcel): ServiceType {
            // Kotlin evaluates arguments left to right, so the flag is read before the id and the
            // two strings follow, matching the write order. Reordering either side would shift
            // every field.
            return ServiceType(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ServiceType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceType> = Creator()
    }
}
