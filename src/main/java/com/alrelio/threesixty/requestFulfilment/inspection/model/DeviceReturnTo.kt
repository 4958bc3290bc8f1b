/*
 * Holds a message ID, a message text, three nullable store-related flags and a list of allowed
 * status strings, filled by Gson from JSON. It implements Parcelable. The nullable Int and
 * Booleans each use a presence flag, followed by the value only when present. The Parcel
 * constructor reads the fields in the exact order writeToParcel emits them.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DeviceReturnTo(
    @SerializedName("msgId")
    var msgId: Int?,
    @SerializedName("msg")
    var msg: String?,
    @SerializedName("CCToStore")
    var cCToStore: Boolean?,
    @SerializedName("HasStore")
    var hasStore: Boolean?,
    @SerializedName("ShowTemporary")
    var showTemporary: Boolean?,
    @SerializedName("AllowedStatus")
    var allowedStatus: List<String>?
) : Parcelable {
    /**
     * Reads in write order. For cCToStore, the ints 1, 1 give true, and a single 0 gives null
     * without consuming a value int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        dest.writeInt(if (msgId == null) 0  else 1)
        msgId?.let { dest.writeInt(it) }
        dest.writeString(msg)
        dest.writeInt(if (cCToStore == null) 0 else 1)
        cCToStore?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (hasStore == null) 0 else 1)
        hasStore?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(if (showTemporary == null) 0 else 1)
        showTemporary?.let { dest.writeInt(if (it) 1 else 0) }
        // Pairs with createStringArrayList in the constructor. A null list is written as a length
        // of -1 and read back as null.
        dest.writeStringList(allowedStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When the object is turned into text, only the message appears, and a null msg becomes an
     * empty string rather than "null".
     */
    override fun toString() = msg ?: ""

    companion object CREATOR : Parcelable.Creator<DeviceReturnTo> {
        override fun createFromParcel(parcel: Parcel): DeviceReturnTo {
            return DeviceReturnTo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceReturnTo?> {
            return arrayOfNulls(size)
        }
    }
}
