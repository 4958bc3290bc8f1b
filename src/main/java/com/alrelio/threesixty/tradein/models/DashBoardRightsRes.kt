/*
 * Holds a role together with its list of DashBoardRights, mapped from the JSON keys "Role" and
 * "rights" and carried as a Parcel. The layout is the role string, a presence flag, then a count
 * followed by each DashBoardRights in the layout its own writeToParcel uses. createFromParcel
 * replays that same order.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DashBoardRightsRes(
    @SerializedName("Role")
    var role: String?,

    @SerializedName("rights")
    var dashBoardRightsRes: List<DashBoardRights>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(role)
        // A null list writes only a 0. For a list of two entries the stream is 1, then 2, then
        // both entries back to back.
        if (dashBoardRightsRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dashBoardRightsRes!!.size)
            dashBoardRightsRes!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DashBoardRightsRes> = object : Parcelable.Creator<DashBoardRightsRes> {
            override fun createFromParcel(source: Parcel): DashBoardRightsRes {
                // This first string becomes role, despite the local's name.
                val featureName = source.readString()
                var rights: List<DashBoardRights>?
                if (source.readInt() == 0) rights = null
                else {
                    val n = source.readInt()
                    rights = ArrayList<DashBoardRights>(n)
                    for (i in 0 until n) {
                        // Delegates to DashBoardRights.CREATOR, which reads one entry's name, flag
                        // and sub-features before the next loop pass begins.
                        rights.add(DashBoardRights.CREATOR.createFromParcel(source))
                    }
                }
                return DashBoardRightsRes(featureName, rights)
            }

            override fun newArray(size: Int): Array<DashBoardRightsRes?> = arrayOfNulls(size)

        }
    }
}
