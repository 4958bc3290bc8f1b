/*
 * Pairs a logistics request id with a nullable list of possibly null documents, parsed by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the nested Creator must
 * stay in lockstep: id flag and id, list flag, size, then a flag and the document's own fields for
 * each element.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SlipUrl(
    @SerializedName("LogisticsRequestID")
    var logisticsRequestID: Int?,
    @SerializedName("documents")
    var documents: List<Document?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values and list elements are preceded by a presence flag
        val requestId = logisticsRequestID
        if (requestId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestId)
        }
        val documentList = documents
        if (documentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many flagged entries follow; an empty list writes flag
            // 1 and size 0 and comes back empty, not null.
            parcel.writeInt(documentList.size)
            for (document in documentList) {
                if (document == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                // Each document writes its fields inline, so its CREATOR must read exactly those
                // fields or every later entry misaligns.
                document.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SlipUrl> {
        override fun createFromParcel(parcel: Parcel): SlipUrl {
            val requestId = if (parcel.readInt() == 0) null else parcel.readInt()
            var list: ArrayList<Document?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each entry reads its flag, then hands off to Document.CREATOR; for example,
                    // size 2 with flags 1 then 0 yields a document followed by null.
                    list.add(if (parcel.readInt() == 0) null else Document.CREATOR.createFromParcel(parcel))
                }
            }
            return SlipUrl(requestId, list)
        }

        override fun newArray(size: Int): Array<SlipUrl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlipUrl> = Creator()
    }
}
