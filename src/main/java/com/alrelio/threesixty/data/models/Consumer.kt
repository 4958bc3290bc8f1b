/*
 * Holds a consumer's identifiers, contact details, address and status flags, which Gson maps from
 * JSON and which travel between Android components as a Parcelable. The Parcel constructor must
 * read the thirteen values in the exact order writeToParcel writes them. Inserting or reordering a
 * field on only one side shifts every later read.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Consumer(
    @SerializedName("ConsumerID")
    var consumerID: Long?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("MobileNo")
    var mobileNo: String?,
    @SerializedName("AlternateMobileNo")
    var altMobileNo: String?,
    @SerializedName("BirthDate")
    var birthDate: String?,
    @SerializedName("EmailID")
    var emailId: String?,
    @SerializedName("ProfileImage")
    var profileImg: String?,
    @SerializedName("IsActive")
    var isActive: Boolean?,
    @SerializedName("Address")
    var address: String?,
    @SerializedName("Landmark")
    var landmark: String?,
    @SerializedName("Zipcode")
    var zipcode: String?,
    @SerializedName("isNew")
    var isNew: Boolean?,
    @SerializedName("CustomerReferenceID")
    var customerReferenceId: String?
) : Parcelable {
    /**
     * The nullable Long and Boolean fields each arrive as a flag int followed by the value. For
     * example, a consumer with ID 42, active, and isNew null is read as 1 and 42L, then 1 and 1
     * for isActive, then a single 0 for isNew that skips the value read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val id = consumerID
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(mobileNo)
        parcel.writeString(altMobileNo)
        parcel.writeString(birthDate)
        parcel.writeString(emailId)
        parcel.writeString(profileImg)
        // Uses the same local-copy pattern as id, writing a flag and then 1 or 0.
        val active = isActive
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(address)
        parcel.writeString(landmark)
        parcel.writeString(zipcode)
        val newConsumer = isNew
        if (newConsumer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (newConsumer) 1 else 0)
        }
        // Written last, so it is the last string the Parcel constructor reads.
        parcel.writeString(customerReferenceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this object to rebuild Consumer instances from a Parcel and to allocate typed
     * arrays for lists of them.
     */
    companion object CREATOR : Parcelable.Creator<Consumer> {
        override fun createFromParcel(parcel: Parcel): Consumer {
            return Consumer(parcel)
        }

        override fun newArray(size: Int): Array<Consumer?> {
            return arrayOfNulls(size)
        }
    }
}
