/*
 * Models one document attached to a sold plan, read from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * stay in step. Each nullable number goes out as a 0/1 presence flag, and its value follows only
 * when the flag is 1. The four strings follow in declaration order. CREATOR sends unparcelling
 * through that constructor, and equals and hashCode both use all six properties.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class SoldPlanDocument(
    @SerializedName("SoldPlanID") val soldPlanID: Long?,
    @SerializedName("PlanID") val planID: Int?,
    @SerializedName("PlanDocumentType") val PlanDocumentType: String?,
    @SerializedName("PlanDocumentDisplayText") val PlanDocumentDisplayText: String?,
    @SerializedName("DocumentURL") val documentURL: String?,
    @SerializedName("DocumentExtension") val documentExtension: String?
) : Parcelable {
    override fun toString(): String {
        // Used as the label: display text when present, otherwise the document type, otherwise
        // empty text.
        return PlanDocumentDisplayText ?: PlanDocumentType ?: ""
    }

    /**
     * Reads in exactly the order writeToParcel writes. For soldPlanID=null and planID=7 the parcel
     * holds 0, 1, 7, then four strings.
     */
    constructor(parcel: Parcel) : this(
        soldPlanID = if (parcel.readInt() == 0) null else parcel.readLong(),
        planID = if (parcel.readInt() == 0) null else parcel.readInt(),
        PlanDocumentType = parcel.readString(),
        PlanDocumentDisplayText = parcel.readString(),
        documentURL = parcel.readString(),
        documentExtension = parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (soldPlanID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(soldPlanID)
        }
        if (planID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(planID)
        }
        dest.writeString(PlanDocumentType)
        dest.writeString(PlanDocumentDisplayText)
        dest.writeString(documentURL)
        dest.writeString(documentExtension)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SoldPlanDocument) return false

        if (soldPlanID != other.soldPlanID) return false
        if (planID != other.planID) return false
        if (PlanDocumentType != other.PlanDocumentType) return false
        if (PlanDocumentDisplayText != other.PlanDocumentDisplayText) return false
        if (documentURL != other.documentURL) return false
        if (documentExtension != other.documentExtension) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 at their step. With only planID=1 set, result goes 0, 1, 31, 961,
        // 29791, 923521.
        var result = soldPlanID?.hashCode() ?: 0
        result = 31 * result + (planID?.hashCode() ?: 0)
        result = 31 * result + (PlanDocumentType?.hashCode() ?: 0)
        result = 31 * result + (PlanDocumentDisplayText?.hashCode() ?: 0)
        result = 31 * result + (documentURL?.hashCode() ?: 0)
        result = 31 * result + (documentExtension?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<SoldPlanDocument> {
        override fun createFromParcel(parcel: Parcel): SoldPlanDocument {
            return SoldPlanDocument(parcel)
        }

        override fun newArray(size: Int): Array<SoldPlanDocument?> {
            return arrayOfNulls(size)
        }
    }
}
