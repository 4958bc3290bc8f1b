/*
 * Holds the string lists read from JSON, one per category label, and makes them Parcelable so they
 * can travel between Android components. Gson fills each property from the JSON key named in its
 * SerializedName annotation. writeToParcel writes the twenty lists in declaration order, and
 * CREATOR.createFromParcel reads them back by position in that same order. The parcel carries no
 * field names, so the two sequences must stay aligned, and any list may be null.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a property null when its key is absent from the
 * JSON, and the parcel code carries that null through.
 */
data class SecondDisposition(
    @SerializedName("Brand issue")
    val brandIssue: List<String>?,
    @SerializedName("Carry in")
    val carryIn: List<String>?,
    @SerializedName("Claim Process Related")
    val claimProcessRelated: List<String>?,
    @SerializedName("Customer Awareness")
    val customerAwareness: List<String>?,
    @SerializedName("Customer related")
    val customerRelated: List<String>?,
    @SerializedName("Document pending")
    val documentPending: List<String>?,
    @SerializedName("Estimation approval pending")
    val estimationApprovalPending: List<String>?,
    @SerializedName("Happy calling data")
    val happyCallingData: List<String>?,
    @SerializedName("Logistics")
    val logistics: List<String>?,
    @SerializedName("Low rating")
    val lowRating: List<String>?,
    @SerializedName("Negative Feedback")
    val negativeFeedback: List<String>?,
    @SerializedName("Non rated cases")
    val nonRatedCases: List<String>?,
    @SerializedName("Payment pending")
    val paymentPending: List<String>?,
    @SerializedName("Play store rating")
    val playStoreRating: List<String>?,
    @SerializedName("Positive Feedback")
    val positiveFeedback: List<String>?,
    @SerializedName("Product related")
    val productRelated: List<String>?,
    @SerializedName("Service Centre")
    val serviceCentre: List<String>?,
    @SerializedName("Tech related")
    val techRelated: List<String>?,
    @SerializedName("Up selling")
    val upSelling: List<String>?,
    @SerializedName("Xiaomi")
    val xiaomi: List<String>?
) : Parcelable {

    // writeStringList records a null list with a distinct marker that createStringArrayList turns
    // back into null, while an empty list returns as empty; flags is not consulted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(brandIssue)
        parcel.writeStringList(carryIn)
        parcel.writeStringList(claimProcessRelated)
        parcel.writeStringList(customerAwareness)
        parcel.writeStringList(customerRelated)
        parcel.writeStringList(documentPending)
        parcel.writeStringList(estimationApprovalPending)
        parcel.writeStringList(happyCallingData)
        parcel.writeStringList(logistics)
        parcel.writeStringList(lowRating)
        parcel.writeStringList(negativeFeedback)
        parcel.writeStringList(nonRatedCases)
        parcel.writeStringList(paymentPending)
        parcel.writeStringList(playStoreRating)
        parcel.writeStringList(positiveFeedback)
        parcel.writeStringList(productRelated)
        parcel.writeStringList(serviceCentre)
        parcel.writeStringList(techRelated)
        parcel.writeStringList(upSelling)
        parcel.writeStringList(xiaomi)
    }

    // Zero declares that the parcel holds no file descriptors, which fits since only string lists
    // are written.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the Parcelable framework can find it as the class's static
    // CREATOR field when rebuilding instances.
    companion object CREATOR : Parcelable.Creator<SecondDisposition> {
        override fun createFromParcel(parcel: Parcel): SecondDisposition {
            // Arguments are positional: the first read fills brandIssue and the twentieth fills
            // the last property. Adding, removing or reordering a property needs the matching
            // change here and in writeToParcel, or every later list lands in the wrong field.
            return SecondDisposition(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of size slots, all null, for the framework to fill when unparcelling
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<SecondDisposition?> {
            return arrayOfNulls(size)
        }
    }
}
