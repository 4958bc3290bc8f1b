/*
 * Describes the allowed form of an input value, parsed by Gson: a type, a filter that selects a
 * regex pattern, an exact length or a set of lengths, and a list of product IDs. isValidValue
 * chains the length test, the AppUtils pattern match and the IMEI check, so a value must pass all
 * three. The class is Parcelable, and equals and hashCode are written by hand so the two IntArray
 * fields compare by content.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import app.util.AppUtils

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class AllowedValue(
    @SerializedName("Type") val type: String?,
    @SerializedName("ExtraFilter") val filter: String?,
    @SerializedName("Length") val length: Int?,
    @SerializedName("ProductList") val productList: IntArray?,
    @SerializedName("AdditionalSupportedLength") val supportedLengths: IntArray?
):Parcelable {

    /**
     * Digit-only input of a valid length must additionally pass the IMEI check.
     */
    private fun checkIMEIValidity(input: String): Boolean {
        // Input with any non-digit or an invalid length skips the IMEI check and counts as valid
        // here, leaving rejection to the other checks in isValidValue.
        return if (TextUtils.isDigitsOnly(input) && isLengthValid(input)) {
            AppUtils.isValidImei(input)
        } else true
    }

    /**
     * Reads fields in the order writeToParcel writes them; createIntArray gives back null for an
     * array written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.createIntArray(),
        parcel.createIntArray()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(filter)
        if (length == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(length)
        }
        dest.writeIntArray(productList)
        dest.writeIntArray(supportedLengths)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getMaxLength(): Int {
        // Prefers the largest supported length. For example, [15, 16] gives 16 even if length is 10.
        // Returns 0 when neither is set.
        return supportedLengths?.maxOrNull() ?: length ?: 0
    }

    /**
     * A null filter is passed as an empty string, and a null pattern becomes an empty regex, which
     * matches only an empty input.
     */
    fun isValidValue(s: String, isCafeUser: Boolean) = (isLengthValid(s) && (AppUtils.getPatternForType(
            filter ?: "",
            isCafeUser
        ) ?: "").toRegex().matches(s) && checkIMEIValidity(s))


    private fun isLengthValid(input: String) : Boolean{
        // A non-empty list of lengths overrides length; for example, with [15, 16] a 15-character
        // input passes whatever length holds, and with no list and a null length no input passes.
        return if (supportedLengths != null && supportedLengths.isNotEmpty()){
            supportedLengths.contains(input.length)
        }else input.length == length
    }

    /**
     * False when productList is null.
     */
    fun isWarrantyValidForProduct(productId: Int) =
        (productList?.contains(productId) ?: false)

    companion object CREATOR : Parcelable.Creator<AllowedValue> {
        override fun createFromParcel(parcel: Parcel): AllowedValue {
            return AllowedValue(parcel)
        }

        override fun newArray(size: Int): Array<AllowedValue?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Arrays are compared with contentEquals, since the data class default would compare them by
     * reference; two null arrays count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AllowedValue

        if (type != other.type) return false
        if (filter != other.filter) return false
        if (length != other.length) return false
        if (!productList.contentEquals(other.productList)) return false
        if (!supportedLengths.contentEquals(other.supportedLengths)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (filter?.hashCode() ?: 0)
        result = 31 * result + (length ?: 0)
        result = 31 * result + (productList?.contentHashCode() ?: 0)
        result = 31 * result + (supportedLengths?.contentHashCode() ?: 0)
        return result
    }

}
