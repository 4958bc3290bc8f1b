/*
 * Holds one group of device detail fields with a free-text status, and turns that status into
 * display text and a color. Both lookups compare the status, ignoring case, with each
 * TradeInStatus entry's string resource resolved through the given Context. Results therefore
 * follow the current locale's strings. Nothing is cached, so each getter call resolves the strings
 * again.
 */
package app.tradein

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField

// Represents details for a group of fields including status and additional metadata.
data class GroupDetail(
    val groupName: String?,
    val status: String?,
    val idTitle: String?,
    val idValue: String?,
    val clickableField: String?,
    val attributes: java.util.ArrayList<DeviceDetailField>?
) {

    /**
     * @return the text to be displayed for the trade-in status
     */
    fun getStatusText(context: Context): String {
        // The elvis chain runs left to right. A non-null status, even an empty one, is returned
        // unchanged. A null status matches no entry, so the result is the R.string.na text.
        return status ?: findMatchingStatus(context)?.textResId?.let(context::getString)
        ?: this.status ?: context.getString(R.string.na)
    }

    /**
     * @return the color to be used for the trade-in status, based on the trade-in status
     */
    @ColorRes
    fun getStatusColor(context: Context): Int {
        // Falls back to warningSoft_ when no entry's localized text matches, including when status
        // is null. For example, a status equal to the Cancelled text in any letter case yields
        // errorSoft.
        return findMatchingStatus(context)?.colorResId ?: R.color.warningSoft_
    }

    /**
     * Scans entries in declaration order and returns the first match, resolving one string for
     * each entry it checks. The status must be the localized display text, because the numeric
     * codes are never compared.
     */
    private fun findMatchingStatus(context: Context): TradeInStatus? =
        TradeInStatus.entries.firstOrNull {
            context.getString(it.textResId).equals(status, true)
        }

    /**
     * The no-argument constructor gives empty strings and null attributes, so getStatusText then
     * returns an empty string.
     */
    constructor() : this(
        "", "", "", "", "", null
    )

    /**
     * Each entry pairs a display string with a color resource. Any entry added here becomes
     * matchable by findMatchingStatus.
     */
    enum class TradeInStatus(
        private val code: Int,
        @param:StringRes val textResId: Int,
        @param:ColorRes val colorResId: Int
    ) {
        RequestInitiated(1, R.string.txt_trade_in_status_request_initiated, R.color.tertiary600),
        DiagnosisInitiated(2, R.string.txt_trade_in_status_diagnosis_initiated, R.color.tertiary600),
        DiagnosisInProgress(3, R.string.txt_trade_in_status_diagnosis_in_progress, R.color.tertiary600),
        DiagnosisCompleted(4, R.string.txt_trade_in_status_diagnosis_completed, R.color.tertiary600),
        AmountCalculated(5, R.string.txt_trade_in_status_amount_calculated, R.color.tertiary600),
        Ineligible(6, R.string.txt_trade_in_status_ineligible, R.color.warningSoft_),
        Confirmed(9, R.string.txt_trade_in_status_confirmed, R.color.white),
        Completed(10, R.string.txt_trade_in_status_completed, R.color.green300),
        DueForDispatch(11, R.string.txt_trade_in_status_due_for_dispatch, R.color.tertiary600),
        DeviceDispatched(12, R.string.txt_trade_in_status_device_dispatched, R.color.green300),
        TimedOut(13, R.string.txt_trade_in_status_timed_out, R.color.errorSoft),
        Cancelled(14, R.string.txt_trade_in_status_cancelled, R.color.errorSoft),
        Reset(15, R.string.txt_trade_in_status_reset, R.color.errorSoft),
        Garmevo(16, R.string.txt_trade_in_status_garmevo, R.color.green300),
        DeviceNotRequoted(17, R.string.txt_trade_in_status_device_not_requoted, R.color.green300),
        PendingForConfirmation(18, R.string.txt_trade_in_status_pending_for_confirmation, R.color.errorSoft),
        GarmevoRejected(19, R.string.txt_trade_in_status_garmevo_rejected, R.color.errorSoft),
        DeviceReturned(20, R.string.txt_trade_in_status_device_returned, R.color.white),
        GarmevoDeviceDelivered(21, R.string.txt_trade_in_status_requoted_device_delivered, R.color.errorSoft),
        GarmevoAutoApproved(22, R.string.txt_trade_in_status_garmevo_auto_approved, R.color.green300),
        Issued(23, R.string.txt_trade_in_status_issued, R.color.white),
        NotIssued(24, R.string.txt_trade_in_status_not_issued, R.color.warningSoft_),
        RequestScheduled(25, R.string.txt_trade_in_status_request_scheduled, R.color.white),
        PickupScheduled(26, R.string.txt_trade_in_status_pickup_scheduled, R.color.white)
    }

}
