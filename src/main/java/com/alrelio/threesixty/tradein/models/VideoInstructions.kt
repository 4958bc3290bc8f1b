package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/** One step of a capture video: its order, the tag its capture is saved under, and its text. */
data class VideoInstructions(
    @SerializedName("Sequence")
    val sequence: Int?,
    @SerializedName("Tag")
    val tag: String,
    @SerializedName("Description")
    val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
        parcel.writeString(tag)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoInstructions> {
        override fun createFromParcel(parcel: Parcel): VideoInstructions {
            return VideoInstructions(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoInstructions?> {
            return arrayOfNulls(size)
        }
    }
}
