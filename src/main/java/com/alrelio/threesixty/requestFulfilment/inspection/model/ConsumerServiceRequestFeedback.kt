/*
 * Holds a feedback record for a service request that Gson fills from JSON: a nullable rating, the
 * feedback text, timestamps kept as strings, and several ID strings. It implements Parcelable.
 * writeToParcel and the Parcel constructor share one field order: the rating's presence flag and
 * value first, then nine strings. CREATOR delegates to that constructor.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ConsumerServiceRequestFeedback(
    @SerializedName("Rating")
    var rating: Int?,
    @SerializedName("Feedback")
    var feedback: String?,
    @SerializedName("ConsumerID")
    var consumerID: String?,
    @SerializedName("CreatedDate")
    var createdDate: String?,
    @SerializedName("UpdatedDate")
    var updatedDate: String?,
    @SerializedName("UserProblems")
    var userProblems: String?,
    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: String?,
    @SerializedName("ConsumerServiceRequestID")
    var consumerServiceRequestID: String?,
    @SerializedName("ServiceLocationEngineerID")
    var serviceLocationEngineerID: String?,
    @SerializedName("ConsumerServiceRequestFeedbackID")
    var consumerServiceRequestFeedbackID: String?
) : Parcelable {
    /**
     * Mirrors writeToParcel. A rating of 4 is written as the ints 1, 4 and read back as 4. A null
     * rating is written as a single 0 and read back as null, and the next read is then the
     * feedback string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable rating is written as a presence flag followed by the value
        dest.writeInt(if (rating == null) 0 else 1)
        rating?.let { dest.writeInt(it) }
        // These nine writes must keep the constructor's order. Swapping two of them would silently
        // exchange values such as consumerID and createdDate on read, because every field is a
        // plain String. Null strings survive, since Parcel.writeString accepts null and readString
        // returns it.
        dest.writeString(feedback)
        dest.writeString(consumerID)
        dest.writeString(createdDate)
        dest.writeString(updatedDate)
        dest.writeString(userProblems)
        dest.writeString(partnerServiceLocationID)
        dest.writeString(consumerServiceRequestID)
        dest.writeString(serviceLocationEngineerID)
        dest.writeString(consumerServiceRequestFeedbackID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required by the Parcelable contract. createFromParcel reads through the secondary
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<ConsumerServiceRequestFeedback> {
        override fun createFromParcel(parcel: Parcel): ConsumerServiceRequestFeedback {
            return ConsumerServiceRequestFeedback(parcel)
        }

        override fun newArray(size: Int): Array<ConsumerServiceRequestFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
