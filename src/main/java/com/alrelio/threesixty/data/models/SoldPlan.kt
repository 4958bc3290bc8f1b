package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A plan sold to a customer: the device, the customer and the sale's transaction. */
data class SoldPlan(
    @SerializedName("SoldPlanID") var soldPlanID: Long? = null,
    @SerializedName("PlanID") var planId: Int? = null,
    @SerializedName("PlanPriceID") var planPriceID: Long? = null,
    @SerializedName("PlanPrice") var planPrice: Double? = null,
    @SerializedName("CurrencyCode") var currencyCode: String? = null,
    @SerializedName("CurrencyID") var currencyID: Int? = null,
    @SerializedName("Status") var status: Int? = null,
    @SerializedName("Type") var type: Int? = null,
    @SerializedName("PlanActivationCode") var planActivationCode: String? = null,
    @SerializedName("OrderID") var orderID: String? = null,
    @SerializedName("AllowWarrantyCheck") var allowWarrantyCheck: Boolean? = null,
    @SerializedName("DateOfPurchase") var dateOfPurchase: String? = null,
    @SerializedName("ProductUniqueID") var productUniqueID: String? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("MobileNo") var mobileNo: String? = null,
    @SerializedName("EmailID") var emailID: String? = null,
    @SerializedName("PaymentFrequency") var paymentFrequency: String? = null,
    @SerializedName("TransactionDate") var transactionDate: String? = null,
    @SerializedName("TransactionCompletionDate") var transactionCompletionDate: String? = null,
    @SerializedName("TransactionAmount") var transactionAmount: Double? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue carries null and the type, so each field reads back as it was written.
        listOf(soldPlanID, planId, planPriceID, planPrice, currencyCode, currencyID, status, type,
            planActivationCode, orderID, allowWarrantyCheck, dateOfPurchase, productUniqueID, firstName,
            lastName, mobileNo, emailID, paymentFrequency, transactionDate, transactionCompletionDate,
            transactionAmount).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SoldPlan> {
        override fun createFromParcel(parcel: Parcel): SoldPlan {
            fun <T> read(): T? = parcel.readValue(SoldPlan::class.java.classLoader) as T?
            return SoldPlan(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<SoldPlan?> = arrayOfNulls(size)
    }
}
