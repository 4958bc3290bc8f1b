/*
 * Identifies a product by code, numeric id and name, and passes it between Android components as a
 * Parcel. The nullable id is guarded by a flag in the stream.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class Product(
    val productCode: String?,
    val productID: Int?,
    val productName: String?
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Yields only the name, or an empty string when it is null, so string conversion never shows
     * the word null.
     */
    override fun toString(): String {
        return this.productName ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.productCode)
        // Parcel has no nullable int, so a 0 or 1 flag precedes the id, and the reader checks the
        // flag before reading a value.
        if (this.productID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.productID)
        }
        dest.writeString(this.productName)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product {
                return Product(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls<Product>(size)
            }
        }
    }

}
