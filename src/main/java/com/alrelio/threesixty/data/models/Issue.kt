package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Issue(
        @SerializedName("ProductSubCategoryIssueID") var productSubCategoryIssueID: Int?,
        @SerializedName("Issue") var issue: String?,
        @SerializedName("IssueText") var issueText: String?,
        @SerializedName("DisplayText") var displayText: String?,
        @SerializedName("IssueLevel") var issueLevel: Int?,
        @SerializedName("Category") var category: String?,
        @SerializedName("FrequentIssue") var frequentIssue: Int?,
        @SerializedName("isSelected") var isSelected: Boolean = false,
        @SerializedName("Preselected") var preselected: Boolean = false,
        @SerializedName("span") var span: Int?,
        @SerializedName("ValidityStatus") var validityStatus: Int?
) : Parcelable {

    // Nullable ints are read as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Two issues are equal whenever their productSubCategoryIssueID values match, including when
     * both are null, even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Issue) return other.productSubCategoryIssueID == productSubCategoryIssueID
        return super.equals(other)
    }

    /**
     * Returns a hash of the ID alone, since equals compares only the ID, so two issues that are
     * equal always hash the same, for example when only isSelected differs.
     */
    override fun hashCode(): Int {
        return productSubCategoryIssueID ?: 0
    }

    /**
     * Falls back from displayText to issue to issueText, and returns an empty string when all
     * three are null.
     */
    override fun toString(): String {
        return displayText ?: issue ?: issueText ?: ""
    }

    /**
     * The write order must match the Parcel constructor field for field. Each nullable Int is
     * written as a 0 or 1 flag, followed by the value only when the flag is 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productSubCategoryIssueID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryIssueID!!)
        }
        parcel.writeString(issue)
        parcel.writeString(issueText)
        parcel.writeString(displayText)
        if (issueLevel == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(issueLevel!!)
        }
        parcel.writeString(category)
        if (frequentIssue == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(frequentIssue!!)
        }
        // The booleans are stored as 1 or 0, and the constructor reads any nonzero value back as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (preselected) 1 else 0)
        if (span == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(span!!)
        }
        if (validityStatus == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(validityStatus!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Issue> {
            override fun createFromParcel(parcel: Parcel): Issue {
                return Issue(parcel)
            }

            override fun newArray(size: Int): Array<Issue?> {
                return arrayOfNulls(size)
            }
        }
    }
}

// Issue validity status values
const val ONLY_USER_REPORTED = 4

/**
 * The status values are not sequential: 3 means detected only, 4 means user-reported only, and 5
 * means both.
 */
const val DIAGNOSIS_DETECTED_NOT_REPORTED = 3

const val DIAGNOSIS_DETECTED_AND_REPORTED = 5
