/*
 * Turns refund and payment records into ordered lists of label/value rows for the plan screens,
 * each label read from a string resource through the given activity. Every builder returns an
 * empty list for a null input and otherwise adds rows in a fixed order, mostly putting "-" for
 * missing or non-positive values. Date strings go through one shared display rule. Two helpers
 * compare cancellation dates and filter cancellation options.
 */
package app.plan

import app.di3.BaseActivity2
import app.sales.createLabelValueField
import app.util.AppUtils
import app.util.DateUtils

import android.content.Context

import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.CalculateRefund
import com.alrelio.threesixty.data.models.CancellationOption
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.data.models.PlanDetail
import com.alrelio.threesixty.data.models.SoldPlanPaymentDetail

object PlanFieldBuilder {

    /**
     * Rows come out as plan id (only when non-empty), cancellation date, effective date (only in
     * the branch below), coverage end date and refund amount (only when non-null); a null refund
     * gives an empty list.
     */
    fun buildRefundFields(baseActivity: BaseActivity2, refundData: CalculateRefund?): ArrayList<DeviceDetailField> {
        val details = ArrayList<DeviceDetailField>()
        refundData?.let { refund ->
            val soldPlanCode = refund.soldPlanCode
            if (!soldPlanCode.isNullOrEmpty())
                details.add(createLabelValueField(baseActivity.getString(R.string.plan_id), soldPlanCode))

            // A null date becomes "-". Any value that is empty or contains a dash is shown
            // unchanged, and only other strings are read as yyyy-MM-dd and rewritten as
            // dd-MM-yyyy. The same rule recurs for every date below.
            val cancellationDate = refund.cancellationInitiationDate ?: "-"
            if (cancellationDate.isEmpty() || cancellationDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.cancellation_date), cancellationDate))
            else {
                details.add(createLabelValueField(baseActivity.getString(R.string.cancellation_date), DateUtils.convertDateFormat(cancellationDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

                // The effective date is looked at only when the cancellation date took the
                // conversion branch, so a cancellation date shown unchanged means no
                // effective-date row.
                val effectiveDate = refund.planCancellationDate ?: "-"
                if (effectiveDate.isEmpty() || effectiveDate.contains("-"))
                    details.add(createLabelValueField(baseActivity.getString(R.string.effective_date), effectiveDate))
                else {
                    val cancellationDateObj = DateUtils.parseDate(cancellationDate, "yyyy-MM-dd", baseActivity)
                    val effectiveDateObj = DateUtils.parseDate(effectiveDate, "yyyy-MM-dd", baseActivity)
                    // Compares epoch milliseconds, the same check as isCancellationDateValid. An
                    // effective date earlier than the cancellation date adds no row at all.
                    if (effectiveDateObj.time >= cancellationDateObj.time)
                        details.add(createLabelValueField(baseActivity.getString(R.string.effective_date), DateUtils.convertDateFormat(effectiveDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))
                }
            }

            val coverageEndDate = refund.coverageEndDate ?: "-"
            if (coverageEndDate.isEmpty() || coverageEndDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.coverage_end_date), coverageEndDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.coverage_end_date), DateUtils.convertDateFormat(coverageEndDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val refundAmount = refund.refundAmount
            if (refundAmount != null) {
                // The trimmed currency code is prefixed directly to the amount formatted by
                // AppUtils.formatCurrency with "IN" and true. A null code goes through nullToEmpty
                // first.
                val fullAmount = String.format("%s%s", AppUtils.nullToEmpty(refund.currencyCode).trim(), AppUtils.formatCurrency(refundAmount, "IN", true))
                details.add(createLabelValueField(baseActivity.getString(R.string.refund_amount), fullAmount))
            }
        }
        return details
    }

    @JvmStatic
    fun buildRefundDetailFields(baseActivity: BaseActivity2, detail: SoldPlanPaymentDetail?, loggedInName: String?): ArrayList<DeviceDetailField> {
        val details = ArrayList<DeviceDetailField>()
        detail?.let {
            // A null refund amount counts as 0.0, so null, zero and negative amounts all show "-",
            // while for example 250.0 is formatted with currencySymbol.
            val amount = it.refundAmount ?: 0.0
            if (amount > 0.0) details.add(createLabelValueField(baseActivity.getString(R.string.refunded_amount), AppUtils.formatCurrency(amount, it.currencySymbol, false)))
            else details.add(createLabelValueField(baseActivity.getString(R.string.refunded_amount), "-"))

            // Processed-by falls back from refundProcessedBy to loggedInName to the unknown
            // string, so this row is always present.
            val customerName = it.refundProcessedBy ?: loggedInName ?: baseActivity.getString(R.string.unknown)
            details.add(createLabelValueField(baseActivity.getString(R.string.processed_by), customerName))
        }
        return details
    }

    /**
     * Produces exactly seven rows for a non-null detail: next billing date, billed date,
     * transaction id, invoice id, amount, end date and commission.
     */
    @JvmStatic
    fun buildBillingFields(baseActivity: BaseActivity2, detail: SoldPlanPaymentDetail?): ArrayList<DeviceDetailField> {
        val details = ArrayList<DeviceDetailField>()
        detail?.let {
            val nextBillingDate = it.nextBillingDate ?: "-"
            if (nextBillingDate.isEmpty() || nextBillingDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.next_billing_date), nextBillingDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.next_billing_date), DateUtils.convertDateFormat(nextBillingDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val billedDate = it.billedDate ?: "-"
            if (billedDate.isEmpty() || billedDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.billed_date), billedDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.billed_date), DateUtils.convertDateFormat(billedDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val transactionId = it.paymentGatewayTransactionID ?: "-"
            details.add(createLabelValueField(baseActivity.getString(R.string.transaction_id), transactionId))

            // The invoice id row is filled from externalPaymentID.
            val externalPaymentId = it.externalPaymentID ?: "-"
            details.add(createLabelValueField(baseActivity.getString(R.string.invoice_id), externalPaymentId))

            val amount = it.amount ?: 0.0
            if (amount > 0) details.add(createLabelValueField(baseActivity.getString(R.string.amount), AppUtils.formatCurrency(amount, it.currencySymbol, false)))
            else details.add(createLabelValueField(baseActivity.getString(R.string.amount), "-"))

            // The end date row shows holdPeriodDate.
            val endDate = it.holdPeriodDate ?: "-"
            if (endDate.isEmpty() || endDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.end_date), endDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.end_date), DateUtils.convertDateFormat(endDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val commission = it.retailerMargin ?: 0.0
            // Commission uses retailerMargin's plain toString with no currency formatting, so 12.5
            // shows as "12.5".
            if (commission > 0) details.add(createLabelValueField(baseActivity.getString(R.string.commission), commission.toString()))
            else details.add(createLabelValueField(baseActivity.getString(R.string.commission), "-"))
        }
        return details
    }

    /**
     * Produces four rows for a non-null detail: transaction id, start date, completion date and
     * amount.
     */
    @JvmStatic
    fun buildTransactionFields(baseActivity: BaseActivity2, detail: SoldPlanPaymentDetail?): ArrayList<DeviceDetailField> {
        val details = ArrayList<DeviceDetailField>()
        detail?.let {
            val transactionId = it.paymentGatewayTransactionID ?: "-"
            details.add(createLabelValueField(baseActivity.getString(R.string.transaction_id), transactionId))

            val startDate = it.transactionStartDate ?: "-"
            if (startDate.isEmpty() || startDate.contains("-"))
                details.add(createLabelValueField(baseActivity.getString(R.string.start_date), startDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.start_date), DateUtils.convertDateFormat(startDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val completionDate = it.transactionCompletionDate ?: "-"
            if (completionDate.isEmpty() || completionDate.contains("-"))
                // The completion date is shown under the billed_date label.
                details.add(createLabelValueField(baseActivity.getString(R.string.billed_date), completionDate))
            else
                details.add(createLabelValueField(baseActivity.getString(R.string.billed_date), DateUtils.convertDateFormat(completionDate, "yyyy-MM-dd", "dd-MM-yyyy", baseActivity)))

            val amount = it.transactionAmount ?: 0.0
            if (amount > 0) details.add(createLabelValueField(baseActivity.getString(R.string.amount), AppUtils.formatCurrency(amount, it.currencySymbol, false)))
            else details.add(createLabelValueField(baseActivity.getString(R.string.amount), "-"))
        }
        return details
    }

    /**
     * Parses both dates as yyyy-MM-dd and returns true when the effective cancellation date is on
     * or after the initiation date, so equal dates count as valid.
     */
    fun isCancellationDateValid(planDetail: PlanDetail?, context: Context): Boolean {
        val cancellationInitiationDate = planDetail?.cancellationInitiationDate
        val cancellationDate = DateUtils.parseDate(cancellationInitiationDate, "yyyy-MM-dd", context)
        val effectiveCancellationDate = DateUtils.parseDate(planDetail?.planCancellationDate, "yyyy-MM-dd", context)
        return effectiveCancellationDate.time >= cancellationDate.time
    }

    /**
     * Keeps options whose disableOption is null or false, in their order. Null entries are kept
     * too, since option?.disableOption is then null, and a null list yields an empty list. For
     * example, [enabled, disabled=true, null] gives [enabled, null].
     */
    fun filterEnabledOptions(cancellationOptions: List<CancellationOption?>?): List<CancellationOption?> {
        val enabledOptions = arrayListOf<CancellationOption?>()
        cancellationOptions?.forEach { option -> if (option?.disableOption == null || option?.disableOption == false) enabledOptions.add(option) }
        return enabledOptions
    }
}
