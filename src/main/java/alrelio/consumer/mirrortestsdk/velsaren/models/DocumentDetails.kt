/*
 * Holds the addresses, identifier, name and local path of one document and moves them across
 * Android Parcels. writeToParcel emits six nullable strings, and CREATOR reads them back in the
 * same order to rebuild the object.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DocumentDetails(
    var url: String? = null,
    var docServiceUUID: String? = null,
    var uploadURL: String? = null,
    var fileName: String? = null,
    var streamUrl: String? = null,
    var localFilePath: String? = null,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in constructor-parameter order because createFromParcel passes its six
     * reads positionally. Reordering either side would silently swap fields, for example putting
     * fileName into uploadURL.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(docServiceUUID)
        writeString(uploadURL)
        writeString(fileName)
        writeString(streamUrl)
        writeString(localFilePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDetails> =
            object : Parcelable.Creator<DocumentDetails> {
                override fun createFromParcel(source: Parcel): DocumentDetails =
                    DocumentDetails(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<DocumentDetails?> =
                    arrayOfNulls(size)
            }
    }
}
