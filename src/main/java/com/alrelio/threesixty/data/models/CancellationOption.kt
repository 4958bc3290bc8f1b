/*
 * Carries one cancellation option (value, display text, description, language and a disable flag)
 * between Android components as a Parcelable. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

data class CancellationOption(
    val CancellationOption: String?,
    val CancellationOptionDisplay: String?,
    val CancellationOptionDescription: String?,
    val LanguageID: Int?,
    val disableOption: Boolean?
) : Parcelable {
    /**
     * Each nullable field first reads a presence flag, and a 0 flag yields null without reading a
     * value. So a null LanguageID uses one int slot and a set one uses two.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CancellationOption)
        parcel.writeString(CancellationOptionDisplay)
        parcel.writeString(CancellationOptionDescription)
        // Nullable values are written as a presence flag followed by the value
        if (LanguageID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(LanguageID)
        }
        if (disableOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written as 1 or 0, and the reader maps any nonzero int back to true.
            parcel.writeInt(if (disableOption) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellationOption> {
        override fun createFromParcel(parcel: Parcel): CancellationOption {
            return CancellationOption(parcel)
        }

        override fun newArray(size: Int): Array<CancellationOption?> {
            return arrayOfNulls(size)
        }
    }


}
