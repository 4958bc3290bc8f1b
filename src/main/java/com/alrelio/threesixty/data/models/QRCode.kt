/*
 * Holds one QR code record with its diagnosis list, validity and linked entity. Gson maps it from
 * JSON, and it is flattened to a Parcel for Android components. writeToParcel and the Parcel
 * constructor share one field order, and CREATOR calls the constructor to rebuild the object.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QRCode(
    @SerializedName("QrCodeID")
    var qrCodeID: String?,
    @SerializedName("QrCode")
    var qrCode: String?,
    @SerializedName("DiagnosisList")
    var diagnosisList: List<String>?,
    @SerializedName("ValidityTill")
    var validityTill: String?,
    @SerializedName("Entity")
    var entity: String?,
    @SerializedName("EntityID")
    var entityID: Int?,
    @SerializedName("IsActive")
    var IsActive : Boolean? = true
) : Parcelable {
    /**
     * The parcel always carries IsActive explicitly, so a stored null comes back as null rather
     * than the default true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrCodeID)
        parcel.writeString(qrCode)
        parcel.writeStringList(diagnosisList)
        parcel.writeString(validityTill)
        parcel.writeString(entity)

        if (entityID == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // entityID is a var, so Kotlin cannot smart-cast it after the null check, and the safe
            // call is needed here.
            entityID?.also { parcel.writeInt(it) };
        }

        if (IsActive == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            IsActive?.also { parcel.writeInt(if (it) 1 else 0) };
        }


    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QRCode> {
        override fun createFromParcel(parcel: Parcel): QRCode {
            return QRCode(parcel)
        }

        override fun newArray(size: Int): Array<QRCode?> {
            return arrayOfNulls(size)
        }
    }
}
