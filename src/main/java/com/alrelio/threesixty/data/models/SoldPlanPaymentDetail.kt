/*
 * Holds one payment record of a sold plan, with field names mapped from JSON by Gson, and turns
 * its numeric Status and its refundStatus text into display resources. Status is matched against
 * the statusId of SubscriptionPaymentStatus, which supplies a string, a text colour and a
 * background drawable. refundStatus is matched by name against RefundStatusEnum, which supplies
 * only colour and background. Every lookup runs again on each call. When nothing matches, the
 * getters fall back to the inactive colour and background, and the text lookup returns null.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrelio.threesixty.R

data class SoldPlanPaymentDetail (
    @SerializedName("TransactionID") val transactionID: Int?,
    @SerializedName("TransactionDate") val transactionDate: String?,
    @SerializedName("TransactionAmount") val transactionAmount: Double?,
    @SerializedName("Amount") val amount: Double?,
    @SerializedName("CurrencyCode") val currencyCode: String?,
    @SerializedName("CurrencySymbol") val currencySymbol: String?,
    @SerializedName("ExternalPaymentID") val externalPaymentID: String?,
    @SerializedName("BilledDate") val billedDate: String?,
    @SerializedName("HoldPeriodDate") val holdPeriodDate: String?,
    val Invoice: SoldPlanDocuments?,
    @SerializedName("NextBillingDate") val nextBillingDate: String?,
    @SerializedName("TransactionStartDate") val transactionStartDate: String?,
    @SerializedName("TransactionCompletionDate") val transactionCompletionDate: String?,
    @SerializedName("PaymentGatewayTransactionID") val paymentGatewayTransactionID: String?,
    @SerializedName("PaymentID") val paymentID: String?,
    @SerializedName("RetailerMargin") val retailerMargin: Double?,
    val Status: Int?,
    @SerializedName("SubscriptionChargeDetailID") val subscriptionChargeDetailID: Int?,
    @SerializedName("RefundAmount") val refundAmount: Double?,
    @SerializedName("RefundStatus") val refundStatus: String?,
    @SerializedName("RefundStatusDisplay") val refundStatusDisplay: String?,
    @SerializedName("RefundProcessedBy") val refundProcessedBy: String?
) {
    /**
     * Returns null when Status is null or has no matching entry, for example 3 or 7. Otherwise it
     * resolves the entry's string resource through the given context.
     */
    fun getStatusTxt(context: Context): String? {
        val subscriptionPaymentStatus = findSubscriptionPaymentStatus()
        return subscriptionPaymentStatus?.let { context.getString(it.statusTxt) }
    }

    /**
     * Gives a colour resource ID, not a resolved colour, so the caller still has to resolve it. An
     * unmatched or null Status gives R.color.inactive_text.
     */
    val statusTextColor: Int
        get() {
            val subscriptionPaymentStatus = findSubscriptionPaymentStatus()
            return subscriptionPaymentStatus?.tintColor ?: R.color.inactive_text
        }

    /**
     * Gives a drawable resource ID. An unmatched or null Status gives
     * R.drawable.inactive_button_background.
     */
    val statusBackgroundColor: Int
        get() {
            val subscriptionPaymentStatus = findSubscriptionPaymentStatus()
            return subscriptionPaymentStatus?.bgColor ?: R.drawable.inactive_button_background
        }

    /**
     * Does a linear scan over the entries on every call. The statusIds are all distinct, so at
     * most one entry can match. A null Status never matches, because every statusId is a non-null
     * Int.
     */
    private fun findSubscriptionPaymentStatus(): SubscriptionPaymentStatus? =
        SubscriptionPaymentStatus.entries.firstOrNull { it.statusId == this.Status }

    /**
     * SUCCESS and IN_PROGRESS share the same green styling, so the two cannot be told apart by
     * colour.
     */
    enum class RefundStatusEnum(val tintColor: Int, val bgColor: Int) {
        SUCCESS(R.color.green_text, R.drawable.approved_button_background),
        IN_PROGRESS(R.color.green_text, R.drawable.approved_button_background),
        PENDING(R.color.dark_orange, R.drawable.on_hold_button_background),
        FAILED(R.color.red, R.drawable.declined_button_background)
    }

    /**
     * Compares the raw refundStatus string to enum names exactly and case-sensitively; for example
     * "success" or "In_Progress" finds nothing and gets the inactive styling.
     */
    private fun findRefundStatusEnum(): RefundStatusEnum? =
        RefundStatusEnum.entries.firstOrNull { it.name == this.refundStatus }

    /**
     * Any refundStatus that is null or does not match a name falls back to R.color.inactive_text.
     */
    val refundStatusTextColor: Int
        get() {
            val refundStatusEnum = findRefundStatusEnum()
            return refundStatusEnum?.tintColor ?: R.color.inactive_text
        }

    /**
     * Any refundStatus that is null or does not match a name falls back to
     * R.drawable.inactive_button_background.
     */
    val refundStatusBackgroundColor: Int
        get() {
            val refundStatusEnum = findRefundStatusEnum()
            return refundStatusEnum?.bgColor ?: R.drawable.inactive_button_background
        }

    /**
     * The statusIds are not in declaration order and have gaps: -3, -2, 0, 1, 2, 4, 5, 6. Both
     * BILLING_STOPPED entries, for -3 and 4, use the same text and the same inactive styling as
     * the fallback. This means an unknown code looks the same as a stopped one, except that its
     * text is null.
     */
    enum class SubscriptionPaymentStatus(
        val statusId: Int,
        @StringRes val statusTxt: Int,
        @ColorRes val tintColor: Int,
        @DrawableRes val bgColor: Int,
    ) {
        BILLING_SCHEDULED(
            statusId = 0,
            statusTxt = R.string.billing_scheduled,
            tintColor = R.color.dark_orange,
            bgColor = R.drawable.on_hold_button_background
        ),
        PAYMENT_COMPLETED(
            statusId = 1,
            statusTxt = R.string.payment_complete,
            tintColor = R.color.green_text,
            bgColor = R.drawable.approved_button_background
        ),
        /**
         * A negative id marks this failure code, and it sits apart from the positive codes such as
         * MISSED_PAYMENT's 2.
         */
        PAYMENT_FAILED(
            statusId = -2,
            statusTxt = R.string.payment_failed,
            tintColor = R.color.red,
            bgColor = R.drawable.declined_button_background
        ),
        BILLING_STOPPED_3(
            statusId = -3,
            statusTxt = R.string.billing_stopped,
            tintColor = R.color.inactive_text,
            bgColor = R.drawable.inactive_button_background
        ),
        BILLING_STOPPED_4(
            statusId = 4,
            statusTxt = R.string.billing_stopped,
            tintColor = R.color.inactive_text,
            bgColor = R.drawable.inactive_button_background
        ),
        MISSED_PAYMENT(
            statusId = 2,
            statusTxt = R.string.missed_payment,
            tintColor = R.color.red,
            bgColor = R.drawable.declined_button_background
        ),
        PAYMENT_PENDING(
            statusId = 6,
            statusTxt = R.string.payment_pending,
            tintColor = R.color.dark_orange,
            bgColor = R.drawable.on_hold_button_background
        ),
        PAYMENT_INITIATED(
            statusId = 5,
            statusTxt = R.string.payment_initiated,
            tintColor = R.color.dark_orange,
            bgColor = R.drawable.on_hold_button_background
        )
    }
}
