package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The guide overlay of a two-device step; the step carries it through, no screen reads its
 * contents.
 */
class GuideOverlayInstructions : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideOverlayInstructions> = object : Parcelable.Creator<GuideOverlayInstructions> {
            override fun createFromParcel(parcel: Parcel) = GuideOverlayInstructions()

            override fun newArray(size: Int): Array<GuideOverlayInstructions?> = arrayOfNulls(size)
        }
    }
}
