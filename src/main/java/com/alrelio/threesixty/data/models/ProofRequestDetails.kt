/*
 * Describes the proof requirements for a service request. Gson reads it from JSON using the
 * annotated keys, and it implements Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor must stay in lockstep. Every nullable field except
 * referenceID is written as a presence int (0 absent, 1 present) followed by its value, in
 * declaration order. The two query methods scan proofDetails for the proof code "6_Side_Video",
 * either to find an uploaded video proof or to tell whether one is needed.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.insurance.welravik.VideoVerificationInstructions

data class ProofRequestDetails(

    @SerializedName("ConsumerServiceRequestID")
    var consumerServiceRequestID: Int?,

    @SerializedName("ReferenceID")
    var referenceID: String?,

    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationId: Int?,

    @SerializedName("CountryID")
    var countryID: Int?,

    @SerializedName("SoldPlanID")
    val soldPlanID: Long?,

    @SerializedName("PartnerServiceLocation")
    var partnerServiceLocation: PartnerServiceLocation?,

    @SerializedName("QuanoLio")
    var quanoLio: QuanoLio?,

    @SerializedName("PlanID")
    var planID: Int?,

    @SerializedName("proofDetails")
    var proofDetails: List<ProofDetail>?,

    @SerializedName("VideoInstructions")
    var videoVerificationInstructions: VideoVerificationInstructions?,

    @SerializedName("VideoVerification")
    var videoVerification: AttachFile?,

    @SerializedName("ShouldScanUniqueID")
    var shouldScanUniqueID: Boolean? = true

) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For each field a leading 0
     * yields null and any other value means the data follows, so reordering either side shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else PartnerServiceLocation.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else QuanoLio.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            if (it == 0) null else {
                // Size prefix followed by the items, without per-item presence flags
                val size = parcel.readInt()
                // For example, flag 1, size 2 and then two ProofDetail bodies rebuild a two-item
                // ArrayList. Flag 1 with size 0 gives an empty list rather than null.
                ArrayList<ProofDetail>(size).apply {
                    repeat(size) { add(ProofDetail.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else VideoVerificationInstructions.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcelableCreator<AttachFile>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 })

    /**
     * Returns the first proof detail coded "6_Side_Video" whose document already has a documentID.
     * Returns null when the list is null or empty, or when no such item has been uploaded.
     */
    fun getVideoDocument(): ProofDetail? {
        proofDetails?.let {
            for (proofDetail in it) {
                if (proofDetail.document != null && proofDetail.document?.documentID != null) {
                    // A null proofMasterCode is compared as an empty string, so it never matches
                    // the video code.
                    when (proofDetail.proofMasterCode ?: "") {
                        "6_Side_Video" -> return proofDetail
                    }
                }
            }
        }
        return null
    }

    /**
     * Unlike getVideoDocument, this returns true as soon as any detail carries the "6_Side_Video"
     * code, whether or not a document is attached. A null list gives false.
     */
    fun isVideoVerificationRequired(): Boolean {
        proofDetails?.let {
            for (proofDetail in it) {
                when (proofDetail.proofMasterCode ?: "") {
                    "6_Side_Video" -> return true
                }
            }
        }
        return false
    }


    /**
     * Writes a 0/1 presence flag before each nullable value, and the Parcel constructor depends on
     * this exact order and encoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (consumerServiceRequestID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestID!!)
        }
        // referenceID has no presence flag because writeString records null itself and readString
        // restores it.
        parcel.writeString(referenceID)
        if (partnerServiceLocationId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerServiceLocationId!!)
        }
        if (countryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryID!!)
        }
        if (soldPlanID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(soldPlanID)
        }
        if (partnerServiceLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerServiceLocation!!.writeToParcel(parcel, flags)
        }
        if (quanoLio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quanoLio!!.writeToParcel(parcel, flags)
        }
        if (planID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(planID!!)
        }
        if (proofDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is what tells the constructor how many ProofDetail bodies to read back.
            parcel.writeInt(proofDetails!!.size)
            proofDetails!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (videoVerificationInstructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoVerificationInstructions!!.writeToParcel(parcel, flags)
        }

        if (videoVerification == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoVerification!!.writeToParcel(parcel, flags)
        }

        if (shouldScanUniqueID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes out as an int after its flag, so null, false and true are written
            // as 0, then 1,0, then 1,1.
            parcel.writeInt(if (shouldScanUniqueID!!) 1 else 0)
        }

    }

    /**
     * Returns 0, reporting no special objects such as file descriptors in the flattened contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable mechanism can find it. It delegates
     * unparcelling to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProofRequestDetails> {
        override fun createFromParcel(parcel: Parcel): ProofRequestDetails {
            return ProofRequestDetails(parcel)
        }

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<ProofRequestDetails?> {
            return arrayOfNulls(size)
        }
    }
}
