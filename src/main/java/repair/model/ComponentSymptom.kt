/*
 * Holds one symptom record that Gson fills from the JSON keys given in each SerializedName.
 * Equality and hashing cover all five fields, so two records match only when every field matches.
 * toString yields just the reported symptom description for display.
 */
package repair.model

import com.google.gson.annotations.SerializedName

class ComponentSymptom {
    @SerializedName("componentCode")
    private var componentCode: String? = null

    @SerializedName("componentDescription")
    private var componentDescription: String? = null

    @SerializedName("issues")
    private var issues: List<Any>? = null

    @SerializedName("reportedSymptomCode")
    var reportedSymptomCode: String? = null
        private set

    @SerializedName("reportedSymptomDesc")
    private var reportedSymptomDesc: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ComponentSymptom) return false

        if ((componentCode != other.componentCode) || (componentDescription != other.componentDescription)
            || (issues != other.issues) || (reportedSymptomCode != other.reportedSymptomCode) || (reportedSymptomDesc != other.reportedSymptomDesc)
        ) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31 so field order counts; this
        // mirrors the null-tolerant != checks in equals.
        var result = componentCode?.hashCode() ?: 0
        result = 31 * result + (componentDescription?.hashCode() ?: 0)
        result = 31 * result + (issues?.hashCode() ?: 0)
        result = 31 * result + (reportedSymptomCode?.hashCode() ?: 0)
        result = 31 * result + (reportedSymptomDesc?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        // A missing description renders as an empty string, never the text null.
        return reportedSymptomDesc ?: ""
    }


}
