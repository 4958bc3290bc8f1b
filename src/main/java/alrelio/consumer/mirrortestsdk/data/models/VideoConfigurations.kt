/*
 * Carries three optional video limits between screens as a Parcelable, defaulting to the quadarex
 * constants. Each field is written as a presence flag (0 or 1), followed by its value only when it
 * is present, and createFromParcel reads them back in the same order. For example, (30, null, 50)
 * is written as 1, 30, 0, 1, 50.
 */
package alrelio.consumer.mirrortestsdk.data.models

import alrelio.consumer.mirrortestsdk.velsaren.quadarex.MAXIMUM_FILE_SIZE_MBS
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.MAXIMUM_VIDEO_DURATION_SECONDS
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.MINIMUM_VIDEO_DURATION_SECONDS
import android.os.Parcel
import android.os.Parcelable

data class VideoConfigurations(
    var maximumVideoDurationInSeconds: Int? = MAXIMUM_VIDEO_DURATION_SECONDS,
    var minimumVideoDurationInSeconds: Int? = MINIMUM_VIDEO_DURATION_SECONDS,
    var maximumFileSizeInMBs: Int? = MAXIMUM_FILE_SIZE_MBS
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay in step with createFromParcel; reordering one side misreads every
     * field after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (maximumVideoDurationInSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maximumVideoDurationInSeconds ?: 0)
        }

        if (minimumVideoDurationInSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minimumVideoDurationInSeconds ?: 0)
        }

        if (maximumFileSizeInMBs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maximumFileSizeInMBs ?: 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoConfigurations> {
        override fun createFromParcel(parcel: Parcel): VideoConfigurations {
            // Kotlin evaluates the arguments left to right, so each flag read is followed by its
            // value read only when the flag is non-zero, keeping the reads aligned with
            // writeToParcel.
            return VideoConfigurations(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<VideoConfigurations?> {
            return arrayOfNulls(size)
        }
    }
}
