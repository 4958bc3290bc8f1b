/*
 * Carries one result item across Android Parcel boundaries: a name, a file name, optional document
 * details, JSON text and an optional image classification. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order, so any added field needs
 * matching edits in both. The companion CREATOR exposes Creator to the Android framework.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.mirrortestsdk.velsaren.models.ClassifyImage
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails

data class QuadaRexResult(
    var name: String? = "",
    var fileName:String? = null,
    var documentDetails: DocumentDetails? = null,
    var imageJsonData: String? = "",
    var classifyImage: ClassifyImage? = null
) : Parcelable {

    // Nullable parcelables are written as a presence flag followed by their contents
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings use writeString, which carries null itself, so they need no flag.
        parcel.writeString(name)
        parcel.writeString(fileName)
        if (documentDetails == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // Reading back depends on DocumentDetails.CREATOR consuming exactly what this writes
            // inline.
            documentDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(imageJsonData)
        if (classifyImage == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            classifyImage!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuadaRexResult> {
        override fun createFromParcel(parcel: Parcel): QuadaRexResult {
            // Arguments are positional and follow the write order; a flag of 0 yields null without
            // reading further.
            return QuadaRexResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DocumentDetails.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ClassifyImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<QuadaRexResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuadaRexResult> = Creator()
    }
}
