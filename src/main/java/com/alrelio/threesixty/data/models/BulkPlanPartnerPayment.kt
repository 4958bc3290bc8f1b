package com.alrelio.threesixty.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R

data class BulkPlanPartnerPayment(
    val AccountName: String?,
    val AmountToBeDeducted: Double?,
    val BalanceAvailable: Boolean?,
    val CountryID: String?,
    val CurrencyCode: String?,
    val CurrencySymbol: String?,
    val Description: String?,
    val EMIType: String?,
    val Gateway: Gateway?,
    val PartnerID: String?,
    val PartnerServiceLocationID: String?,
    val PaymentConfigurationDetailsID: Int?,
    val PaymentGatewayID: String?,
    val PaymentGatewayModeMappingID: Int?,
    val PaymentMode: Int?,
    val PaymentModeCode: String?,
    val PaymentModeID: String?,
    val PlanIDs: List<String>?,
    val RequirePaymentID: Long?,
    val SoldPlanIDArray: List<Long?>?,
    val Terms: String?,
    val Title: String?,
    val TotalAmount: Double?,
    val TotalPlans: Int?
): Parcelable {
    /**
     * Exact, case-sensitive match on the mode code. A null code is never advance cash.
     */
    fun isAdvanceCashMode() = PaymentModeCode=="ADVANCE_CASH"
    /**
     * A null Gateway or wallet status counts as not sufficient.
     */
    fun isSufficientAccountBalance() = Gateway?.walletStatus?.accountStatus=="SUFFICIENT_BALANCE"
    /**
     * True only in advance-cash mode when the balance is not reported as sufficient. A missing
     * wallet status therefore reads as insufficient.
     */
    fun isInSufficientPayGBalance() = isAdvanceCashMode() && !isSufficientAccountBalance()
    fun isOnlinePayment() = PaymentModeCode=="ONLINE_PAYMENT"
    /**
     * Returns an empty string for any mode other than advance cash or online, including a null
     * code.
     */
    fun getDisplayPaymentText(context: Context): String {
        return if(isAdvanceCashMode()){
            context.getString(R.string.payg_bulk_plan_partner_payment)
        } else if(isOnlinePayment()){
            // Exact account-name match picks the provider-specific text. Any other name, or null,
            // falls back to the generic payment text.
            if(AccountName == "Acme Online Holdings")
                context.getString(R.string.online_provider_payment)
            else context.getString(R.string.pay_services_payment)
        } else ""
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object.
     */
    companion object CREATOR : Parcelable.Creator<BulkPlanPartnerPayment> {
        override fun createFromParcel(parcel: Parcel): BulkPlanPartnerPayment {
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
                    if (it == 0) null
                    else arrayListOf<Long?>().apply {
                        repeat(it) {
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

        override fun newArray(size: Int): Array<BulkPlanPartnerPayment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AccountName)
        if(AmountToBeDeducted!=null){
            parcel.writeInt(1)
            parcel.writeDouble(AmountToBeDeducted)
        } else parcel.writeInt(0)
        if (BalanceAvailable!=null){
            parcel.writeInt(1)
            // Boolean is written as an int (1/0) after the presence marker.
            parcel.writeInt(if (BalanceAvailable) 1 else 0)
        } else parcel.writeInt(0)
        parcel.writeString(CountryID)
        parcel.writeString(CurrencyCode)
        parcel.writeString(CurrencySymbol)
        parcel.writeString(Description)
        parcel.writeString(EMIType)
        if(Gateway!=null){
            parcel.writeInt(1)
            // Gateway's fields are written inline into the same parcel, not as a nested
            // Parcelable.
            Gateway.writeToParcel(parcel,flags)
        } else parcel.writeInt(0)
        parcel.writeString(PartnerID)
        parcel.writeString(PartnerServiceLocationID)
        if(PaymentConfigurationDetailsID!=null){
            parcel.writeInt(1)
            parcel.writeInt(PaymentConfigurationDetailsID)
        } else parcel.writeInt(0)
        parcel.writeString(PaymentGatewayID)
        if(PaymentGatewayModeMappingID!=null){
            parcel.writeInt(1)
            parcel.writeInt(PaymentGatewayModeMappingID)
        } else parcel.writeInt(0)
        if(PaymentMode!=null){
            parcel.writeInt(1)
            parcel.writeInt(PaymentMode)
        } else parcel.writeInt(0)
        parcel.writeString(PaymentModeCode)
        parcel.writeString(PaymentModeID)
        // writeStringList accepts null, and createStringArrayList gives null back for it, so no
        // presence marker is needed.
        parcel.writeStringList(PlanIDs)
        if(RequirePaymentID!=null){
            parcel.writeInt(1)
            parcel.writeLong(RequirePaymentID)
        } else parcel.writeInt(0)
        if(SoldPlanIDArray!=null){
            parcel.writeInt(1)
            parcel.writeInt(SoldPlanIDArray.size)
            // Elements are nullable, so each one carries its own presence marker before its long.
            SoldPlanIDArray.forEach { soldPlanId ->
                if(soldPlanId!=null){
                     parcel.writeInt(1)
                    parcel.writeLong(soldPlanId)
                } else parcel.writeInt(0)
            }
        } else parcel.writeInt(0)
        parcel.writeString(Terms)
        parcel.writeString(Title)
        if(TotalAmount!=null){
            parcel.writeInt(1)
            parcel.writeDouble(TotalAmount)
        } else parcel.writeInt(0)
        if(TotalPlans!=null){
            parcel.writeInt(1)
            parcel.writeInt(TotalPlans)
        } else parcel.writeInt(0)
    }
}
