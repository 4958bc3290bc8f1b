/*
 * Carries a list of document service identifiers through a Parcel as a single string list, which
 * is the only field written and read.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class DocumentUploadAcknowledgment(
    var docServiceUUID: ArrayList<String>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null list comes back as null, because createStringArrayList returns null for what
        // writeStringList wrote for null. An empty list comes back empty.
        writeStringList(docServiceUUID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentUploadAcknowledgment> =
            object : Parcelable.Creator<DocumentUploadAcknowledgment> {
                override fun createFromParcel(source: Parcel): DocumentUploadAcknowledgment =
                    DocumentUploadAcknowledgment(source.createStringArrayList())

                override fun newArray(size: Int): Array<DocumentUploadAcknowledgment?> =
                    arrayOfNulls(size)
            }
    }
}
