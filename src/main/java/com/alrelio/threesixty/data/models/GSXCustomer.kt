/*
 * Gson model of a customer's name and email that is passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel share one field order: first name, last
 * name, email. Changing either one alone scrambles the fields. getName builds a display name from
 * the two name parts, so "Ann" and "Lee" give "Ann Lee", and an empty first name with "Lee" gives
 * "Lee".
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GSXCustomer (
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("emailID")
    val emailId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(emailId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null lastName is left out, e.g. firstName "Ann" gives "Ann".
     */
    fun getName(): String {
        // First name followed by a space, if present, then the last name
        return "${if (!firstName.isNullOrEmpty()) "$firstName " else ""}${lastName.orEmpty()}".trimEnd()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GSXCustomer> = Creator()
    }

    class Creator : Parcelable.Creator<GSXCustomer> {
        /**
         * readString returns null for a string that was written as null, so absent names stay
         * null.
         */
        override fun createFromParcel(parcel: Parcel): GSXCustomer {
            return GSXCustomer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GSXCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
