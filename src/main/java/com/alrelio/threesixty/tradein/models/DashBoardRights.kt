/*
 * Carries one named feature and its optional list of sub-features. Gson fills it through the
 * serialized names, and it is passed between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must agree on the same layout and order: the name, a presence flag,
 * then a count and each sub-feature in its own parcel form.
 */
package com.alrelio.threesixty.tradein.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class DashBoardRights (
    @SerializedName("FeatureName")
    var featureName: String?,

    @SerializedName("subFeature")
    var subFeatures: List<SUBFEATURE>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureName)
        // A single 0 marks a null list. An empty list writes 1 then 0, so the reader rebuilds an
        // empty list instead of null.
        if (subFeatures == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subFeatures!!.size)
            subFeatures!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DashBoardRights> = object : Parcelable.Creator<DashBoardRights> {
            override fun createFromParcel(source: Parcel): DashBoardRights {
                val featureName = source.readString()
                var subFeaturesList:List<SUBFEATURE>?

                if(source.readInt() == 0) subFeaturesList = null else {
                    val n = source.readInt()
                    subFeaturesList = ArrayList(n)
                    for(i in 0 until n) {
                        // Each sub-feature is read with the creator found for SUBFEATURE. That
                        // creator must consume exactly the bytes its writeToParcel produced, or
                        // every later value in the parcel shifts.
                        subFeaturesList.add(parcelableCreator<SUBFEATURE>().createFromParcel(source))
                    }
                }
                return DashBoardRights(featureName, subFeaturesList)
            }

            override fun newArray(size: Int): Array<DashBoardRights?> = arrayOfNulls(size)

        }
    }
}
