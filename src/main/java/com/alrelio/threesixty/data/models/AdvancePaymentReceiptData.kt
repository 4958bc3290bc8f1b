/*
 * Holds one advance payment receipt record parsed from JSON by Gson, with each field mapped from
 * its serialized key, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together. Nullable numbers and booleans are written as a presence
 * flag followed by the value, while strings go straight through writeString.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AdvancePaymentReceiptData(
    @SerializedName(value = "AdvancePaymentReceiptID")
    var advancePaymentReceiptID: Int?,

    @SerializedName(value = "ChargeEntityID")
    var chargeEntityID: Int?,

    @SerializedName(value = "ChargeID")
    var chargeID: Int?,

    @SerializedName(value = "AdvanceReceiptNumber")
    var advanceReceiptNumber: String?,

    @SerializedName(value = "FileUrl")
    var fileUrl: String?,

    @SerializedName(value = "Active")
    var active: Boolean?,

    @SerializedName(value = "Archived")
    var archived: Boolean?,

    @SerializedName(value = "CreatedDate")
    var createdDate: String?,

    @SerializedName(value = "UpdatedDate")
    var updatedDate: String?,

    @SerializedName(value = "UserID")
    var userID: Int?,

    @SerializedName(value = "ConsumerServicerequestInvoiceID")
    var consumerServicerequestInvoiceID: String?

) : Parcelable {

    /**
     * Returns a fixed label, so no field values appear wherever the object is turned into text.
     */
    override fun toString(): String {
        return "Advance Receipt ";
    }

    companion object CREATOR : Parcelable.Creator<AdvancePaymentReceiptData> {
        override fun createFromParcel(parcel: Parcel): AdvancePaymentReceiptData {
            // Arguments follow the constructor order, which matches the write order; for each Int
            // the first readInt is the flag, and the second is read only when the flag is nonzero.
            return AdvancePaymentReceiptData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AdvancePaymentReceiptData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A 1 flag then the value marks a present Int, and a lone 0 marks null; for example,
            // chargeID 42 writes 1, 42, while a null chargeID writes just 0.
            advancePaymentReceiptID?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run { writeInt(0) }

            chargeEntityID?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run { writeInt(0) }

            chargeID?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run { writeInt(0) }

            writeString(advanceReceiptNumber)
            writeString(fileUrl)

            // Booleans use the same flag and store true as 1 and false as 0, which the reader
            // turns back with != 0.
            active?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run { writeInt(0) }

            archived?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: run { writeInt(0) }

            writeString(createdDate)
            writeString(updatedDate)

            userID?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: run { writeInt(0) }
            writeString(consumerServicerequestInvoiceID)
        }
    }

}
