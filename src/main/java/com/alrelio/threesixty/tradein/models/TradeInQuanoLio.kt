/*
 * Holds one trade-in device record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share a fixed layout. Each nullable number, and the nested
 * ProductDeviceDetail, is preceded by an Int flag: 0 for null, 1 for present. Strings are written
 * directly. The read sequence must mirror the write sequence exactly, or every later field is
 * misread.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TradeInQuanoLio(

    @SerializedName("QuanoLioID")
    val quanoLioID: Long?,

    @SerializedName("BrandID")
    val brandID: Int?,

    @SerializedName("ProductID")
    val productID: Int?,

    @SerializedName("ProductSubCategoryID")
    val productSubCategoryID: Int?,

    @SerializedName("ModelNo")
    val modelNo: String?,

    @SerializedName("product")
    val product: ProductDeviceDetail?,

    @SerializedName("ProductUniqueID")
    val productUniqueID: String?,

    @SerializedName("AlternateProductUniqueID")
    var alternateProductUniqueID: String?,

    @SerializedName("StorageCapacity")
    val storageCapacity: String?,

    @SerializedName("Colour")
    val color: String?,

    @SerializedName("RAM")
    val ram: String?,

    @SerializedName("configDescription")
    val configDescription: String?,
) : Parcelable {
    /**
     * Builds a record known only by its two unique IDs and leaves every other field null. When
     * parcelled, each flagged field of such a record writes only its 0 flag.
     */
    constructor(productUniqueID: String?, alternateProductUniqueID: String?) : this(
        productUniqueID = productUniqueID,
        alternateProductUniqueID = alternateProductUniqueID,
        productSubCategoryID = null,
        productID = null,
        brandID = null,
        quanoLioID = null,
        modelNo = null,
        product = null,
        storageCapacity = null,
        color = null,
        ram = null,
        configDescription = null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: quanoLioID = 42 writes Int 1 and then Long 42. Null writes only Int 0, because
        // a Long slot cannot hold a null marker.
        if (quanoLioID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(quanoLioID)
        }
        if (brandID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandID)
        }
        if (productID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productID)
        }
        if (productSubCategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productSubCategoryID)
        }
        dest.writeString(modelNo)
        // The nested object writes its own fields inline into the same parcel. Its reader must
        // consume exactly what it wrote before productUniqueID is read.
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product.writeToParcel(dest, flags)
        }
        dest.writeString(productUniqueID)
        dest.writeString(alternateProductUniqueID)
        dest.writeString(storageCapacity)
        dest.writeString(color)
        dest.writeString(ram)
        dest.writeString(configDescription)
    }

    class Creator : Parcelable.Creator<TradeInQuanoLio> {
        override fun createFromParcel(parcel: Parcel): TradeInQuanoLio {
            // Kotlin evaluates named arguments in the order they are written, and that order
            // matches the write order. Each flag is read first and decides whether the value
            // itself is read.
            return TradeInQuanoLio(
                quanoLioID = if (parcel.readInt() == 0) null else parcel.readLong(),
                brandID = if (parcel.readInt() == 0) null else parcel.readInt(),
                productID = if (parcel.readInt() == 0) null else parcel.readInt(),
                productSubCategoryID = if (parcel.readInt() == 0) null else parcel.readInt(),
                modelNo = parcel.readString(),
                product = if (parcel.readInt() == 0) null else ProductDeviceDetail.CREATOR.createFromParcel(
                    parcel
                ),
                productUniqueID = parcel.readString(),
                alternateProductUniqueID = parcel.readString(),
                storageCapacity = parcel.readString(),
                color = parcel.readString(),
                ram = parcel.readString(),
                configDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TradeInQuanoLio?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeInQuanoLio> = Creator()
    }

}
