/*
 * Holds the four float edges of a crop rectangle and lets Android pass it through a Parcel, where
 * writeToParcel and createFromParcel must keep the same left, top, right, bottom order.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class ImageCropRect(
    var left: Float = 0F,
    var top: Float = 0F,
    var right: Float = 0F,
    var bottom: Float = 0F
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(right)
        dest.writeFloat(bottom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageCropRect> {

        override fun createFromParcel(parcel: Parcel): ImageCropRect {
            // Kotlin evaluates arguments left to right, so the four reads land in the fields in
            // the order they were written.
            return ImageCropRect(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ImageCropRect?> {
            return arrayOfNulls(size)
        }

    }
}
