/*
 * Models a legal text entry that Gson fills from JSON and that is passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must agree on field
 * order: ID, code, entity type, text, then the OTP flag.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Field names in SerializedName must match the JSON keys; every field is nullable, so any key may be absent.
 */
data class LegalConfig(
        @SerializedName("LegalConfigID") val legalConfigID: Int?,
        @SerializedName("LegalConfigCode") val legalConfigCode: String?,
        @SerializedName("EntityType") val entityType: String?,
        @SerializedName("Text") val text: String?,
        @SerializedName("RequiresOTP") val requiresOTP: Boolean?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable values are written with a leading presence flag (0 = null, 1 = value follows)
        if (legalConfigID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(legalConfigID)
        }
        // writeString accepts null and readString gives it back, so the three strings need no
        // presence flag.
        dest.writeString(legalConfigCode)
        dest.writeString(entityType)
        dest.writeString(text)
        if (requiresOTP == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean travels as a second int, 1 for true and 0 for false; e.g. true is
            // written as 1,1 and null as a single 0.
            dest.writeInt(if (requiresOTP) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LegalConfig> {
        override fun createFromParcel(parcel: Parcel): LegalConfig {
            // Reads in exactly the order written; the first readInt of each pair is the presence
            // flag, so the value int is read only when that flag is nonzero.
            return LegalConfig(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LegalConfig?> {
            return arrayOfNulls(size)
        }
    }
}
