package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A sold plan as the plan screens show it: the plan, its price and state, the customer, the payment and the cancellation. */
data class PlanDetail(
    @SerializedName("SoldPlanID") var soldPlanID: Long? = null,
    @SerializedName("SoldPlanCode") var soldPlanCode: String? = null,
    @SerializedName("PlanID") var planID: Int? = null,
    @SerializedName("PlanName") var planName: String? = null,
    @SerializedName("PlanCode") var planCode: String? = null,
    @SerializedName("ExternalPlanCode") var externalPlanCode: String? = null,
    @SerializedName("PlanPriceID") var planPriceID: Long? = null,
    @SerializedName("PlanPriceBillingConfigID") var planPriceBillingConfigID: Int? = null,
    @SerializedName("PlanAmount") var planAmount: Double? = null,
    @SerializedName("PlanValidity") var planValidity: String? = null,
    @SerializedName("PlanActivationCode") var planActivationCode: String? = null,
    @SerializedName("Status") var status: Int? = null,
    @SerializedName("StatusTextObject") var statusTextObject: StatusTextObject? = null,
    @SerializedName("IsFixedTerm") var isFixedTerm: Boolean? = null,
    @SerializedName("CoolingPeriod") var coolingPeriod: Int? = null,
    @SerializedName("ValidityDate") var validityDate: String? = null,
    @SerializedName("DateOfPurchase") var dateOfPurchase: String? = null,
    @SerializedName("DateOfActivation") var dateOfActivation: String? = null,
    @SerializedName("CreatedDate") var createdDate: String? = null,
    @SerializedName("PlanCancellationDate") var planCancellationDate: String? = null,
    @SerializedName("CancellationInitiationDate") var cancellationInitiationDate: String? = null,
    @SerializedName("CancelReason") var cancelReason: String? = null,
    @SerializedName("ClaimValidity") var claimValidity: String? = null,
    @SerializedName("CancellationReasonDescription") var cancellationReasonDescription: String? = null,
    @SerializedName("ConsumerID") var consumerID: Long? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("MobileNo") var mobileNo: String? = null,
    @SerializedName("EmailID") var emailID: String? = null,
    @SerializedName("State") var state: String? = null,
    @SerializedName("StateCode") var stateCode: String? = null,
    @SerializedName("QuanoLioID") var quanoLioID: Long? = null,
    @SerializedName("ProductUniqueID") var productUniqueID: String? = null,
    @SerializedName("CurrencyID") var currencyID: Int? = null,
    @SerializedName("CurrencyCode") var currencyCode: String? = null,
    @SerializedName("OrderID") var orderID: String? = null,
    @SerializedName("ExternalReferenceID") var externalReferenceID: String? = null,
    @SerializedName("Source") var source: String? = null,
    @SerializedName("PaymentType") var paymentType: String? = null,
    @SerializedName("PaymentFrequency") var paymentFrequency: String? = null,
    @SerializedName("PaymentFrequencyDisplay") var paymentFrequencyDisplay: String? = null,
    @SerializedName("PaymentLink") var paymentLink: String? = null,
    @SerializedName("DiagnosisApp") var diagnosisApp: String? = null,
    @SerializedName("TermsAndConditionsLink") var termsAndConditionsLink: String? = null,
    @SerializedName("TransactionStartDate") var transactionStartDate: String? = null,
    @SerializedName("TransactionEndDate") var transactionEndDate: String? = null,
    @SerializedName("TransactionCompletionDate") var transactionCompletionDate: String? = null,
    @SerializedName("TransactionAmount") var transactionAmount: Double? = null,
    @SerializedName("BillingDetails") var billingDetails: BillingDetails? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue carries null and the type; the two nested objects go as Parcelables.
        listOf<Any?>(soldPlanID, soldPlanCode, planID, planName, planCode, externalPlanCode, planPriceID,
            planPriceBillingConfigID, planAmount, planValidity, planActivationCode, status, statusTextObject,
            isFixedTerm, coolingPeriod, validityDate, dateOfPurchase, dateOfActivation, createdDate,
            planCancellationDate, cancellationInitiationDate, cancelReason, claimValidity, cancellationReasonDescription,
            consumerID, firstName, lastName, mobileNo, emailID, state, stateCode, quanoLioID, productUniqueID,
            currencyID, currencyCode, orderID, externalReferenceID, source, paymentType, paymentFrequency,
            paymentFrequencyDisplay, paymentLink, diagnosisApp, termsAndConditionsLink, transactionStartDate,
            transactionEndDate, transactionCompletionDate, transactionAmount, billingDetails).forEach {
            parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlanDetail> {
        override fun createFromParcel(parcel: Parcel): PlanDetail {
            fun <T> read(): T? = parcel.readValue(PlanDetail::class.java.classLoader) as T?
            return PlanDetail(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<PlanDetail?> = arrayOfNulls(size)
    }
}
