/*
 * Holds four permission strings parsed by Gson and makes them Parcelable by writing them as plain
 * strings.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Permission(
    @SerializedName("Create")
    var create: String?,
    @SerializedName("Read")
    var read: String?,
    @SerializedName("Update")
    var update: String?,
    @SerializedName("Delete")
    var delete: String?
):Parcelable{

    /**
     * The order Create, Read, Update, Delete must match the positional reads in createFromParcel.
     * A null string round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(create)
        parcel.writeString(read)
        parcel.writeString(update)
        parcel.writeString(delete)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            // Arguments are read positionally into create, read, update and delete, so their order
            // follows writeToParcel.
            return Permission(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
