/*
 * Maps one modifier entry from JSON through Gson and compares and hashes entries by all six
 * fields. It displays as its description text wherever toString is used.
 */
package repair.model

import com.google.gson.annotations.SerializedName

class ComptiaModifier {
    @SerializedName("comptiaModifierId")
    private var comptiaModifierId: Int? = null

    @SerializedName("modifierCode")
    private var modifierCode: String? = null

    @SerializedName("comptiaDescription")
    private var comptiaDescription: String? = null

    @SerializedName("soldToDetailId")
    private var soldToDetailId: Int? = null

    @SerializedName("isActive")
    private var isActive: Int? = null

    /**
     * Typed Any, so equality on this field depends on whatever object Gson builds for the JSON
     * value, such as a String or a map.
     */
    @SerializedName("created")
    private var created: Any? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComptiaModifier) return false
        if (comptiaModifierId != other.comptiaModifierId) return false
        if (modifierCode != other.modifierCode) return false
        if (comptiaDescription != other.comptiaDescription) return false
        if (soldToDetailId != other.soldToDetailId) return false
        if (isActive != other.isActive) return false
        if (created != other.created) return false
        return true
    }

    override fun hashCode(): Int {
        var result = comptiaModifierId?.hashCode() ?: 0
        result = 31 * result + (modifierCode?.hashCode() ?: 0)
        result = 31 * result + (comptiaDescription?.hashCode() ?: 0)
        result = 31 * result + (soldToDetailId?.hashCode() ?: 0)
        result = 31 * result + (isActive?.hashCode() ?: 0)
        result = 31 * result + (created?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // A null description yields an empty string rather than null.
        return comptiaDescription ?: ""
    }
}
