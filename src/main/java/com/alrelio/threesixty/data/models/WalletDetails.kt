/*
 * Carries a wallet's details, parsed from JSON by Gson, and lets them travel between Android
 * components as a Parcelable. writeToParcel puts the fields into the parcel in declaration order,
 * and Creator.createFromParcel reads them back in that same order, so the two must change
 * together. Nullable numbers, booleans and Wallets get a leading int flag, while strings and the
 * email list carry their own null marker.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class WalletDetails(
    @SerializedName("EmailIds") val emailIds: List<String?>?,
    val IsDefault: Boolean?,
    @SerializedName("MinComputationType") val minComputationType: String?,
    @SerializedName("MinComputationValue") val minComputationValue: Double?,
    @SerializedName("ModuleName") val moduleName: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("PanNumber") val panNumber: String?,
    @SerializedName("ReferenceID") val referenceID: String?,
    val Type: String?,
    @SerializedName("wallet")
    val wallet: Wallet?,
    @SerializedName("Wallet")
    val wallet_cap: Wallet?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(emailIds)
        // Nullable values are written as a presence flag followed by the value
        if (IsDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // False is stored as 1 then 0; the reader sees flag 1, reads the 0 and compares it
            // with 0 to get false.
            parcel.writeInt(if (IsDefault) 1 else 0)
        }
        parcel.writeString(minComputationType)
        if (minComputationValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minComputationValue)
        }
        parcel.writeString(moduleName)
        parcel.writeString(name)
        parcel.writeString(panNumber)
        parcel.writeString(referenceID)
        parcel.writeString(Type)
        if (wallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Wallet writes its own fields straight into this parcel after the flag, so
            // the reader must consume exactly what it wrote.
            wallet.writeToParcel(parcel, flags)
        }
        if (wallet_cap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wallet_cap.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WalletDetails> {
        override fun createFromParcel(parcel: Parcel): WalletDetails {
            // Arguments are evaluated left to right, so each read takes the next value in write
            // order; a null email list was written with length -1 and comes back as null.
            return WalletDetails(
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Wallet>().createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<Wallet>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WalletDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletDetails> = Creator()
    }
}
