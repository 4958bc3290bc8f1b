/*
 * Carries one product-to-finished-good link: an ID, a part ID and an optional nested PartGood.
 * Gson fills it from JSON through the SerializedName keys, and it travels between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must follow the same field
 * order, and each nullable field is preceded by a 0/1 presence flag. CREATOR is the entry point
 * Android uses to rebuild it; equals and hashCode cover the same three fields, and toString
 * returns displayName.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProductFinishedGoodMapping(
    @SerializedName("ProductFinishedGoodMappingID")
    val productFinishedGoodMappingID: Int?,
    @SerializedName("PartID")
    val partID: Int?,
    val part: PartGood?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: each flag comes first, and only a flag of 1
     * is followed by a value, so the nested part is read by PartGood's CREATOR straight from the
     * same parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else PartGood.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (productFinishedGoodMappingID == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(productFinishedGoodMappingID)
        }

        if (partID == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(partID)
        }

        if (part == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The part writes its own fields inline rather than through writeParcelable, so no
            // class name is stored and the reader must call PartGood's CREATOR at this same
            // position.
            part.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return displayName
    }

    /**
     * Joins name and part code with one space, using an empty string for either one that is null
     * or empty; a part named Bolt with no code gives "Bolt ", and no part at all gives a single
     * space.
     */
    val displayName: String
        get() = "${part?.name?.takeIf { !it.isNullOrEmpty() } ?: ""} ${part?.partCode?.takeIf { !it.isNullOrEmpty() } ?: ""}"

    override fun equals(other: Any?): Boolean {
        return if (other is ProductFinishedGoodMapping)
            this.productFinishedGoodMappingID == other.productFinishedGoodMappingID && this.partID == other.partID && this.part == other.part
        else
            false
    }

    override fun hashCode(): Int {
        // A null field hashes to 0 through Kotlin's nullable hashCode, so null fields still fold
        // into the 31-multiplier sequence.
        var hash = productFinishedGoodMappingID.hashCode()
        hash = 31 * hash + partID.hashCode()
        hash = 31 * hash + part.hashCode()
        return hash
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFinishedGoodMapping> =

            object : Parcelable.Creator<ProductFinishedGoodMapping> {
                override fun createFromParcel(parcel: Parcel): ProductFinishedGoodMapping {
                    return ProductFinishedGoodMapping(parcel)
                }

                override fun newArray(size: Int): Array<ProductFinishedGoodMapping?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
