/*
 * Pairs a step's description and text, which Gson reads from the JSON keys StepDescription and
 * StepText. It passes them through a Parcel as two strings in that order.
 */
package alrelio.base.sdk.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Step (@SerializedName("StepDescription")val stepDescription:String, @SerializedName("StepText") val stepText:String): Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stepDescription)
        parcel.writeString(stepText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Step> {
        override fun createFromParcel(parcel: Parcel): Step {
            // Reads the strings back in the order they were written; !! throws a
            // NullPointerException if either string read is null.
            return Step(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Step?> {
            return arrayOfNulls(size)
        }

    }
}
