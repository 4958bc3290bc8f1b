package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One instruction of the two-device intro: an icon (its URL) and its text.
 */
data class IconInstructions(
    var icon: String? = "",
    var text: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IconInstructions> {
        override fun createFromParcel(parcel: Parcel): IconInstructions {
            return IconInstructions(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<IconInstructions?> {
            return arrayOfNulls(size)
        }
    }
}
