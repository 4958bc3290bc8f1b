/*
 * Wraps one LegalConfig with its application link IDs, parsed from JSON and parcelable. Each of
 * the four fields is written as a presence int followed by its value, in declaration order, and
 * createFromParcel reads them back in that same order.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class LegalConfigWrapper(
        @SerializedName("ApplicationLegalConfigID") val appLegalConfigID: Int?,
        @SerializedName("ApplicationConfigID") val appConfigID: Int?,
        @SerializedName("legalConfig") val legalConfig: LegalConfig?,
        @SerializedName("LegalConfigID") val legalConfigID: Int?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (appLegalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appLegalConfigID)
        }
        if (appConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(appConfigID)
        }
        if (legalConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested config is written inline after its flag, so its fields sit in the middle
            // of this parcel and LegalConfig.CREATOR must read them before the final ID.
            legalConfig.writeToParcel(dest, flags)
        }
        if (legalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(legalConfigID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalConfigWrapper> {
        override fun createFromParcel(parcel: Parcel): LegalConfigWrapper {
            return LegalConfigWrapper(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else LegalConfig.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<LegalConfigWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
