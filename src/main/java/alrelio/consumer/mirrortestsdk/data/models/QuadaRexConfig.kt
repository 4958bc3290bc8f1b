/*
 * Carries the settings for a multi-step capture flow and moves them through an Android Parcel.
 * writeToParcel emits each property in declaration order, putting an int flag (0 for null, 1 for
 * present) before nullable ones and a size before collections. The nested Creator reads the same
 * sequence back in the same order. The parcel holds no field names, so the two methods must stay
 * in lockstep: adding, removing or reordering a property on one side only shifts every later read.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.mirrortestsdk.velsaren.models.BooleanParcelWriter
import alrelio.consumer.mirrortestsdk.velsaren.models.CameraCaptureParameter
import alrelio.consumer.mirrortestsdk.velsaren.models.IntegerParcelWriter
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.LARGE_FILE_MINIMUM_SIZE_IN_MB

data class QuadaRexConfig(
    var quadaRexSteps: ArrayList<QuadaRexSteps>? = null,
    var videoConfigurations: VideoConfigurations? = null,
    var saveDOFImages: Boolean? = false,
    var shouldReDownloadModel: Boolean = false,
    var phoneDModelUrl: String? = "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/phone_detection.tflite?alt=media&token=YOUR_TOKEN",
    var cropRectangles: HashMap<String, ImageCropRect?>? = null,
    var imeiInvalidErrorText: String? = "",
    var imeiNotDetectedErrorText: String? = "",
    var introData: IntroductionData? = null,
    var manualOverride: Boolean? = false,
    var allowAdditionImageCapture: Boolean? = false,
    var additionalImageCaptureDetails: CameraCaptureParameter? = null,
    var largeFileMinimumSizeInMBs: Int? = LARGE_FILE_MINIMUM_SIZE_IN_MB
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadaRexConfig> = Creator()
    }

    class Creator : Parcelable.Creator<QuadaRexConfig> {
        override fun createFromParcel(parcel: Parcel) = QuadaRexConfig(
            quadaRexSteps = if (parcel.readInt() == 0) {
                null
            } else {
                // Reached only when the presence flag was nonzero; this int is the count that
                // writeToParcel puts right after that flag.
                val size = parcel.readInt()
                ArrayList<QuadaRexSteps>(size).also {
                    // Each element is read through QuadaRexSteps.CREATOR with no per-item
                    // presence flag, so the writer must never emit null elements.
                    repeat(size) { _ -> it.add(QuadaRexSteps.CREATOR.createFromParcel(parcel)) }
                }
            },
            videoConfigurations = if (parcel.readInt() == 0) null else VideoConfigurations.CREATOR.createFromParcel(parcel),
            saveDOFImages = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            shouldReDownloadModel = parcel.readInt() != 0,
            phoneDModelUrl = parcel.readString(),
            cropRectangles = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                @Suppress("UNCHECKED_CAST")
                (HashMap<String?, ImageCropRect?>(size).apply {
                    // Each entry is a key string, then a flag, then the rect only when the flag is
                    // nonzero. For example, the map {"a" to null} is written as 1, 1, "a", 0 and
                    // read back as that single entry.
                    repeat(size) { _ ->
                        put(
                            parcel.readString(),
                            if (parcel.readInt() == 0) null else ImageCropRect.CREATOR.createFromParcel(parcel)
                        )
                    }
                } as HashMap<String, ImageCropRect?>)
            },
            imeiInvalidErrorText = parcel.readString(),
            imeiNotDetectedErrorText = parcel.readString(),
            introData = if (parcel.readInt() == 0) null else IntroductionData.CREATOR.createFromParcel(
                parcel
            ),
            manualOverride = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            allowAdditionImageCapture = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
            additionalImageCaptureDetails = if (parcel.readInt() == 0) null else CameraCaptureParameter.CREATOR.createFromParcel(
                parcel
            ),
            largeFileMinimumSizeInMBs = if (parcel.readInt() != 0) parcel.readInt() else null
        )

        /**
         * Used for arrays of this type; the slots start null and are filled by the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<QuadaRexConfig>(size)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null list writes only 0. Otherwise it writes 1, the size, then each step with no
            // per-item flag, so an empty list writes 1, 0.
            if (quadaRexSteps == null) writeInt(0) else {
                writeInt(1)
                writeInt(quadaRexSteps!!.size)
                quadaRexSteps!!.forEach { data ->
                    data.writeToParcel(
                        parcel,
                        flags
                    )
                }
            }
            if (videoConfigurations == null) writeInt(0) else {
                writeInt(1)
                videoConfigurations!!.writeToParcel(parcel, flags)
            }
            // The reader treats a nonzero first int as presence and then reads one more int as the
            // value, nonzero meaning true. BooleanParcelWriter's output must have that two-int
            // shape.
            if (saveDOFImages == null) writeInt(0) else BooleanParcelWriter.write(this, 1, saveDOFImages!!)
            // A non-nullable boolean gets no presence flag, just one int, matching the single read
            // in createFromParcel.
            writeInt(if (shouldReDownloadModel) 1 else 0)
            // Parcel.writeString accepts null, and readString returns it, so nullable strings need
            // no separate flag.
            writeString(phoneDModelUrl)
            if (cropRectangles == null) writeInt(0) else {
                writeInt(1)
                writeInt(cropRectangles!!.size)
                // Entries go out in HashMap iteration order; the reader rebuilds with put, so the
                // order does not affect the result.
                cropRectangles!!.entries.forEach {
                    writeString(it.key)
                    if (it.value == null) writeInt(0) else {
                        writeInt(1)
                        it.value!!.writeToParcel(parcel, flags)
                    }
                }
            }
            writeString(imeiInvalidErrorText)
            writeString(imeiNotDetectedErrorText)
            if (introData == null) writeInt(0) else {
                writeInt(1)
                // Inside apply, this is the same parcel, so nested objects append to one shared
                // stream.
                introData!!.writeToParcel(this, flags)
            }
            if (manualOverride == null) writeInt(0) else BooleanParcelWriter.write(this, 1, manualOverride!!)
            if (allowAdditionImageCapture == null) writeInt(0) else BooleanParcelWriter.write(this, 1, allowAdditionImageCapture!!)
            if (additionalImageCaptureDetails == null) writeInt(0) else {
                writeInt(1)
                additionalImageCaptureDetails!!.writeToParcel(this, flags)
            }
            // A null written here reads back as null. The LARGE_FILE_MINIMUM_SIZE_IN_MB default
            // applies only to direct construction, not to unparceling.
            if (largeFileMinimumSizeInMBs == null) writeInt(0) else IntegerParcelWriter.write(
                this,
                1,
                largeFileMinimumSizeInMBs!!
            )
        }
    }
}
