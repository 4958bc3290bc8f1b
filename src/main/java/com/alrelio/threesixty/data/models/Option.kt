/*
 * Describes one selectable option, with its code, text, images, three nullable flags, a mutable
 * span and an optional list of DeviceDetailField, and sends it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel share a positional layout. Each nullable Int or
 * Boolean is prefixed by a 0/1 presence marker, and Booleans travel as 1 or 0. The list is written
 * as a presence marker and a count, and each element then gets its own marker before its data.
 * Adding or reordering a field means editing both methods together.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class Option(
        val optionsID: Int?,
        val optionCode: String?,
        val displayText: String?,
        val optionsImage: String?,
        val optionsImageSelected: String?,
        val isLastOption: Boolean?,
        val isExclusiveOption: Boolean?,
        val isProofRequired: Boolean?,
        var span: Int?,
        val deviceDetailField: ArrayList<DeviceDetailField?>?=null
): Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (optionsID == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeInt(optionsID); }
            dest.writeString(optionCode)
            dest.writeString(displayText)
            dest.writeString(optionsImage)
            dest.writeString(optionsImageSelected)
            // Each nullable flag takes a marker and then a value, so false becomes 1,0 and null is
            // just 0, which keeps false and null apart after reading.
            if (isLastOption == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeInt(if (isLastOption) 1 else 0); }
            if (isExclusiveOption == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeInt(if (isExclusiveOption) 1 else 0); }
            if (isProofRequired == null) dest.writeInt(0) else{
                dest.writeInt(1)
                dest.writeInt(if (isProofRequired) 1 else 0); }
            if (span == null) dest.writeInt(0) else{
                dest.writeInt(1)
                // span is a var, so Kotlin cannot smart-cast it after the null check, and the !!
                // is what yields a plain Int here.
                dest.writeInt(span!!); }
            if (deviceDetailField == null) dest.writeInt(0) else{
                dest.writeInt(1)
                with(deviceDetailField){
                    dest.writeInt(size)
                    forEach {
                        // Elements here may be null, unlike Mode's nested list, so each one gets
                        // its own 0/1 marker; the list [a, null] writes 1, 2, 1, a's data, 0.
                        if(it == null) dest.writeInt(0) else{
                            dest.writeInt(1)
                            it.writeToParcel(dest,flags)
                        }
                    }
                };
            }

        }

        override fun describeContents(): Int {
                return 0
        }
    override fun toString(): String {
        // Kotlin's toString on a nullable String gives the text "null" when displayText is null,
        // not an empty string.
        return displayText.toString()
    }

        companion object CREATOR : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                        return Option(
                                if(parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                                if(parcel.readInt() == 0) null else parcel.readInt(),
                                if(parcel.readInt() != 0){
                                    with(parcel){
                                        val count = readInt()
                                        ArrayList<DeviceDetailField?>(count).apply{
                                            var loop = 0
                                            while ((loop!=count)){
                                                // The element marker is read first; a 0 adds a null
                                                // entry and reads no DeviceDetailField data.
                                                add(if(parcel.readInt() == 0) null else DeviceDetailField.CREATOR.createFromParcel(parcel))
                                                loop++
                                            }
                                        }
                                    }
                                }else null

                        )
                }

                override fun newArray(size: Int): Array<Option?> {
                        return arrayOfNulls(size)
                }

        }
}
