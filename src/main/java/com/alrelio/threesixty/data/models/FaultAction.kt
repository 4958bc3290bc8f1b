/*
 * Holds a fault action with Long identifiers mapped from JSON, and a toString that serves as its
 * display label. Parcelling uses the same scheme as the other models: an int flag precedes each
 * nullable Long, and strings are written as they are. createFromParcel must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Creates a new instance of [FaultAction]
 *
 * @param faultActionId: [Long]
 * @param faultActionCode: [String]
 * @param actionName: [String]
 * @param actionDisplayName: [String]
 * @param productSubcategoryID: [Long]
 */
data class FaultAction(

    @field:SerializedName(value = "FaultActionID")
    val faultActionId: Long?,

    @field:SerializedName(value = "FaultActionCode")
    val faultActionCode: String?,

    @field:SerializedName(value = "Name")
    val actionName: String?,

    @field:SerializedName(value = "Description")
    val actionDisplayName: String?,

    @field:SerializedName(value = "ProductSubCategoryID")
    val productSubcategoryID: Long?
) : Parcelable {

    /**
     * Prefers actionName, falls back to actionDisplayName (filled from the Description key), and
     * returns "" when both are null or empty. Example: name "" and description "Replace" gives
     * "Replace".
     */
    override fun toString(): String {
        return actionName.takeUnless { it.isNullOrEmpty() } ?: actionDisplayName.takeUnless { it.isNullOrEmpty() }
            ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because faultActionId is a val, the null check smart-casts it to Long, so let needs no safe
     * call. Example: 7 writes int 1 then long 7.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (faultActionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faultActionId.let { dest.writeLong(it) }
        }
        // The three strings follow in the order code, name, description, and the reader uses that
        // same order.
        dest.writeString(faultActionCode)
        dest.writeString(actionName)
        dest.writeString(actionDisplayName)
        if (productSubcategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productSubcategoryID.let { dest.writeLong(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FaultAction> = object : Parcelable.Creator<FaultAction> {
            // Each Long is read only after its flag int, which mirrors writeToParcel step for
            // step.
            override fun createFromParcel(parcel: Parcel): FaultAction {
                return FaultAction(
                    faultActionId = if (parcel.readInt() == 0) null else {
                        parcel.readLong()
                    },
                    faultActionCode = parcel.readString(),
                    actionName = parcel.readString(),
                    actionDisplayName = parcel.readString(),
                    productSubcategoryID = if (parcel.readInt() == 0) null else {
                        parcel.readLong()
                    }
                )
            }

            // Returns an all-null array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<FaultAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
