/*
 * Defines three payment link states, each pairing a numeric id with a display string resource, and
 * parcels them by constant name.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.alrelio.threesixty.R

enum class PaymentLinkStatus(val statusId: Int, @StringRes val statusTxt: Int) : Parcelable {
    COMPLETE(7, R.string.complete),
    PENDING(-6, R.string.pending),
    FAILED(-3, R.string.failed);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written; the id and string resource come back with the constant, so
        // PENDING returns with id -6.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<PaymentLinkStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentLinkStatus {
            // valueOf throws on a name that matches no constant, and !! throws if the string read
            // is null.
            return PaymentLinkStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PaymentLinkStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentLinkStatus> = Creator()
    }
}
