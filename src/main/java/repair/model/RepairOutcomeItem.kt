/*
 * Describes one selectable repair outcome read from JSON. Identity rests on the id and code alone,
 * so two items that differ only in label or selection state count as equal.
 */
package repair.model

import com.google.gson.annotations.SerializedName

class RepairOutcomeItem{
    @SerializedName("RepairOutcomeID")
    private var repairOutcomeID: Int? = null

    @SerializedName("RepairOutcome")
    var repairOutcome: String? = null
        private set

    @SerializedName("RepairOutcomeCode")
    private var repairOutcomeCode: String? = null

    /**
     * Publicly settable, unlike the label, so the selection can change after parsing without
     * affecting equals or hashCode.
     */
    @SerializedName("IsSelected")
    var isSelected: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RepairOutcomeItem) return false

        if ((repairOutcomeID != other.repairOutcomeID) || ((repairOutcomeCode != other.repairOutcomeCode)) ) return false

        return true
    }

    /**
     * Hashes the id and the code, the fields equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = repairOutcomeID ?: 0
        result = 31 * result + (repairOutcomeCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RepairOutcomeItem(repairOutcomeID=$repairOutcomeID, repairOutcome=$repairOutcome," +" repairOutcomeCode=$repairOutcomeCode, isSelected=$isSelected)"
    }


}
