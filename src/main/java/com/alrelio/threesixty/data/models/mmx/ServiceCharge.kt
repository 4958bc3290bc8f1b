/*
 * Holds one service charge line as strings and passes it between Android components through a
 * Parcel. The getters return the stored values through AppUtils.formatAmount. setServiceCharge
 * stores the amount and derives the tax from the current rate, so set the rate before the amount.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils
data class ServiceCharge(
    var serviceChargeName: String?,
    var sacCode: String?,
    var serviceChargeTaxRate: String = "0",
    var serviceChargeAmount: String = "0",
    var serviceChargeTaxAamount: String = "0"
) : Parcelable {
    /**
     * The last three reads use !!, so a parcel that has null in any of those slots throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    fun getServiceCharge(): String {
        return AppUtils.formatAmount(
            serviceChargeAmount
        )
    }

    fun getTaxAmount(): String {
        return AppUtils.formatAmount(
            serviceChargeTaxAamount
        )
    }

    fun getTaxRate(): String {
        return AppUtils.formatAmount(serviceChargeTaxRate)
    }

    fun setServiceCharge(amount: Float){
        this.serviceChargeAmount = AppUtils.formatAmount(
            amount.toString()
        )
        // The tax is the amount times the rate divided by 100: an amount of 200 with a rate of
        // "18" gives 36.0 before formatting. A rate that is not a number makes toFloat throw.
        this.serviceChargeTaxAamount = AppUtils.formatAmount(
            (amount*this.serviceChargeTaxRate.toFloat()/100).toString()
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceChargeName)
        parcel.writeString(sacCode)
        parcel.writeString(serviceChargeTaxRate)
        parcel.writeString(serviceChargeAmount)
        parcel.writeString(serviceChargeTaxAamount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceCharge> {
        override fun createFromParcel(parcel: Parcel): ServiceCharge {
            return ServiceCharge(parcel)
        }

        override fun newArray(size: Int): Array<ServiceCharge?> {
            return arrayOfNulls(size)
        }
    }
}
