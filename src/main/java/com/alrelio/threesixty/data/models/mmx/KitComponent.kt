package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One entry of a job's pick lists; lists show its name. */
data class KitComponent(
    @SerializedName("KitComponentId") val kitComponentId: Int? = null,
    @SerializedName("KitComponentName") val kitComponentName: String? = null,
) : Parcelable {

    override fun toString(): String = kitComponentName.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(kitComponentId)
        parcel.writeString(kitComponentName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<KitComponent> {
        override fun createFromParcel(parcel: Parcel) = KitComponent(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())

        override fun newArray(size: Int): Array<KitComponent?> = arrayOfNulls(size)
    }
}
