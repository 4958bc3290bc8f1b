/*
 * Holds one attribute entry with a name, unit, value, two optional Boolean flags and a country id,
 * and serializes it to a Parcel so that Sku can nest it in its country detail list. Strings are
 * written as they are, while each nullable Boolean and the nullable Int are preceded by a 0/1
 * presence flag. The Creator reads the same sequence back.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class SkuCountryDetail(val attributeName: String?, val attributeUnit: String?,
                            val attributeValue: String?, val isFilterAttribute: Boolean?,
                            val isDisplayAttribute: Boolean?, val countryID: Int?) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows the value, then the unit, separated by a space; for example, value "500" and unit "ml"
     * give "500 ml", and a null part appears as the text null.
     */
    override fun toString(): String {
        return "$attributeValue $attributeUnit"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(attributeName)
        dest.writeString(attributeUnit)
        dest.writeString(attributeValue)
        // A nullable Boolean is written as 0 for null, otherwise as 1 followed by 1 for true or 0
        // for false, so true becomes 1, 1 and false becomes 1, 0.
        if(isFilterAttribute == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isFilterAttribute) 1 else 0)
        }
        if(isDisplayAttribute == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if(isDisplayAttribute) 1 else 0)
        }
        if(countryID == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(countryID)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuCountryDetail> = Creator()
    }

    class Creator : Parcelable.Creator<SkuCountryDetail>{
        override fun createFromParcel(parcel: Parcel): SkuCountryDetail {
            // Reads the three strings, then each Boolean as a presence flag plus a value (any
            // nonzero value reads as true), and finally countryID, whose flag test is written as
            // != 0 but agrees with the writer's 0/1 flag.
            return SkuCountryDetail(parcel.readString(),parcel.readString(),parcel.readString(),if (parcel.readInt() == 0) null else if(parcel.readInt() != 0) true else false,if (parcel.readInt() == 0) null else if(parcel.readInt() != 0) true else false,if(parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<SkuCountryDetail?> {
            return Array(size,{null})
        }

    }
}
