package com.alrelio.threesixty.requestFulfilment.inspection.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** An engineer of a service location; lists show the name. */
data class ServiceEngineer(
    @SerializedName("ServiceLocationEngineerID") var serviceLocationEngineerID: Int? = null,
    @SerializedName("Name") var name: String? = null,
) : Parcelable {

    override fun toString(): String = name.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(serviceLocationEngineerID)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ServiceEngineer> {
        override fun createFromParcel(parcel: Parcel) =
            ServiceEngineer(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString())

        override fun newArray(size: Int): Array<ServiceEngineer?> = arrayOfNulls(size)
    }
}
