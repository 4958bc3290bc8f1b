/*
 * Models one fault action with its IDs, texts, nested fault, fault action and part objects, plus
 * two lists of part mappings. Gson reads it from JSON through the SerializedName keys, and it
 * travels between components as a Parcelable. In the parcel layout, each nullable number, boolean
 * or object is preceded by an int flag: 0 for null, 1 for present. Each list writes its size after
 * the flag, then every element, while strings are written directly. The private constructor must
 * read in exactly the order writeToParcel writes, and CREATOR routes through it. Equality rests on
 * the mapping ID alone.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Action(@SerializedName("SymptomFaultFaultActionMappingID")
                  val symptomFaultFaultActionMappingID: Long?,
                  @SerializedName("FaultActionID")
                  val faultActionId: Long?,
                  @SerializedName("ActionID")
                  val actionId: Long?,
                  @SerializedName("Action")
                  var action: String?,
                  @SerializedName("hasDeviceSwapAction")
                  val hasDeviceSwapAction: Boolean?,
                  @SerializedName("ActionDescription")
                  val actionDescription: String?,
                  @SerializedName("FaultDescription")
                  val faultDescription: String?,
                  @SerializedName("faultAction")
                  var faultAction: FaultAction?,
                  @SerializedName("fault")
                  var fault: Fault?,
                  @SerializedName("symptomFaultFaultActionPartMappings")
                  var symptomFaultFaultActionPartMappings: List<SymptomFaultFaultActionPartMapping>?,
                  @SerializedName("parts")
                  var parts: List<SymptomFaultFaultActionPartMapping>?,
                  @SerializedName("RequestActionFaultID")
                  var requestActionFaultID: Long?,
                  @SerializedName("part")
                  var part: PartDetails?,
) : Parcelable {
    /**
     * Each argument consumes its own part of the parcel in listed order. For example, a null first
     * ID reads only flag 0, so the next readInt is the second ID's flag.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else FaultAction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Fault.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // The element count follows the presence flag, and the elements are then read one by
            // one in written order.
            val size = parcel.readInt()
            val tempList = ArrayList<SymptomFaultFaultActionPartMapping>(size)
            for (i in 0 until size) {
                tempList.add(SymptomFaultFaultActionPartMapping.CREATOR.createFromParcel(parcel))
            }
            tempList
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val tempList = ArrayList<SymptomFaultFaultActionPartMapping>(size)
            for (i in 0 until size) {
                tempList.add(SymptomFaultFaultActionPartMapping.CREATOR.createFromParcel(parcel))
            }
            tempList
        } else null,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else PartDetails.CREATOR.createFromParcel(parcel),
    ) {
    }

    /**
     * Two actions are equal when their mapping IDs match, or otherwise only when they are the same
     * object. All other fields are ignored. Since null equals null, any two actions without a
     * mapping ID are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Action -> {
                this.symptomFaultFaultActionMappingID == other.symptomFaultFaultActionMappingID || super.equals(
                    other)
            }
            else -> {
                // Objects that are not actions fall back to the default identity check, so they
                // never equal this action.
                super.equals(other)
            }
        }
    }

    /**
     * Hashes the mapping ID alone, as equals compares it alone, so equal actions hash alike.
     */
    override fun hashCode(): Int {
        return symptomFaultFaultActionMappingID?.hashCode() ?: 0
    }

    override fun toString(): String {
        // Prefers a non-empty description. A null or empty one falls back to the fault action's
        // text, and with no fault action the result is empty.
        return actionDescription?.takeIf { it.isNotEmpty() } ?: faultAction?.toString()
        ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes flag 0 for null, or flag 1 followed by the value, matching what the private
        // constructor reads back.
        if (symptomFaultFaultActionMappingID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(symptomFaultFaultActionMappingID)
        }
        if (faultActionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(faultActionId)
        }
        if (actionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(actionId)
        }
        dest.writeString(action)
        if (hasDeviceSwapAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The value is written only after the presence flag, as 1 for true and 0 for false.
            dest.writeInt(if(hasDeviceSwapAction == true) 1 else 0)
        }
        dest.writeString(actionDescription)
        dest.writeString(faultDescription)
        if (faultAction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline, right after its flag.
            faultAction?.writeToParcel(dest, flags)
        }
        if (fault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fault?.writeToParcel(dest, flags)
        }
        if (symptomFaultFaultActionPartMappings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements, so the reader knows how many to read.
            dest.writeInt(symptomFaultFaultActionPartMappings!!.size)
            symptomFaultFaultActionPartMappings?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (parts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parts!!.size)
            parts?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // This ID and the part are written last, and the constructor reads them last as well.
        if (requestActionFaultID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(requestActionFaultID!!)
        }
        if (part == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            part?.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
