/*
 * Carries an optional consumer id and an optional new-consumer flag, with Gson mapping the id from
 * the "consumerID" key, and passes both through a Parcel using a flag-then-value layout.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConsumerAuth(
    @SerializedName("consumerID")
    val consumerID: Long?,
    val isNew: Boolean?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<ConsumerAuth> {
        override fun createFromParcel(parcel: Parcel): ConsumerAuth {
            return ConsumerAuth(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConsumerAuth?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (consumerID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The id is written as a Long after its flag, so createFromParcel must use readLong
            // here; reading an Int instead would misalign the isNew fields that follow.
            dest.writeLong(consumerID)
        }

        if (isNew == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNew) 1 else 0)
        }
    }
}
