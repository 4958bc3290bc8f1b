/*
 * Carries a token result and a ShowMessage flag parsed by Gson, and passes them between Android
 * components as a Parcel, using the same marker-then-value layout when writing and reading.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class GenerateToken(
    @SerializedName("Token")
    var token: Token?,
    @SerializedName("ShowMessage")
    var showMessage: Boolean?
) : Parcelable {
    /**
     * Each field starts with a marker int. A 0 means null, and anything else means the value
     * follows, with the token rebuilt by Token.CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Token.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (token == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            token!!.writeToParcel(parcel, flags)
        }
        if (showMessage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is stored as 1 and false as 0, and is read back as readInt() != 0.
            parcel.writeInt(if (showMessage!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateToken> {
        override fun createFromParcel(parcel: Parcel): GenerateToken {
            return GenerateToken(parcel)
        }

        override fun newArray(size: Int): Array<GenerateToken?> {
            return arrayOfNulls(size)
        }
    }
}
