/*
 * Holds one product record and its link to a service job, and moves it through Android Parcels one
 * field at a time. The parcel constructor must read values in exactly the order writeToParcel
 * writes them, so adding or moving a field means changing both places together. The nullable
 * isJobCreated needs two ints instead of one string. The helper methods turn nulls into defaults
 * for callers.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class CustomerProduct(
    val custProdId: String? = null,
    var produtName: String? = null,
    var productId: String? = null,
    var modelName: String? = null,
    var modelId: String? = null,
    var IMEI1: String? = null,
    var IMEI2: String? = null,
    var ESN1: String? = null,
    var ESN2: String? = null,
    var doaDate: String? = null,
    var district: String? = null,
    var serviceTypeId: String? = null,
    var isJobCreated: Boolean? = null,
    var jobId: String? = null
) : Parcelable {
    /**
     * Reads the twelve strings in the order writeToParcel writes them, then the job flag, then
     * jobId last.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A presence flag precedes the value itself
        parcel.readInt().let { hasValue ->
            if (hasValue == 0) null else parcel.readInt() != 0
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(custProdId)
        parcel.writeString(produtName)
        parcel.writeString(productId)
        parcel.writeString(modelName)
        parcel.writeString(modelId)
        parcel.writeString(IMEI1)
        parcel.writeString(IMEI2)
        parcel.writeString(ESN1)
        parcel.writeString(ESN2)
        parcel.writeString(doaDate)
        parcel.writeString(district)
        parcel.writeString(serviceTypeId)
        // Null writes only a 0, while true writes 1 then 1 and false writes 1 then 0. This matches
        // the reader, which skips its second read when it sees 0.
        parcel.writeInt(if (isJobCreated == null) 0 else 1)
        isJobCreated?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(jobId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null flag counts as no job.
     */
    fun hasJob() = isJobCreated ?: false
    /**
     * Gives null, not false, when serviceTypeId is null. Otherwise it compares with "1" ignoring
     * case.
     */
    fun isUnderWarranty() = serviceTypeId?.equals("1", true)
    /**
     * IMEI2 is used only when IMEI1 is null. When both are null the result is empty.
     */
    fun getImei() = IMEI1 ?: IMEI2 ?: ""
    fun containsSequence(sequence: CharSequence): Boolean {
        // Model name is searched only when produtName is null, not when it is blank. The match
        // ignores case, and an empty sequence always matches.
        return (produtName ?: modelName ?: "").contains(sequence, true)
    }

    companion object CREATOR : Parcelable.Creator<CustomerProduct> {
        override fun createFromParcel(parcel: Parcel): CustomerProduct {
            return CustomerProduct(parcel)
        }

        override fun newArray(size: Int): Array<CustomerProduct?> {
            return arrayOfNulls(size)
        }
    }
}
