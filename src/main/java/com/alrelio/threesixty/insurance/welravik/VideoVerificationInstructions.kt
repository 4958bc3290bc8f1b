/*
 * Holds the text and link shown for video verification instructions, decoded by Gson from keys
 * such as "Title" and "Url", and sent as a Parcelable. All five fields are nullable strings that
 * carry their own null marker, so no presence flags are needed. The constructor reads the fields
 * in the exact order writeToParcel writes them.
 */
package com.alrelio.threesixty.insurance.welravik

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VideoVerificationInstructions(
        @SerializedName("Title") val title: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("Disclaimer") val disclaimer: String?,
        @SerializedName("Note") val note: String?,
        @SerializedName("Url") val url: String?) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The order here must match the constructor's reads. Swapping two lines would silently swap
     * those values on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        writeString(disclaimer)
        writeString(note)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoVerificationInstructions> = VideoVerificationInstructionsCreator()
    }

    class VideoVerificationInstructionsCreator : Parcelable.Creator<VideoVerificationInstructions> {
        override fun createFromParcel(source: Parcel): VideoVerificationInstructions {
            return VideoVerificationInstructions(source)
        }

        override fun newArray(size: Int): Array<VideoVerificationInstructions?> {
            return arrayOfNulls(size)
        }
    }
}
