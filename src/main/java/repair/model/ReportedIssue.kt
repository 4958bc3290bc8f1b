/*
 * Carries a reported issue that Gson parses from four string keys. It is compared and hashed on
 * all four, and toString shows only the reported issue description.
 */
package repair.model

import com.google.gson.annotations.SerializedName

class ReportedIssue {
    @SerializedName("code")
    private var code: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("reportedIssueCode")
    private var reportedIssueCode: String? = null

    @SerializedName("reportedIssueDesc")
    private var reportedIssueDesc: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReportedIssue) return false

        if ((code != other.code) || (description != other.description) || (reportedIssueCode != other.reportedIssueCode) || (reportedIssueDesc != other.reportedIssueDesc)) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0 and each step multiplies by 31, so moving a value from one field to
        // another usually changes the hash.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (reportedIssueCode?.hashCode() ?: 0)
        result = 31 * result + (reportedIssueDesc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Falls back to an empty string when no description was sent.
        return reportedIssueDesc ?: ""
    }


}
