/*
 * Holds one payment gateway record mapped by Gson from the keys in the SerializedName annotations,
 * and can be flattened into an Android Parcel and rebuilt from one. writeToParcel and the private
 * Parcel constructor must walk the thirteen fields in the same order. The companion CREATOR calls
 * that constructor when the framework unparcels. Nullable numbers, booleans and the nested
 * walletStatus each get a leading int marker, while strings are written directly.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Gateway(
    @SerializedName("PaymentGatewayID")
    var paymentGatewayID: Long?,
    @SerializedName("PaymentModeCode")
    var paymentModeCode: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("PlanID")
    var planId: Int?,
    @SerializedName("UserID")
    var userID: String?,
    @SerializedName("Password")
    var password: String?,
    @SerializedName("URL")
    var url: String?,
    @SerializedName("PaymentTo")
    private var paymentTo: Boolean?,
    @SerializedName("Active")
    var active: Boolean?,
    @SerializedName("Archived")
    var archived: Boolean?,
    @SerializedName("WalletStatus")
    val walletStatus: WalletStatus?,
    @SerializedName("CreatedDate")
    val createdDate: String?,
    @SerializedName("UpdatedDate")
    val updatedDate: String?,
) : Parcelable {
    /**
     * Reads values back in write order. For each marked field, a 0 yields null without reading a
     * value; otherwise the next value is read. For example, the ints 1 then 5 for planId give
     * planId = 5, while a lone 0 gives null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else WalletStatus.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Shows the gateway by its name alone, with empty text when name is null.
     */
    override fun toString(): String {
        return name.orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (paymentGatewayID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(paymentGatewayID!!)
        }
        parcel.writeString(paymentModeCode)
        parcel.writeString(name)
        if (planId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planId!!)
        }
        parcel.writeString(userID)
        parcel.writeString(password)
        parcel.writeString(url)
        // Booleans become ints, so a non-null false is written as 1 then 0, which the reader tells
        // apart from the single 0 written for null.
        if (paymentTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (paymentTo!!) 1 else 0)
        }
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (active!!) 1 else 0)
        }
        if (archived == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (archived!!) 1 else 0)
        }
        // The nested status writes its own fields after the marker, and the constructor hands
        // those same bytes to WalletStatus.CREATOR.
        if (walletStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            walletStatus.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gateway> {
        override fun createFromParcel(parcel: Parcel): Gateway {
            return Gateway(parcel)
        }

        override fun newArray(size: Int): Array<Gateway?> {
            return arrayOfNulls(size)
        }
    }
}
