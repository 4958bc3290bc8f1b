/*
 * Pairs a token string with an optional Long id from JSON, and parcels it as a nullable string
 * followed by a flag-prefixed long.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Token (
    @SerializedName("token_number")
    var token: String?,

    @SerializedName("token_id")
    var tokenID: Long?
) : Parcelable {

    // A nullable id is written as a presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        val id = tokenID
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The flag is an int but the id is a long, so the reader must pair readInt with
            // readLong. For example, tokenID = 7 writes int 1 then long 7.
            parcel.writeLong(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Token> {
        override fun createFromParcel(parcel: Parcel): Token {
            return Token(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Token?> {
            return arrayOfNulls(size)
        }
    }
}
