/*
 * Carries an introduction's video URL, instruction strings, icon instructions and thumbnail
 * overlay text through an Android Parcel and back. The reader must consume fields in exactly the
 * order the writer emits them. The icon list carries a presence flag and a count, so null survives
 * the round trip.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class IntroductionData(
    var videoURL: String? = "",
    val instructions: ArrayList<String>? = null,
    val iconInstructions: ArrayList<IconInstructions>? = null,
    val thumbnailOverlayText: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoURL)
        dest.writeStringList(instructions)
        // Writes 0 for a null list, or 1 then the count, so the reader can tell null from empty.
        if (iconInstructions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconInstructions.size)
            for (i in iconInstructions) {
                // Elements follow one after another with no separator, so each element's reader
                // must consume exactly what its writer emits.
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(thumbnailOverlayText)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionData> {

        override fun createFromParcel(parcel: Parcel): IntroductionData {
            val videoURL = parcel.readString()
            // Pairs with writeStringList and yields null when a null list was written.
            val instructions = parcel.createStringArrayList()
            // a leading 0 marks a null icon instruction list
            var iconList: ArrayList<IconInstructions>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                iconList = ArrayList(size)
                // Example: flag 1 and size 2 reads two elements, while flag 1 and size 0 gives an
                // empty list rather than null.
                for (i in 0 until size) {
                    iconList.add(IconInstructions.createFromParcel(parcel))
                }
            }
            val thumbnailOverlayText = parcel.readString()
            return IntroductionData(videoURL, instructions, iconList, thumbnailOverlayText)
        }

        override fun newArray(size: Int): Array<IntroductionData?> {
            return arrayOfNulls(size)
        }

    }
}
