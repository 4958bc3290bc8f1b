/*
 * Carries a nullable retry flag plus two strings across a Parcel. A presence int comes before the
 * boolean.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ImageAnalysisJourneyDetails(
    var allowRetry: Boolean? = true,
    var retryDisallowTitle: String? = "",
    var retryDisallowReason: String? = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null allowRetry writes only a 0 flag. Otherwise BooleanParcelWriter.write receives the
        // flag 1 and the value, and it must produce an int flag followed by an int value, because
        // createFromParcel reads that layout.
        if (allowRetry == null) {
            writeInt(0)
        } else {
            BooleanParcelWriter.write(dest, 1, allowRetry!!)
        }
        writeString(retryDisallowTitle)
        writeString(retryDisallowReason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageAnalysisJourneyDetails> =
            object : Parcelable.Creator<ImageAnalysisJourneyDetails> {
                // Reads the flag int first: 0 yields null, otherwise a second int is read and any
                // nonzero value means true. The constructor defaults do not apply, so a written
                // null stays null.
                override fun createFromParcel(source: Parcel): ImageAnalysisJourneyDetails =
                    ImageAnalysisJourneyDetails(
                        if (source.readInt() == 0) null else source.readInt() != 0,
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<ImageAnalysisJourneyDetails?> =
                    arrayOfNulls(size)
            }
    }
}
