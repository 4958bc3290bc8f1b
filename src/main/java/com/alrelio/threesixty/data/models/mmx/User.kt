/*
 * Holds a user's profile fields as nullable strings plus an optional numeric id, and writes them
 * to a Parcel in a fixed order that the parcel constructor mirrors. A nullable Long cannot be
 * written as is, so the id is sent as an int flag followed by the value.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class User(
    val userDetail: String?,
    val userName: String?,
    val userRole: String?,
    var userEmail: String?,
    var userContactNumber: String?,
    var userId : Long?
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the value itself
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userDetail)
        parcel.writeString(userName)
        parcel.writeString(userRole)
        parcel.writeString(userEmail)
        parcel.writeString(userContactNumber)
        // When the id is null, only the flag is written. The reader then sees 0 and skips
        // readLong, which keeps the later reads aligned.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

}
