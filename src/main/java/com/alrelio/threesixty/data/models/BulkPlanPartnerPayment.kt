/*
 * Holds one bulk plan payment option for a partner, filled from JSON by Gson through the
 * SerializedName keys, and lets it be passed between Android components as a Parcelable. The mode
 * checks read paymentModeCode and the gateway's wallet status, and getDisplayPaymentText uses them
 * to pick a label. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because a parcel stores values by position, not by name. Nullable numbers and objects get a
 * leading 1 or 0 flag so that null can be rebuilt on the reading side.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R

/**
 * Gateway has no SerializedName, so Gson matches it by the property name as written.
 */
data class BulkPlanPartnerPayment(
    @SerializedName("AccountName") val accountName: String?,
    @SerializedName("AmountToBeDeducted") val amountToBeDeducted: Double?,
    @SerializedName("BalanceAvailable") val balanceAvailable: Boolean?,
    @SerializedName("CountryID") val countryID: String?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("CurrencySymbol") val currencySymbol: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("EMIType") val eMIType: String?,
    val Gateway: Gateway?,
    @SerializedName("PartnerID") val partnerID: String?,
    @SerializedName("PartnerServiceLocationID") val partnerServiceLocationID: String?,
    @SerializedName("PaymentConfigurationDetailsID") val paymentConfigurationDetailsID: Int?,
    @SerializedName("PaymentGatewayID") val paymentGatewayID: String?,
    @SerializedName("PaymentGatewayModeMappingID") val paymentGatewayModeMappingID: Int?,
    @SerializedName("PaymentMode") val paymentMode: Int?,
    @SerializedName("PaymentModeCode") val paymentModeCode: String?,
    @SerializedName("PaymentModeID") val paymentModeID: String?,
    @SerializedName("PlanIDs") val planIDs: List<String>?,
    @SerializedName("RequirePaymentID") val requirePaymentID: Long?,
    @SerializedName("SoldPlanIDArray") val soldPlanIDArray: List<Long?>?,
    @SerializedName("Terms") val terms: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("TotalAmount") val totalAmount: Double?,
    @SerializedName("TotalPlans") val totalPlans: Int?
): Parcelable {
    fun isAdvanceCashMode() = paymentModeCode=="ADVANCE_CASH"
    // The safe-call chain yields null when Gateway or walletStatus is missing, and null is not
    // equal to the string, so a missing wallet counts as not sufficient.
    fun isSufficientAccountBalance() = Gateway?.walletStatus?.accountStatus=="SUFFICIENT_BALANCE"
    // A missing wallet status also makes this true in advance cash mode, because only an explicit
    // sufficient status turns it off.
    fun isInSufficientPayGBalance() = isAdvanceCashMode() && !isSufficientAccountBalance()
    fun isOnlinePayment() = paymentModeCode=="ONLINE_PAYMENT"
    // Advance cash is checked before online payment; any other code, null included, gives an empty
    // string rather than a label.
    fun getDisplayPaymentText(context: Context): String {
        return if(isAdvanceCashMode()){
            context.getString(R.string.payg_bulk_plan_partner_payment)
        } else if(isOnlinePayment()){
            // Online payments choose between two labels by an exact, case-sensitive match on
            // accountName.
            if(accountName == "Acme Online Holdings")
                context.getString(R.string.online_provider_payment)
            else context.getString(R.string.pay_services_payment)
        } else ""
    }

    companion object CREATOR : Parcelable.Creator<BulkPlanPartnerPayment> {
        override fun createFromParcel(parcel: Parcel): BulkPlanPartnerPayment {
            // The arguments are read in constructor order, which matches the write order in
            // writeToParcel; swapping any two reads shifts every later value.
            return BulkPlanPartnerPayment(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Gateway.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let {
                    // The list is stored as a flag, then a count, then a flag and a long for each
                    // entry; for example, [5, null] is read back from 1, 2, 1, 5L, 0.
                    if (it == 0) null
                    else arrayListOf<Long?>().apply {
                        repeat(parcel.readInt()) {
                            // Each entry's own flag lets null IDs inside the list survive the
                            // round trip.
                            add(parcel.readInt().let { it2 -> if (it2 == 0) null else parcel.readLong() })
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        /**
         * Android uses this to build typed arrays of this class when it unparcels them.
         */
        override fun newArray(size: Int): Array<BulkPlanPartnerPayment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Strings go straight to writeString, which records null itself, while each nullable number or
    // object first gets a 1 or 0 flag that createFromParcel checks.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        if(amountToBeDeducted!=null){
            parcel.writeInt(1)
            parcel.writeDouble(amountToBeDeducted)
        } else parcel.writeInt(0)
        if (balanceAvailable!=null){
            parcel.writeInt(1)
            // A Boolean is stored as an int after its null flag: 1 for true and 0 for false.
            parcel.writeInt(if (balanceAvailable) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(countryID)
        parcel.writeString(currencyCode)
        parcel.writeString(currencySymbol)
        parcel.writeString(description)
        parcel.writeString(eMIType)
        if(Gateway!=null){
            parcel.writeInt(1)
            // Gateway writes its fields inline in this same parcel, so Gateway.CREATOR must read
            // exactly what it writes here, or the fields after it would be misaligned.
            Gateway.writeToParcel(parcel,flags)
        } else parcel.writeInt(0)
        parcel.writeString(partnerID)
        parcel.writeString(partnerServiceLocationID)
        if(paymentConfigurationDetailsID!=null){
            parcel.writeInt(1)
            parcel.writeInt(paymentConfigurationDetailsID)
        } else parcel.writeInt(0)
        parcel.writeString(paymentGatewayID)
        if(paymentGatewayModeMappingID!=null){
            parcel.writeInt(1)
            parcel.writeInt(paymentGatewayModeMappingID)
        } else parcel.writeInt(0)
        if(paymentMode!=null){
            parcel.writeInt(1)
            parcel.writeInt(paymentMode)
        } else parcel.writeInt(0)
        parcel.writeString(paymentModeCode)
        parcel.writeString(paymentModeID)
        // writeStringList records a null list in a way that createStringArrayList reads back as
        // null, so no separate flag is written.
        parcel.writeStringList(planIDs)
        if(requirePaymentID!=null){
            parcel.writeInt(1)
            parcel.writeLong(requirePaymentID)
        } else parcel.writeInt(0)
        if(soldPlanIDArray!=null){
            parcel.writeInt(1)
            parcel.writeInt(soldPlanIDArray.size)
            soldPlanIDArray.forEach { soldPlanId ->
                if(soldPlanId!=null){
                     parcel.writeInt(1)
                    parcel.writeLong(soldPlanId)
                } else parcel.writeInt(0)
            }
        } else parcel.writeInt(0)
        parcel.writeString(terms)
        parcel.writeString(title)
        // totalAmount and totalPlans close the parcel and must stay the last two reads in
        // createFromParcel.
        if(totalAmount!=null){
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        } else parcel.writeInt(0)
        if(totalPlans!=null){
            parcel.writeInt(1)
            parcel.writeInt(totalPlans)
        } else parcel.writeInt(0)
    }
}
