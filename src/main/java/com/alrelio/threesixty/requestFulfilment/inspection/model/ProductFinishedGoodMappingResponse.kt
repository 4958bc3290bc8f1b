/*
 * Wraps a list of ProductFinishedGoodMapping so the whole list can travel as one Parcelable. The
 * parcel holds a presence flag, then the count, then each mapping written inline by its own
 * writeToParcel. The Parcel constructor reads them back in the same order through the element
 * CREATOR, and equals and hashCode defer to the list.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import android.os.Parcel
import android.os.Parcelable

data class ProductFinishedGoodMappingResponse(
    val productFinishedGoodMappings: List<ProductFinishedGoodMapping>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ProductFinishedGoodMapping.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (productFinishedGoodMappings == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(productFinishedGoodMappings.size)
            for (mapping in productFinishedGoodMappings) {
                mapping.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ProductFinishedGoodMappingResponse)
            this.productFinishedGoodMappings == other.productFinishedGoodMappings
        else
            false
    }

    override fun hashCode(): Int {
        return productFinishedGoodMappings.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductFinishedGoodMappingResponse> =

            object : Parcelable.Creator<ProductFinishedGoodMappingResponse> {
                override fun createFromParcel(parcel: Parcel): ProductFinishedGoodMappingResponse {
                    return ProductFinishedGoodMappingResponse(parcel)
                }

                override fun newArray(size: Int): Array<ProductFinishedGoodMappingResponse?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
