/*
 * Holds a customer's payout data mapped from JSON by Gson and turns part of it into on-screen
 * label/value fields. Parceling writes the five nullable strings in declaration order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import app.sales.createLabelValueField
import app.util.FallbackValue
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField

data class CustomerPayoutDetails(
    @SerializedName("PaymentMode")
    var paymentMode: String?,
    @SerializedName("PayoutStatus")
    var payoutStatus: String?,
    @SerializedName("PayoutReferenceID")
    var payoutReferenceID: String?,
    @SerializedName("Islink")
    var isLink: String?,
    @SerializedName("LinkType")
    var linkType: String?
) : Parcelable {

    /**
     * Returns a list with a single field for the payment mode. Payout status, reference ID, link
     * flag and link type are not included. The label comes from string resources, so it is null
     * when context is null.
     */
    fun getCustomerPayoutDetails(context: Context?): ArrayList<DeviceDetailField> {
        val payoutDetailsList = ArrayList<DeviceDetailField>()
        // The field shows the value resolved by FallbackValue, not the raw nullable paymentMode.
        val paymentModeValue = FallbackValue.of(paymentMode, "").resolve()
        payoutDetailsList.add(
            createLabelValueField(
                context?.getString(R.string.payout_payment_mode),
                paymentModeValue
            )
        )
        return payoutDetailsList
    }

    companion object CREATOR : Parcelable.Creator<CustomerPayoutDetails> {
        override fun createFromParcel(parcel: Parcel) = CustomerPayoutDetails(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CustomerPayoutDetails>(size)
    }

    /**
     * The read order must match writeToParcel exactly. Swapping any two reads would silently
     * exchange those fields' values.
     */
    private constructor(parcel: Parcel) : this(
        paymentMode = parcel.readString(),
        payoutStatus = parcel.readString(),
        payoutReferenceID = parcel.readString(),
        isLink = parcel.readString(),
        linkType = parcel.readString()
    )

    override fun describeContents() = 0

    /**
     * Every when writes its field unchanged in both branches, so each null is preserved. The order
     * of writes is what the Parcel constructor relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (paymentMode) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(paymentMode)
        }
        when (payoutStatus) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(payoutStatus)
        }
        when (payoutReferenceID) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(payoutReferenceID)
        }
        when (isLink) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(isLink)
        }
        when (linkType) {
            null -> parcel.writeString(null)
            else -> parcel.writeString(linkType)
        }
    }

}
