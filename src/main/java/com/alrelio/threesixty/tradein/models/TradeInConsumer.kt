/*
 * Holds a consumer's contact record, which Gson fills from capitalised JSON keys, and carries it
 * as a Parcelable. Only consumerID uses an explicit presence flag, because a Long? has no nullable
 * parcel primitive. The five strings go through writeString and readString, which carry null on
 * their own. Field order in the parcel must match in both directions.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TradeInConsumer(
    @SerializedName("ConsumerID")
    val consumerID: Long?,

    @SerializedName("Name")
    var name: String?,

    @SerializedName("MobileNo")
    var mobileNo: String?,

    @SerializedName("EmailID")
    var emailID: String?,

    @SerializedName("Address")
    var address: String?,

    @SerializedName("PhoneCode")
    var phoneCode: String?
) : Parcelable {
    /**
     * Reads the flag and long for consumerID first, then the strings in the order name, mobileNo,
     * emailID, address, phoneCode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasOffer ->
            if (hasOffer == 0) {
                null
            } else {
                parcel.readLong()
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 when the ID is null, or 1 followed by the long value.
        consumerID.let { offerList ->
            if (offerList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(offerList)
            }
        }

        // These writes must stay in the same order as the readString calls. Swapping two of them
        // would silently move a value into the wrong field, for example a phone code into address,
        // with no error.
        parcel.writeString(this.name)
        parcel.writeString(this.mobileNo)
        parcel.writeString(this.emailID)
        parcel.writeString(this.address)
        parcel.writeString(this.phoneCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<TradeInConsumer> {
        override fun createFromParcel(parcel: Parcel): TradeInConsumer {
            return TradeInConsumer(parcel)
        }

        override fun newArray(size: Int): Array<TradeInConsumer?> {
            return arrayOfNulls(size)
        }
    }
}
