/*
 * Wraps a JSON payload that carries remarks, an outcome list and an app value. Its equals compares
 * the list element by element, and for RepairOutcomeItem that means by id and code only.
 */
package repair.model

import com.google.gson.annotations.SerializedName

class RepairOutcomes{
    @SerializedName("repairOutcomeRemarks")
    var repairOutcomeRemarks: String? = null
        private set

    @SerializedName("repairOutcomes")
    var repairOutcomeList: List<RepairOutcomeItem>? = null
        private set

    @SerializedName("app")
    private var app: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RepairOutcomes) return false

        if ((repairOutcomeRemarks != other.repairOutcomeRemarks) || (repairOutcomeList != other.repairOutcomeList) || (app != other.app) ) return false

        return true
    }

    override fun hashCode(): Int {
       var result = repairOutcomeRemarks?.hashCode() ?: 0
       // A list's hashCode combines its elements' hashes, which keeps this consistent with the
       // element-wise list comparison in equals.
       result = 31 * result + (repairOutcomeList?.hashCode() ?: 0)
       result = 31 * result + (app?.hashCode() ?: 0)
       return result
    }

    override fun toString(): String {
        return "RepairOutcomes(repairOutcomeRemarks=$repairOutcomeRemarks, repairOutcomesItem=$repairOutcomeList," +
                " app=$app)"
    }


}
