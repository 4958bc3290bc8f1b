package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable

data class WalletDetails(
    val EmailIds: List<String?>?,
    val IsDefault: Boolean?,
    val MinComputationType: String?,
    val MinComputationValue: Double?,
    val ModuleName: String?,
    val Name: String?,
    val PanNumber: String?,
    val ReferenceID: String?,
    val Type: String?,
    @c_2("wallet")
    val wallet: Wallet?,
    @c_2("Wallet")
    val wallet_cap: Wallet?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList keeps null for a missing list, which createStringArrayList restores, so
        // no presence flag is needed here.
        parcel.writeStringList(EmailIds)
        // Nullable values are written as a presence flag followed by the value
        if (IsDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (IsDefault) 1 else 0)
        }
        parcel.writeString(MinComputationType)
        if (MinComputationValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(MinComputationValue)
        }
        parcel.writeString(ModuleName)
        parcel.writeString(Name)
        parcel.writeString(PanNumber)
        parcel.writeString(ReferenceID)
        parcel.writeString(Type)
        if (wallet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Wallet is written inline in the same parcel, so Wallet.CREATOR must consume
            // exactly what this writes.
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
            // Arguments are read in exactly the order writeToParcel writes them; any field
            // reordering or addition must change both sides together, or every later value is read
            // from the wrong offset.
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
                if (parcel.readInt() == 0) null else Wallet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Wallet.CREATOR.createFromParcel(parcel) else null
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
