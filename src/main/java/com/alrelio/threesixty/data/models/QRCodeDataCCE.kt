/*
 * Holds a reference ID, proof group code and status that Gson reads from JSON, and passes them
 * through a Parcel as three strings.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QRCodeDataCCE(
    @SerializedName(value = "ReferenceID")
    var CSRReferenceID: String?,
    @SerializedName(value = "ProofGroupCode")
    var proofGroupCode: String?,
    @SerializedName(value = "Status")
    var status: String?,
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them. Changing one order without the
     * other would swap the fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CSRReferenceID)
        parcel.writeString(proofGroupCode)
        parcel.writeString(status)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QRCodeDataCCE> {
        override fun createFromParcel(parcel: Parcel): QRCodeDataCCE {
            return QRCodeDataCCE(parcel)
        }

        override fun newArray(size: Int): Array<QRCodeDataCCE?> {
            return arrayOfNulls(size)
        }
    }

}
