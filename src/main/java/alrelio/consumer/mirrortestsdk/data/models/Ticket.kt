/*
 * Pairs a data string with its signature and moves both through an Android Parcel as two strings,
 * either of which may be null.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class Ticket(
    var data: String? = "",
    var signature: String? = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(data)
        dest.writeString(signature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ticket> {

        override fun createFromParcel(parcel: Parcel): Ticket {
            // Arguments are evaluated left to right, so data is read before signature, matching
            // writeToParcel.
            return Ticket(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }

}
