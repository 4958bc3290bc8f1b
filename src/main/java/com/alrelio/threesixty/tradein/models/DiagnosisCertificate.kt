/*
 * Describes one diagnosis certificate received through Gson and passed between components as a
 * Parcel. The four strings go first, then three optional values, each preceded by an int flag
 * where 0 means null. The creator reads in that same sequence, relying on left-to-right argument
 * evaluation. It hands the nested objects to the AdditionalData and DiagnosisInfo creators, so
 * their parcel forms must stay in step with their own writers.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DiagnosisCertificate(
        @SerializedName("diagnosisUuid")
        val daignosisUUID: String?,

        @SerializedName("productUniqueId")
        val productUniqueID: String?,

        @SerializedName("CreatedDate")
        val createdDate: String?,

        @SerializedName("ValidityTill")
        val validTill: String?,

        @SerializedName("isValid")
        val isValid: Boolean?,

        @SerializedName("additionalData")
        val additionalData: AdditionalData?,

        @SerializedName("diagnosisInfo")
        val diagnosisInfo: DiagnosisInfo?
): Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
               dest.writeString(daignosisUUID)
                dest.writeString(productUniqueID)
                dest.writeString(createdDate)
                dest.writeString(validTill)
                // The nullable Boolean takes two ints: null writes 0, false writes 1 then 0, and
                // true writes 1 then 1.
                if (isValid == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(if (isValid) 1 else 0)
                }
                if (additionalData == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        // The nested object appends its own fields right after the flag, so its
                        // length decides where diagnosisInfo's flag begins.
                        additionalData.writeToParcel(dest, flags)
                }
                if (diagnosisInfo == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        diagnosisInfo.writeToParcel(dest, flags)
                }
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<DiagnosisCertificate> = object : Parcelable.Creator<DiagnosisCertificate> {

                        override fun createFromParcel(source: Parcel): DiagnosisCertificate {
                                return DiagnosisCertificate(
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                source.readString(),
                                if (source.readInt() == 0) null else source.readInt() != 0,
                                if (source.readInt() == 0) null else AdditionalData.CREATOR.createFromParcel(source),
                                if (source.readInt() == 0) null else parcelableCreator<DiagnosisInfo>().createFromParcel(source)
                        )
                        }

                        override fun newArray(size: Int): Array<DiagnosisCertificate?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
