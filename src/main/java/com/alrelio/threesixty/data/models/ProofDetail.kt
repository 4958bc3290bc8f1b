/*
 * Holds one proof record mapped from JSON by Gson and lets it pass between Android components as a
 * Parcelable. writeToParcel and createFromParcel must handle fields in the same order. Each
 * nullable Int or Document is preceded by an int flag, 1 for present and 0 for null. The two
 * strings are written directly.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProofDetail (
   @SerializedName("ConsumerServiceRequestProofID") var consumerServiceRequestProofID: Int?,
   @SerializedName("ProofMasterName") var proofMasterName: String?,
   @SerializedName("ProofMasterCode") var proofMasterCode: String?,
   @SerializedName("ConsumerServiceRequestID") var consumerServiceRequestID: Int?,
   @SerializedName("Document") var document: Document?
): Parcelable{

    companion object CREATOR : Parcelable.Creator<ProofDetail> {
        override fun createFromParcel(parcel: Parcel): ProofDetail {
            // Reads in write order. A null proof ID is stored as a single 0, so no value int
            // follows it.
            return ProofDetail(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Document.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ProofDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       // The flag goes before the value so the reader knows whether to consume a second int.
       consumerServiceRequestProofID?.let {
           parcel.writeInt(1)
           parcel.writeInt(it)
       }?: parcel.writeInt(0)
        parcel.writeString(proofMasterName)
        parcel.writeString(proofMasterCode)
        consumerServiceRequestID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        // Document writes its own fields after the flag. Its creator must read back exactly those
        // fields, or every later read would shift.
        document?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,flags)
        }?: parcel.writeInt(0)
    }
}
