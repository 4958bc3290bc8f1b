/*
 * Holds one part record that Gson fills from JSON using the keys in the SerializedName
 * annotations, and that can be passed between Android components as a Parcelable. writeToParcel
 * writes every field in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order. Nested statusDetails and partPrice objects are written and read by their own parcel
 * code. The two helper methods turn the raw nullable fields into a flag check and a display label.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is nullable, so a JSON object with missing keys still produces an instance, with
 * those fields left null.
 */
data class PartDetails(
    @SerializedName("PartID") var partID: Long?,
    @SerializedName("PartCode") var partCode: String?,
    @SerializedName("PartClassID") val partClassID: Int?,
    @SerializedName("PartSegmentID") val partSegmentID: Int?,
    @SerializedName("PartTransactionID") var partTransactionID: Long?,
    @SerializedName("PartSubSegmentID") val partSubSegmentID: Int?,
    @SerializedName("SubscriptionID") val subscriptionID: Int?,
    @SerializedName("Name") var name: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("FinishedGood") val finishedGood: Int?,
    @SerializedName("Serialized") var serialized: Int?,
    @SerializedName("PartSerialNumber") var partSerialNumber: String?,
    @SerializedName("SerialNumber") var serialNumber: String?,
    @SerializedName("statusDetails") var statusDetails: StatusDetails?,
    @SerializedName("PouchNumber") var pouchNumber: String?,
    @SerializedName("action") var action: String?,
    @SerializedName("Active") var active: Boolean?,
    @SerializedName("CreatedDate") var createdDate: String?,
    @SerializedName("UpdatedDate") var updatedDate: String?,
    @SerializedName("Type") var type: String?,
    @SerializedName("Charge") var charge: Double?,
    @SerializedName("ChargeType") var chargeType: String?,
    @SerializedName("ChargeCode") var chargeCode: String?,
    @SerializedName("ChargeCodeType") var chargeCodeType: String?,
    @SerializedName("IsTaxable") var IsTaxable: Boolean?,
    @SerializedName("partPrice") var partPrice: PartPrice?,
) : Parcelable {

    // The serialized flag is stored as an Int, and only the exact value 1 counts as true. For
    // example, null gives false, 0 gives false, 2 gives false and 1 gives true.
    fun isSerialized(): Boolean {
        return (serialized ?: 0) == 1
    }

    // Builds a label from the code and the name. With partCode "A1" and a null name the result is
    // "A1 - NA". With an empty partCode and the name "Bolt" it is "Bolt". When both are null it is
    // "".
    fun getDisplayText(): String {
        return if (partCode.isNullOrEmpty()) {
            name ?: ""
        } else {
            // The "NA" fallback is used only when a code exists. Without a code, a missing name
            // becomes an empty string instead.
            String.format("%s - %s", partCode, name ?: "NA")
        }
    }

    // Each nullable value is preceded by a presence flag: 0 for null, 1 when a value follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // partID is a var property, so Kotlin cannot smart-cast it to non-null. Copying it into a
        // local val lets writeLong take it as a plain Long. The same pattern is used for every
        // other var field below.
        val partID = partID
        if (partID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(partID)
        }
        parcel.writeString(partCode)
        // partClassID is a val with no custom getter, so the null check alone smart-casts it and
        // no local copy is needed.
        if (partClassID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partClassID)
        }
        if (partSegmentID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partSegmentID)
        }
        val partTransactionID = partTransactionID
        if (partTransactionID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(partTransactionID)
        }
        if (partSubSegmentID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partSubSegmentID)
        }
        if (subscriptionID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionID)
        }
        parcel.writeString(name)
        parcel.writeString(description)
        if (finishedGood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(finishedGood)
        }
        val serialized = serialized
        if (serialized == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serialized)
        }
        parcel.writeString(partSerialNumber)
        parcel.writeString(serialNumber)
        val statusDetails = statusDetails
        if (statusDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object appends its own fields right here, inside this parcel.
            // createFromParcel must therefore rebuild it at exactly this position.
            statusDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(pouchNumber)
        parcel.writeString(action)
        val active = active
        if (active == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Parcel has no nullable Boolean, so a Boolean takes two ints: the presence flag, then
            // 1 for true or 0 for false.
            parcel.writeInt(if (active) 1 else 0)
        }
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeString(type)
        val charge = charge
        if (charge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(charge)
        }
        parcel.writeString(chargeType)
        parcel.writeString(chargeCode)
        parcel.writeString(chargeCodeType)
        val isTaxable = IsTaxable
        if (isTaxable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTaxable) 1 else 0)
        }
        val partPrice = partPrice
        if (partPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // partPrice is the last value written, so it must also be the last value read.
            partPrice.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors or other special objects.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the Creator for this type through the static CREATOR field that this named
    // companion object provides.
    companion object CREATOR : Parcelable.Creator<PartDetails> {
        override fun createFromParcel(parcel: Parcel): PartDetails {
            // The arguments are positional and each one reads from the parcel in turn, so their
            // order must match writeToParcel exactly. If a field is added or moved on only one
            // side, every later value shifts and is read as the wrong type. A flag of 0 yields
            // null without reading a value. For partPrice the test is written as "!= 0", which is
            // equivalent because only 0 or 1 is ever written.
            return PartDetails(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<StatusDetails>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) PartPrice.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<PartDetails?> {
            return arrayOfNulls(size)
        }
    }
}
