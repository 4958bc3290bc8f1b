/*
 * Holds an id plus name, code, address, contact and registration strings, and a parallel set of
 * nextLevelSL strings, and passes them through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order. Android rebuilds instances through
 * CREATOR, which calls that constructor.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class TalvaTec(
        val id: Int?,
        val name: String?,
        val code: String?,
        var address: String?,
        var emailId: String?,
        var website: String?,
        var GSTNo: String?,
        var panNo: String?,
        var contactNumber: String?,
        var contactNumber2: String?,
        var nextLevelSLName: String?,
        var nextLevelSLCode: String?,
        var nextLevelSLContactNo1: String?,
        var nextLevelSLContactNo2: String?,
        var nextLevelSLEmailId: String?,
        var nextLevelSLGSTNO: String?,
        var nextLevelSLAddress: String?,
        var tollFreeNo: String?,
        var serviceLevel: String?
) : Parcelable {
    /**
     * Reads the id flag first: 0 gives null, and any other value means the next int is the id. The
     * 18 strings then follow in the order writeToParcel uses, so adding or moving a field means
     * changing both places.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells whether an id value follows
        if (id == null) {
            // A null id writes only the 0 flag, so the reader does not consume a second int.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, an id of 7 is written as 1, then 7.
            parcel.writeInt(id)
        }
        // Strings go out in constructor order, and a null string is read back as null.
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(address)
        parcel.writeString(emailId)
        parcel.writeString(website)
        parcel.writeString(GSTNo)
        parcel.writeString(panNo)
        parcel.writeString(contactNumber)
        parcel.writeString(contactNumber2)
        parcel.writeString(nextLevelSLName)
        parcel.writeString(nextLevelSLCode)
        parcel.writeString(nextLevelSLContactNo1)
        parcel.writeString(nextLevelSLContactNo2)
        parcel.writeString(nextLevelSLEmailId)
        parcel.writeString(nextLevelSLGSTNO)
        parcel.writeString(nextLevelSLAddress)
        parcel.writeString(tollFreeNo)
        parcel.writeString(serviceLevel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalvaTec> {
        override fun createFromParcel(parcel: Parcel): TalvaTec {
            return TalvaTec(parcel)
        }

        override fun newArray(size: Int): Array<TalvaTec?> {
            return arrayOfNulls(size)
        }
    }

}
