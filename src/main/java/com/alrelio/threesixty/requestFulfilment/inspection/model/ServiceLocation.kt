/*
 * Describes a partner's service location: its IDs, name, reference ID, nested Partner, coordinates
 * and address parts. Gson fills it from JSON through the SerializedName keys, and it travels
 * between Android components as a Parcelable. Every property is nullable and mutable, with 0, 0.0,
 * an empty string or null as its constructor default. writeToParcel writes the eleven properties
 * in declaration order, and the Parcel constructor must read them back in that same order, with
 * Partner's CREATOR rebuilding the nested partner. Because equals and hashCode look at the ID
 * alone, sets and map keys merge locations that share an ID even when their other fields differ.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ServiceLocation(
    @SerializedName("PartnerServiceLocationID") var partnerServiceLocationID: Int? = 0,
    @SerializedName("PartnerID") var partnerID: Int? = 0,
    @SerializedName("ServiceLocationName") var serviceLocationName: String? = "",
    @SerializedName("ServiceLocationReferenceID") var serviceLocationReferenceID: String? = "",
    @SerializedName("partner") var partner: Partner? = null,
    @SerializedName("Lat") var lat: Double? = 0.0,
    @SerializedName("Lng") var lng: Double? = 0.0,
    @SerializedName("StateCode") var stateCode: String? = "",
    @SerializedName("Address") var address: String? = "",
    @SerializedName("Landmark") var landmark: String? = "",
    @SerializedName("ZipCode") var zipCode: Int? = 0,
) : Parcelable {
    /**
     * Numbers and the partner are read as a presence flag, followed by the value only when the
     * flag is 1; strings come straight from readString, which returns the null that writeString
     * stored.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Returns serviceLocationName, or an empty string when it is null.
     */
    override fun toString(): String {
        var displayName = ""
        if (partner != null && !partner!!.nameOfFirm.isNullOrEmpty() && partner!!.nameOfFirm!!.isNotEmpty()) {
            displayName = partner!!.nameOfFirm.toString()
        }
        return serviceLocationName ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (partnerServiceLocationID == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(partnerServiceLocationID!!)
        }

        if (partnerID == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(partnerID!!)
        }
        dest.writeString(serviceLocationName)
        dest.writeString(serviceLocationReferenceID)
        // The partner writes its fields inline with no class name, so the reader must call
        // Partner's CREATOR at this exact point in the sequence.
        if (partner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            partner!!.writeToParcel(dest, flags)
        }
        if (lat == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lat!!)
        }
        if (lng == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lng!!)
        }

        dest.writeString(stateCode)
        dest.writeString(address)
        dest.writeString(landmark)
        // zipCode is last in the parcel, matching the final argument the Parcel constructor reads;
        // a zip of 0 is written as flag 1 then 0, so it stays 0, not null.
        if (zipCode == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(zipCode!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality depends only on partnerServiceLocationID; two null IDs also compare equal. Every
     * other field is ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ServiceLocation) {
            return partnerServiceLocationID == other.partnerServiceLocationID
        } else return false
    }

    /**
     * Hashes partnerServiceLocationID alone, as equals compares it alone; a null ID hashes to 0.
     */
    override fun hashCode(): Int {
        return partnerServiceLocationID.hashCode()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceLocation> =

            object : Parcelable.Creator<ServiceLocation> {
                override fun createFromParcel(parcel: Parcel): ServiceLocation {
                    return ServiceLocation(parcel)
                }

                override fun newArray(size: Int): Array<ServiceLocation?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
