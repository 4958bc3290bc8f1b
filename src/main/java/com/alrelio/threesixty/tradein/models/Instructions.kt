/*
 * Holds one set of device instructions as Gson parses them from the keyed JSON fields, and carries
 * them between Android components as a Parcelable. A Parcel has no field names, so the parcel
 * constructor and writeToParcel must handle the fields in exactly the same order. A change to one
 * side needs the matching change on the other. Read-only derived properties give the video
 * instructions sorted by sequence, their capture tags, and the instruction descriptions. Each of
 * these is an empty list when its source list is null.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Instructions(
    @SerializedName("id")
    val id: String?,
    @SerializedName("ProductSubCategoryID")
    val productSubCategoryID: Int,
    @SerializedName("BrandID")
    val brandId: Int,
    @SerializedName("Action")
    val action: String?,
    @SerializedName("LanguageCode")
    val languageCode: String?,
    @SerializedName("Instructions")
    val instructionList: List<InstructionList>?,
    @SerializedName("IsAppleDiagnostics")
    val isAppleDiagnostics: Boolean?,
    @SerializedName("VideoInstructions")
    val videoInstructions: List<VideoInstructions>?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("PickupInstructionsDisclaimer")
    val PickupInstructionsDisclaimer: String?,
    @SerializedName("app")
    val app: String?
) : Parcelable {

    /**
     * Computed on every access and never cached. Each call returns a new copy sorted ascending by
     * sequence, or an empty list when videoInstructions is null.
     */
    val videoInstructionsList: List<VideoInstructions>
        get() {
            return videoInstructions?.sortedBy { it.sequence } ?: arrayListOf()
        }

    /**
     * A presence int comes before each nullable list or Boolean, and 0 means null. A list then has
     * its size, and the Boolean its own 0/1 int. For example, a two-item instructionList reads as
     * 1, then 2, then two InstructionList records.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { InstructionList.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { VideoInstructions.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * The tags keep the raw order of videoInstructions, not the sequence order of
     * videoInstructionsList, so positions in the two lists can differ.
     */
    val tagOfCaptureImage: MutableList<String>
        get() {
            val listTagValue = mutableListOf<String>()
            for (tag in videoInstructions ?: emptyList()) {
                listTagValue.add(tag.tag)
            }
            return listTagValue
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(productSubCategoryID)
        parcel.writeInt(brandId)
        parcel.writeString(action)
        parcel.writeString(languageCode)
        // Uses the flag, size, items layout that the parcel constructor reads back. Elements write
        // themselves, so each element's writeToParcel must match its CREATOR.
        if (instructionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructionList.size)
            for (instruction in instructionList) {
                instruction.writeToParcel(parcel, flags)
            }
        }
        // A non-null Boolean takes two ints: 1 for presence, then 1 for true or 0 for false.
        if (isAppleDiagnostics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppleDiagnostics) 1 else 0)
        }
        if (videoInstructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoInstructions.size)
            for (videoInstruction in videoInstructions) {
                videoInstruction.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(createdAt)
        parcel.writeString(PickupInstructionsDisclaimer)
        parcel.writeString(app)
    }

    override fun describeContents(): Int {
        return 0
    }

    val instructionDescriptionList: List<String>
        get() {
            // Each description gets a trailing newline, so joining the list with no separator puts
            // one description per line.
            return instructionList?.map { "${it.description}\n" } ?: emptyList()
        }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Instructions> {
        override fun createFromParcel(parcel: Parcel): Instructions {
            return Instructions(parcel)
        }

        override fun newArray(size: Int): Array<Instructions?> {
            return arrayOfNulls(size)
        }
    }
}
