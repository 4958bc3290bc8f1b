/*
 * Holds one device state record parsed by Gson under the serialized names and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must use the same order:
 * ID, state, description, active flag, email list.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeviceState(
    @SerializedName("DeviceStateID")
    private var deviceStateID: Int?,
    @SerializedName("DeviceState")
    private var deviceState: String?,
    @SerializedName("Description")
    var description: String?,
    @SerializedName("IsActive")
    private var ssActive: Int?,
    @SerializedName("Email")
    var email: List<String>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DeviceState> {
        override fun createFromParcel(parcel: Parcel): DeviceState {
            // Nullable ints are preceded by a presence flag (0 = null).
            return DeviceState(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<DeviceState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copied to a local so the null check smart-casts the mutable property to Int.
        val deviceStateID = this.deviceStateID
        // The 0 or 1 written here is the presence flag createFromParcel reads: null writes just 0,
        // while 7 writes 1 then 7.
        if (deviceStateID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceStateID)
        }
        dest.writeString(deviceState)
        dest.writeString(description)
        val ssActive = this.ssActive
        if (ssActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ssActive)
        }
        // A null list comes back as null, because createStringArrayList returns null for what
        // writeStringList writes for null.
        dest.writeStringList(email)
    }
}
