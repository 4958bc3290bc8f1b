/*
 * Holds one country's required payment parameter, with its validation rule, allowed lengths and
 * state list, read from JSON through the Gson field names and passed between Android components as
 * a Parcel. The parcel constructor must read values in exactly the order writeToParcel writes
 * them. That order is the country ID, the three strings, then the length list and the State list.
 * The ID and each list are preceded by a 0/1 presence flag, and each list also has a size.
 * getStatesList and getStateCode only read stateList and never change it.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RequiredPaymentParams(
    @SerializedName("CountryID") var countryID: Int?,
    @SerializedName("RequiredParameter") var requiredParameter: String?,
    @SerializedName("ParameterValidationType") var parameterValidationType: String?,
    @SerializedName("ParameterValidationValue") var parameterValidationValue: String?,
    @SerializedName("allowedLength") var allowedLength: ArrayList<Int>?,
    @SerializedName("StateList") var stateList: ArrayList<State?>?

) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size written at 63 sets the list capacity and the loop bound, so a mismatch with
            // the writer would misread every later value.
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            for (index in 0 until size) {
                list.add(parcel.readInt())
            }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<State?>(size)
            for (index in 0 until size) {
                // Each element has its own presence flag, so null entries survive a round trip at
                // their positions. A present State is read by its parcelable creator, which must
                // consume exactly what State.writeToParcel writes at 79.
                list.add(if (parcel.readInt() == 0) null else parcelableCreator<State>().createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val countryID = this.countryID
        // A null ID writes the flag 0 alone, and a present ID writes 1 followed by the value,
        // matching the first constructor argument.
        if (countryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryID)
        }
        parcel.writeString(requiredParameter)
        parcel.writeString(parameterValidationType)
        parcel.writeString(parameterValidationValue)
        val allowedLength = this.allowedLength
        if (allowedLength == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then a size of 0, so it reads back as an empty list, not
            // null.
            parcel.writeInt(allowedLength.size)
            for (length in allowedLength) {
                parcel.writeInt(length)
            }
        }
        val stateList = this.stateList
        if (stateList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stateList.size)
            for (state in stateList) {
                if (state == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    state.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this object by the name CREATOR when it rebuilds the model from a Parcel,
     * and it delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<RequiredPaymentParams> {
        override fun createFromParcel(parcel: Parcel): RequiredPaymentParams {
            return RequiredPaymentParams(parcel)
        }

        override fun newArray(size: Int): Array<RequiredPaymentParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Maps each State to its name, keeping positions and nulls; for example [Texas, null] becomes
     * ["Texas", null]. It returns null rather than an empty list when stateList is null.
     */
    fun getStatesList(): ArrayList<String?>? {
        return if (stateList != null) {
            val list = ArrayList<String?>(stateList!!.size)
            for (state in stateList!!) {
                list.add(state?.state)
            }
            list
        } else {
            null
        }
    }

    /**
     * The first case-insensitive name match wins. It returns -1 when stateList is null, when no
     * name matches, or when the matched stateCode is null. A null stateName never matches.
     */
    fun getStateCode(stateName: String?): Int {
        stateList?.let {
            for (state in it) {
                val name = state?.state
                if (name != null && name.equals(stateName, true)) {
                    return state?.stateCode ?: -1
                }
            }
        }
        return -1
    }
}
