/*
 * Holds the settings for one capture step and moves them through a Parcel: titles, instructions, a
 * guide overlay, device-left timing and threshold, phone detection settings, error text, analyzer
 * type and illumination mode. The device-left defaults come from the DLF_ constants, and
 * phoneDetectionAccuracy defaults to 0.61. Each nullable primitive gets its own int flag, because
 * Parcel has no nullable writers for them. createFromParcel reads in the same sequence as
 * writeToParcel, so reordering or adding a field must be done on both sides.
 */
package alrelio.consumer.mirrortestsdk.data.models

import alrelio.consumer.mirrortestsdk.velsaren.quadarex.DLF_FRAME_THRESHOLD
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.DLF_TIME_DELAY
import android.os.Parcel
import android.os.Parcelable

data class QuadaRexSteps(
    var titleId: Int? = 0,
    var titleStepName: String? = "",
    var titleStepDesc: String? = "",
    var instruction: String? = "",
    var uiBoxSize: String? = "",
    var name: String? = "",
    val guide: GuideOverlayInstructions? = null,
    var deviceLeftTimeDelay: Long? = DLF_TIME_DELAY,
    var deviceLeftFrameThreshold: Float? = DLF_FRAME_THRESHOLD,
    var phoneDetectionAccuracy: Float? = 0.61f,
    var allowPhoneDetectionCrop: Boolean? = false,
    var errorText: String? = "",
    var analyzerType: String? = "",
    var illuminationMode:String? = ""
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: null writes [0] while 5 writes [1, 5], so one field takes one or two ints.
        if (titleId == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(titleId!!)
        }
        parcel.writeString(titleStepName)
        parcel.writeString(titleStepDesc)
        parcel.writeString(instruction)
        parcel.writeString(uiBoxSize)
        parcel.writeString(name)
        if (guide == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // guide is a val, so the null check smart-casts it and no !! is needed.
            guide.writeToParcel(parcel, flags)
        }
        if (deviceLeftTimeDelay == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(deviceLeftTimeDelay!!)
        }
        if (deviceLeftFrameThreshold == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(deviceLeftFrameThreshold!!)
        }
        if (phoneDetectionAccuracy == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(phoneDetectionAccuracy!!)
        }
        if (allowPhoneDetectionCrop == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // A Boolean becomes an int under its flag: true gives [1, 1], false [1, 0], null [0].
            parcel.writeInt(if (allowPhoneDetectionCrop!!) 1 else 0)
        }
        parcel.writeString(errorText)
        parcel.writeString(analyzerType)
        parcel.writeString(illuminationMode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuadaRexSteps> {
        override fun createFromParcel(parcel: Parcel): QuadaRexSteps {
            return QuadaRexSteps(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GuideOverlayInstructions.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<QuadaRexSteps?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadaRexSteps> = Creator()
    }
}
