/*
 * Holds one product record, either filled from JSON through the Gson SerializedName keys or built
 * by hand, and carries it between Android components as a Parcelable. writeToParcel writes the
 * fields in declaration order and nests ProductConfig and WarrantyCheckDetails through their own
 * writeToParcel. The nested Creator rebuilds a Product by reading the same values back in that
 * same order. equals and hashCode cover all ten properties, while toString yields only the name.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable model whose fields are mapped from keys named in the SerializedName annotations; isActive has no
 * key, so it keeps whatever the constructor or parcel gave it.
 */
data class Product(

    @SerializedName("ProductID")
    var productID: Int?,

    @SerializedName("BrandID")
    var brandID: Int?,

    @SerializedName("ProductName")
    var productName: String?,

    @SerializedName("ProductCategoryID")
    var productCategoryID: Int?,

    @SerializedName("ProductSubCategoryID")
    var productSubCategoryID: Int?,

    @SerializedName("productConfig")
    var productConfig: ProductConfig?,

    @SerializedName("IsSupported")
    private var isSupported: Boolean?,

    private var isActive: Boolean?,

    @SerializedName("WarrantyCheckValid")
    val warrantyCheckValid: Boolean?,

    @SerializedName("WarrantyCheckDetails")
    val warrantyCheckDetails: WarrantyCheckDetails?
) : Parcelable {
    companion object {
        const val Type: Int = 2

        /**
         * JvmField exposes CREATOR as a static field, which is the name the Parcelable mechanism
         * looks up when it rebuilds a Product from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }

    /**
     * Builds a product from only its ids and name. Both category ids become 0, isSupported and
     * warrantyCheckValid become false, isActive becomes true, and the config and warranty details
     * become null.
     */
    constructor(productId: Int?, brandId: Int?, productName: String?) : this(
        productId,
        brandId,
        productName,
        0,
        0,
        null,
        false,
        true,
        false,
        null
    )

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For productID = 7 this writes 1 and then 7, while null writes only 0, so each such field
        // takes one or two ints depending on whether it is present.
        productID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        brandID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // writeString encodes null itself, so the name needs no separate presence flag.
        parcel.writeString(productName)
        productCategoryID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        productSubCategoryID?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // The config's own fields are written inline right after its flag, so the reader must hand
        // the parcel to ProductConfig.CREATOR at exactly this point.
        productConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // A present Boolean takes two ints: true is 1,1 and false is 1,0. This keeps false
        // distinct from null, which is a lone 0.
        isSupported?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isActive?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        warrantyCheckValid?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        warrantyCheckDetails?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every property, including the private flags, so two products with the same ids but
     * a different isActive are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false

        if (productID != other.productID) return false
        if (brandID != other.brandID) return false
        if (productName != other.productName) return false
        if (productCategoryID != other.productCategoryID) return false
        if (productSubCategoryID != other.productSubCategoryID) return false
        if (productConfig != other.productConfig) return false
        if (isSupported != other.isSupported) return false
        if (isActive != other.isActive) return false
        if (warrantyCheckValid != other.warrantyCheckValid) return false
        if (warrantyCheckDetails != other.warrantyCheckDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // In Kotlin, hashCode on a null property returns 0, so a product whose properties are all
        // null hashes to 0. The factor 31 mixes the properties in declaration order.
        var result = productID.hashCode()
        result = 31 * result + brandID.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productCategoryID.hashCode()
        result = 31 * result + productSubCategoryID.hashCode()
        result = 31 * result + productConfig.hashCode()
        result = 31 * result + isSupported.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + warrantyCheckValid.hashCode()
        result = 31 * result + warrantyCheckDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return productName ?: ""
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Kotlin evaluates constructor arguments left to right, so each flag is read just
            // before its value and the sequence mirrors writeToParcel. Reordering either side
            // shifts every later field.
            return Product(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) WarrantyCheckDetails.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Creates the typed array that the Parcelable mechanism fills when it unparcels an array
         * of products.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
