/*
 * Wraps an optional user and an optional TalvaTec into one Parcelable response. Each nested value
 * is preceded by a 1 or 0 presence flag, which tells the reader whether to call that type's
 * creator or to produce null.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class UserProfileResponse(
    val userDetail: User?,
    val talvaTec: TalvaTec?
) : Parcelable {
    /**
     * Kotlin evaluates arguments left to right. The user's flag and fields are therefore read from
     * the parcel before the TalvaTec flag is read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else TalvaTec.CREATOR.createFromParcel(parcel))

    /**
     * User must be written before TalvaTec; the constructor reads them in that order and each
     * reader consumes only its own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because userDetail is a val, the null check above smart-casts it, so no !! is needed
            // here.
            userDetail.writeToParcel(parcel, flags)
        }

        if(talvaTec == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            talvaTec.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProfileResponse> {
        override fun createFromParcel(parcel: Parcel): UserProfileResponse {
            return UserProfileResponse(parcel)
        }

        override fun newArray(size: Int): Array<UserProfileResponse?> {
            return arrayOfNulls(size)
        }
    }

}
