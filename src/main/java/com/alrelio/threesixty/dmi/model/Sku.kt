/*
 * Holds one product SKU (ids, names, subcategory and five nested lists of detail objects) and
 * flattens it into an Android Parcel and back. writeToParcel emits the fields in constructor
 * order. Each nullable Int and each list gets a 0/1 presence flag first. Each list also gets its
 * size and a per-element flag before the element writes itself. Creator.createFromParcel reads
 * that same sequence back into a new Sku, so any change to one side must be mirrored on the other.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * productSkuCode and skuDetails are var, so they can be reassigned after construction; the
 * generated equals and hashCode of this data class compare all thirteen constructor properties,
 * including the lists.
 */
data class Sku(val productID: Int?, var productSkuCode: String?, val productSkuID: Int?,
               val productSkuName: String?, val brandName: String?,
               val productName: String?, val productSubCategory: String?,val productSubCategoryID: Int?,
               val skuCountryDetails: List<SkuCountryDetail?>?, var skuDetails: List<SkuDetail?>?,
               val skuModels: List<SkuModel?>?, val skuPrices: List<SkuPrice?>?,
               val skuImages: List<SkuImages?>?) :Parcelable{

    /**
     * The no-argument form sets ids to 0, text fields to empty strings and every list to null, so
     * a parcel written from it carries flag 0 for each list.
     */
    constructor() : this(0,"",0,"","","","",0,
        null,null,null,null,null)

    /**
     * Returns 0, declaring that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int is written as 0 for null, otherwise as 1 followed by the value; for
        // example, productID 42 becomes the ints 1, 42, while null becomes just 0.
        if(productID == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(productID)
        }
        // writeString accepts null itself, so strings need no presence flag, and readString hands
        // that null back on the read side.
        dest.writeString(productSkuCode)
        if(productSkuID == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(productSkuID)
        }
        dest.writeString(productSkuName)
        dest.writeString(brandName)
        dest.writeString(productName)
        dest.writeString(productSubCategory)
        if(productSubCategoryID == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(productSubCategoryID)
        }
        // Each list is written as a presence flag, its size, then for each element a 0/1 flag
        // followed by that element's own fields; for example, a list [a, null] is written as 1, 2,
        // 1, a's fields, 0.
        if(skuCountryDetails == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(skuCountryDetails.size)
            for (v in skuCountryDetails) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The nested element writes itself inline, so its CREATOR must consume exactly
                    // what this writes, or every later field of the Sku is read from the wrong
                    // position.
                    v.writeToParcel(dest, flags)
                }
            }
        }
        // local copy, since skuDetails is mutable
        val skuDetails = this.skuDetails
        if(skuDetails == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(skuDetails.size)
            for (v in skuDetails) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, flags)
                }
            }
        }
        if(skuModels == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(skuModels.size)
            for (v in skuModels) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, flags)
                }
            }
        }
        if(skuPrices == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(skuPrices.size)
            for (v in skuPrices) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, flags)
                }
            }
        }
        if(skuImages == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(skuImages.size)
            for (v in skuImages) {
                if (v == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    v.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sku> = Creator()
    }

    class Creator :Parcelable.Creator<Sku>{
        override fun createFromParcel(parcel: Parcel): Sku {
            // Kotlin evaluates these arguments left to right, so each readInt and readString
            // consumes the parcel in exactly the order writeToParcel produced it; reordering a
            // parameter or a write shifts every field after it.
            return Sku(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else mutableListOf<SkuCountryDetail?>().apply {
                    // The size is read once, when the range is built and before any element flag,
                    // matching the writer's order; the list comes back as a fresh mutable list,
                    // even when the original held no elements.
                    for(idx in 0 until parcel.readInt()){
                        add(
                            if(parcel.readInt() == 0){
                                null
                            }else{
                                SkuCountryDetail.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<SkuDetail?>().apply {
                    for(idx in 0 until parcel.readInt()){
                        add(
                            if(parcel.readInt() == 0){
                                null
                            }else{
                                SkuDetail.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<SkuModel?>().apply {
                    for(idx in 0 until parcel.readInt()){
                        add(
                            if(parcel.readInt() == 0){
                                null
                            }else{
                                SkuModel.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<SkuPrice?>().apply {
                    for(idx in 0 until parcel.readInt()){
                        add(
                            if(parcel.readInt() == 0){
                                null
                            }else{
                                SkuPrice.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                },
                if (parcel.readInt() == 0) null else mutableListOf<SkuImages?>().apply {
                    for(idx in 0 until parcel.readInt()){
                        add(
                            if(parcel.readInt() == 0){
                                null
                            }else{
                                SkuImages.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which the caller fills in
         * afterwards.
         */
        override fun newArray(size: Int): Array<Sku?> {
            return Array(size,{null})
        }
    }
}
