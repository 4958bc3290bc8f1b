/*
 * Holds one name/value entry with two optional integer ids and passes it through an Android
 * Parcel, where createFromParcel must read the fields in exactly the order writeToParcel writes
 * them.
 */
package com.alrelio.threesixty.dmi.model

import android.os.Parcel
import android.os.Parcelable

data class AggregatorMetaData(
    val affordabilityIntegrationMetaId: Int?,
    val affordabilityIntegrationId: Int?,
    val entityName: String?,
    val entityValue: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AggregatorMetaData> {
        override fun createFromParcel(parcel: Parcel): AggregatorMetaData {
            // Each nullable Int is read as a presence flag, followed by the value only when the
            // flag is nonzero, so a null id takes one int slot and a set id takes two.
            return AggregatorMetaData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AggregatorMetaData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (affordabilityIntegrationMetaId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(affordabilityIntegrationMetaId)
        }

        if (affordabilityIntegrationId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(affordabilityIntegrationId)
        }

        dest.writeString(entityName)
        dest.writeString(entityValue)
    }
}
