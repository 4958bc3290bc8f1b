/*
 * Holds one service type entry, filled from JSON under the Gson keys shown, with an optional
 * nested list of SubServiceType, and sends it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel share one positional layout, so the reader must take values in exactly
 * the order the writer emits them. The nullable Int and the list are each preceded by a 0/1
 * presence marker. The list is written as a count followed by each element's own parcel data, and
 * it is rebuilt by looping that many times through SubServiceType.CREATOR.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Mode(
        @SerializedName("ServiceTypeID")
        val serviceTypeId: Int?,
        @SerializedName("Category")
        val category: String?,
        @SerializedName("Type")
        val type: String?,
        @SerializedName("Description")
        val description: String?,
        @SerializedName("ImageUrl")
        val imageUrl: String?,
        @SerializedName("BrandImageUrl")
        val brandImageUrl: String?,
        @SerializedName("SubServiceType")
        val subServiceType: List<SubServiceType>?
): Parcelable{
        override fun writeToParcel(dest: Parcel, flags: Int) {
                // A nullable Int cannot go into writeInt directly, so 0 marks null and 1 precedes
                // the value; for serviceTypeId 7 the parcel gets 1 then 7, and for null only 0.
                if (serviceTypeId == null) dest.writeInt(0) else{
                        dest.writeInt(1)
                        dest.writeInt(serviceTypeId); }

                dest.writeString(category)
                dest.writeString(type)
                dest.writeString(description)
                dest.writeString(imageUrl)
                dest.writeString(brandImageUrl)
                // Layout is 0 for null, otherwise 1, the element count, then each element with no
                // per-element marker; an empty list writes 1 and 0 and reads back as an empty
                // list, not null.
                if (subServiceType == null) dest.writeInt(0); else{
                        dest.writeInt(1)
                        with(subServiceType){
                                dest.writeInt(size)
                                forEach {
                                        it.writeToParcel(dest,flags)
                                }
                        };
                }
        }



        override fun describeContents(): Int {
                return 0
        }

        /**
         * Yields type, or an empty string when type is null.
         */
        override fun toString(): String {
                return type?:""
        }

        companion object CREATOR : Parcelable.Creator<Mode> {
                override fun createFromParcel(parcel: Parcel): Mode {
                        // Kotlin evaluates these arguments left to right, which is what keeps each
                        // read lined up with the matching write above.
                        return Mode(
                                if(parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                 if(parcel.readInt() != 0){
                                    with(parcel){
                                            val count = readInt()
                                            ArrayList<SubServiceType>(count).apply {
                                                    var loop = 0
                                                    while (loop != count) {
                                                            add(SubServiceType.CREATOR.createFromParcel(parcel))
                                                            loop++
                                                    }
                                            }
                                    }
                                 } else null



                                )
                }

                override fun newArray(size: Int): Array<Mode?> {
                        return arrayOfNulls(size)
                }
        }
}
