/*
 * Holds a brand's warranty-check rules parsed by Gson and passes them between Android components
 * as a Parcelable. Callers can narrow the rules to one product, read the longest allowed input
 * length and check whether alphanumeric input is expected. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Observable

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Collections

data class WarrantyCheckDetails(
    @SerializedName("BrandID")
    val brandID: Int,
    @SerializedName("ValidForEntireBrand")
    val validForEntireBrand: Boolean?,
    @SerializedName("AllowedValues")
    val allowedValues: List<AllowedValue>?,
    @SerializedName("ProductList")
    val productList: IntArray?,
): Parcelable {
    // Takes the length of the entry with the largest max length; falls back to the given length when unset or zero
    fun getMaxLengthAllowed(currentLength: Int): Int =
    allowedValues?.takeIf { it.isNotEmpty() }?.let {
        // The comparator orders entries by getMaxLength(), so entries with max lengths 10 and 15
        // yield the 15 one; the result is that entry's length property, not its getMaxLength().
        val value = Collections.max(it) { first, second ->
            first.getMaxLength() - second.getMaxLength()
        }.length

        // A zero or null length on the chosen entry hands back the caller's currentLength
        // unchanged.
        if (value == 0 || value == null) {
            currentLength
        } else {
            value
        }
    } ?: currentLength

    fun getWarrantyCheckDetailsForProduct(productID: Int): WarrantyCheckDetails?  {
        if (productList?.contains(productID) == true) {
            // Filters synchronously with blockingGet, keeping only entries valid for productID; a
            // null list stays null.
            val allowedValues = allowedValues?.run {
                Observable.fromIterable(this)
                    .filter { allowedValue -> allowedValue.isWarrantyValidForProduct(productID)}
                    .toList().blockingGet()
            }
            // Null when nothing matches; otherwise a copy keeping every other field but only the
            // matching entries.
            return if (allowedValues?.isNotEmpty() == true) {
                this.copy(allowedValues = allowedValues)
            } else {
                null
            }
        }
        return null
    }

    /**
     * True when allowedValues is null; false for an empty list or when no filter equals
     * "Alphanumeric", ignoring case.
     */
    fun isAlphaNumeric() = allowedValues?.any { it.filter.equals("Alphanumeric", true) } ?: true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WarrantyCheckDetails

        if (brandID != other.brandID) return false
        if (validForEntireBrand != other.validForEntireBrand) return false
        if (allowedValues != other.allowedValues) return false
        // Compares the product arrays element by element, which the generated data class equals
        // would not do for an IntArray.
        return productList.contentEquals(other.productList)
    }

    override fun hashCode(): Int {
        var result = brandID
        result = 31 * result + (validForEntireBrand?.hashCode() ?: 0)
        result = 31 * result + (allowedValues?.hashCode() ?: 0)
        result = 31 * result + (productList?.contentHashCode() ?: 0)
        return result
    }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Entries are read only after a nonzero presence flag; a flag of 1 with size 0 gives
            // an empty list, not null.
            val size = parcel.readInt()
            ArrayList<AllowedValue>(size).apply {
                var count = 0
                while (count != size) {
                    add(AllowedValue.CREATOR.createFromParcel(parcel))
                    count++
                }
            }
        },
        parcel.createIntArray(),
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(brandID)
        // Writes null as [0], true as [1, 1] and false as [1, 0], matching the constructor's
        // reads.
        validForEntireBrand.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
        // A list of two entries is written as [1, 2, entry, entry], and null as [0].
        allowedValues.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { it.writeToParcel(parcel, flags) }

            }
        }
        parcel.writeIntArray(productList)
    }

    override fun describeContents(): Int {
        return 0
    }
    
    companion object CREATOR : Parcelable.Creator<WarrantyCheckDetails> {
        override fun createFromParcel(parcel: Parcel): WarrantyCheckDetails {
            return WarrantyCheckDetails(parcel)
        }

        override fun newArray(size: Int): Array<WarrantyCheckDetails?> {
            return arrayOfNulls(size)
        }
    }

}
