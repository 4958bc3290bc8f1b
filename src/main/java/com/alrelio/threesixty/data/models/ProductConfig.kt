/*
 * Holds a product's configuration (ids, IMEI rules, flags and nested warranty details), read from
 * JSON through the Gson SerializedName keys and passed along as a Parcelable, including inside
 * Product's parcel. writeToParcel writes the nine properties in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * equals and hashCode compare the array by content rather than by reference, and they look at
 * seven of the nine properties.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ProductConfig(

    @SerializedName("productConfigId")
    var productConfigId: String?,

    @SerializedName("IMEIShouldStartWith")
    var IMEIShouldStartWith: String?,

    @SerializedName("HideModelNumber")
    var hideModelNumber: Boolean?,

    @SerializedName("IsInvoiceRequired")
    var isInvoiceRequired: Boolean?,

    @SerializedName("ValidIMEILength")
    var validIMEILength: IntArray?,

    @SerializedName("isSerializedProduct")
    var isSerializedProduct: Boolean?,

    @SerializedName("EligibleForDiagnosis")
    var eligibleForDiagnosis: Boolean?,

    @SerializedName("WarrantyCheckDetails")
    var warrantyCheckDetails: WarrantyCheckDetails?,

    @SerializedName("IsUniqueIdMandatory")
    var isUniqueIdMandatory: Boolean?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductConfig> = Creator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects null and any other class, so the cast below cannot
        // fail.
        if (javaClass != other?.javaClass) return false

        other as ProductConfig

        if (productConfigId != other.productConfigId) return false
        if (IMEIShouldStartWith != other.IMEIShouldStartWith) return false
        if (hideModelNumber != other.hideModelNumber) return false
        if (isInvoiceRequired != other.isInvoiceRequired) return false
        // contentEquals compares the arrays element by element and treats two null arrays as
        // equal, so [15, 16] equals a separate array holding [15, 16].
        if (!validIMEILength.contentEquals(other.validIMEILength)) return false
        if (isSerializedProduct != other.isSerializedProduct) return false
        if (eligibleForDiagnosis != other.eligibleForDiagnosis) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property contributes 0. contentHashCode keeps the hash consistent with the
        // content-based equality above.
        var result = productConfigId.hashCode()
        result = 31 * result + IMEIShouldStartWith.hashCode()
        result = 31 * result + hideModelNumber.hashCode()
        result = 31 * result + isInvoiceRequired.hashCode()
        result = 31 * result + validIMEILength.contentHashCode()
        result = 31 * result + isSerializedProduct.hashCode()
        result = 31 * result + eligibleForDiagnosis.hashCode()
        return result
    }

    // Each nullable Boolean or object is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString and writeIntArray encode null themselves, so the strings and the array carry
        // no presence flag.
        parcel.writeString(productConfigId)
        parcel.writeString(IMEIShouldStartWith)
        hideModelNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isInvoiceRequired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // A null array is written as length -1, which createIntArray turns back into null.
        parcel.writeIntArray(validIMEILength)
        isSerializedProduct?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        eligibleForDiagnosis?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The nested details are written inline after their flag, and the reader hands the parcel
        // to WarrantyCheckDetails.CREATOR at the same point.
        warrantyCheckDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        isUniqueIdMandatory?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ProductConfig> {
        override fun createFromParcel(parcel: Parcel): ProductConfig {
            // Arguments are evaluated left to right, so the reads follow the order used in
            // writeToParcel. A flag of 0 means no value was written, so nothing more is read for
            // that field.
            return ProductConfig(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createIntArray(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else WarrantyCheckDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size, used when an array of configs is
         * unparcelled.
         */
        override fun newArray(size: Int): Array<ProductConfig?> {
            return arrayOfNulls(size)
        }
    }
}
