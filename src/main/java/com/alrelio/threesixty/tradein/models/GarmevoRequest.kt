/*
 * Holds one trade-in request that Gson maps from the JSON keys named in each annotation, and that
 * can be passed between Android components as a Parcelable. Status text and status color both come
 * from matching statusDisplayName against the localized text of each Status entry.
 * getGarmevoDetails turns the date, trade-in amount, optional remarks and grade into an ordered
 * list of label/value rows, all built by one private factory. A Context is needed for localized
 * labels, date formatting and status lookup.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import app.util.AppUtils
import app.util.DateUtils
import app.util.FallbackValue

import android.content.Context
import android.os.Parcelable

import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Currency
import com.alrelio.threesixty.data.models.DeviceDetailField

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code from the primary-constructor properties, so a
 * property added to the constructor is parcelled without further code.
 */
@Parcelize
data class GarmevoRequest(
    @SerializedName("TradeInReferenceID")
    var tradeInReferenceID: String?,
    @SerializedName("TradeInRequestID")
    var tradeinRequestID: Int? = 0,
    @SerializedName("UserID")
    var userID: String?,
    @SerializedName("ProductUniqueID")
    var productUniqueID: String?,
    @SerializedName("TradeInDate")
    var tradeInDate: String?,
    @SerializedName("CreatedDate")
    var createdDate: String?,
    @SerializedName("GarmevoAmount")
    var garmevoAmount: Double?,
    @SerializedName("StatusID")
    var statusID: Int?,
    @SerializedName("DiagnosisUUID")
    var diagnosisUUID: String?,
    @SerializedName("Status")
    var status: String?,
    @SerializedName("StatusDisplayName")
    var statusDisplayName: String?,
    @SerializedName("PartnerServiceLocationID")
    var partnerServiceLocationID: Int?,
    @SerializedName("Initiator")
    var initiator: String?,
    @SerializedName("PartnerID")
    var partnerID: Int?,
    @SerializedName("CountryID")
    var countryID: Int?,
    @SerializedName("Remarks")
    var remarks: String?,
    @SerializedName("calculation")
    var calculation: Calculation?,
    @SerializedName("currency")
    var currency: Currency?,
    @SerializedName("ReferenceID")
    var referenceID: String?,
    @SerializedName("TradeInAmount")
    var tradeInAmount: Double?,
    @SerializedName("Grade")
    var grade: String?,
    @SerializedName("CSRReferenceID")
    val CSRReferenceID: String?
) : Parcelable {


    enum class GarmevoRequestViewType {
        VIEW_ALL_REQUEST, VIEW_ASSIGN_REQUEST, VIEW_GARMEVO_REQUEST
    }

    /**
     * Every row gets the same layout flags: a "LabelValue" type, the value beside the label rather
     * than below it, and an end margin. Only the label and the value differ between rows.
     */
    private fun createDeviceDetailField(
        label: String?,
        value: String?
    ): DeviceDetailField =
        DeviceDetailField().apply {
            type = "LabelValue"
            displayText = label
            this.value = value
            isShowValueVertical = false
            isMarginEnd = true
        }

    /**
     * Returns a color resource ID, not a resolved color. When statusDisplayName matches no entry's
     * text, including when it is null, the result is R.color.red.
     */
    fun getStatusTextColor(context: Context): Int {
        return getStatus(context)?.tintColor ?: R.color.red
    }

    fun getGarmevoDetails(context: Context?): ArrayList<DeviceDetailField> {
        val garmevoDetails: ArrayList<DeviceDetailField> = arrayListOf()

        // Converts a timestamp with milliseconds and a numeric zone offset into day-month-year. A
        // null date becomes an empty string.
        val formattedTradeInDate = tradeInDate?.let {
            DateUtils.formatDate(
                it,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                "dd-MM-yyyy",
                context
            )
        } ?: ""


        // Both a null amount and a null result from formatPrice end up as an empty string.
        val formattedPrice =
            tradeInAmount?.let { AppUtils.formatPrice(it, "") ?: "" }.orEmpty()
        // A null grade becomes an empty string, which is then passed on as the value.
        val formattedGrade = FallbackValue.of(grade, "").resolve()

        // Rows are added in this order: date, trade-in amount, optional note, grade. The date,
        // amount and grade rows are added even when their value is empty. With a null context
        // every label is null.
        garmevoDetails.add(
            createDeviceDetailField(
                context?.getString(R.string.dashboard_widget_title_trade_in_date),
                formattedTradeInDate
            )
        )

        garmevoDetails.add(
            createDeviceDetailField(
                context?.getString(R.string.trade_in),
                formattedPrice
            )
        )

        // The note row appears only for non-null, non-empty remarks, so the list holds either
        // three or four rows.
        if (!remarks.isNullOrEmpty()) {
            garmevoDetails.add(
                createDeviceDetailField(
                    context?.getString(R.string.note),
                    remarks
                )
            )
        }

        garmevoDetails.add(
            createDeviceDetailField(
                context?.getString(R.string.grade),
                formattedGrade
            )
        )

        return garmevoDetails
    }


    /**
     * A non-null statusDisplayName is returned unchanged, even when it is empty. Otherwise the
     * text of the matched Status is used, then the raw status field, and last the localized
     * unknown string.
     */
    fun getStatusTxt(context: Context): String {
        statusDisplayName?.let { return it }
        var statusVal: Status? = getStatus(context)
        return statusVal?.let {
            context.getString(it.statusTxt)
        } ?: status ?: context.getString(R.string.unknown)
    }

    // Finds the status whose localized text matches statusDisplayName, ignoring case
    private fun getStatus(context: Context): Status? {
        // Scans the entries in declaration order and loads each string resource, so the match
        // depends on the current locale. The first match wins: if two entries share the same
        // localized text, the earlier one is returned.
        return Status.entries.find {
            context.getString(it.statusTxt).equals(
                statusDisplayName,
                ignoreCase = true
            )
        }
    }

    /**
     * Calling super here uses Any.toString, so the output is the class name and hash code rather
     * than the property listing a data class would generate.
     */
    override fun toString(): String {
        return super.toString()
    }

    /**
     * Each entry carries a numeric id, a string resource and a color resource; the ids jump from 6
     * to 9. In this class, entries are found by their localized text, never by statusId.
     */
    enum class Status(val statusId: Int, val statusTxt: Int, val tintColor: Int) {
        RequestInitiated(1, R.string.status_tradeIn_request_initiated, R.color.color_black),
        DiagnosisInitiated(2, R.string.status_tradeIn_diagnosis_initiated, R.color.color_black),
        DiagnosisInProgress(3, R.string.status_tradeIn_diagnosis_in_progress, R.color.color_black),
        DiagnosisCompleted(4, R.string.status_tradeIn_diagnosis_completed, R.color.color_black),
        AmountCalculated(5, R.string.status_tradeIn_amount_calculated, R.color.color_black),
        Ineligible(6, R.string.status_tradeIn_ineligible, R.color.red),
        Confirmed(9, R.string.status_tradeIn_confirmed, R.color.primary_color),
        Completed(10, R.string.status_tradeIn_completed, R.color.success_color),
        DueForDispatch(11, R.string.status_tradeIn_due_for_dispatch, R.color.color_black),
        DeviceDispatched(12, R.string.status_tradeIn_device_dispatched, R.color.success_color),
        TimedOut(13, R.string.status_tradeIn_timed_out, R.color.orange),
        Cancelled(14, R.string.status_tradeIn_cancelled, R.color.orange),
        Reset(15, R.string.status_tradeIn_reset, R.color.orange),
        Garmevo(16, R.string.status_tradeIn_garmevo, R.color.success_color),
        DeviceNotRequoted(17, R.string.status_tradeIn_device_not_requoted, R.color.success_color),
        PendingForConfirmation(18, R.string.status_tradeIn_pending_for_confirmation, R.color.orange),
        GarmevoRejected(19, R.string.status_tradeIn_garmevo_rejected, R.color.orange),
        DeviceReturned(20, R.string.status_tradeIn_device_returned, R.color.primary_color),
        GarmevoDeviceDelivered(21, R.string.status_tradeIn_garmevo_device_delivered, R.color.orange),
        GarmevoAutoApproved(
            22,
            R.string.status_tradeIn_garmevo_auto_approved,
            R.color.success_color
        )
    }
}
