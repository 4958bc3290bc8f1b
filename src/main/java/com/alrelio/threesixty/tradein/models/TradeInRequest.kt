package com.alrelio.threesixty.tradein.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.util.AppUtils
import app.util.DateUtils
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField

/**
 * The trade-in request of a device: its ids, type, state, amounts and the diagnosis features it
 * goes through.
 */
data class TradeInRequest(
    var tradeInRequestId: Int? = null,
    var referenceID: String? = null,
    var CSRReferenceID: String? = null,
    var TDDReferenceID: String? = null,
    var daignosisUUID: String? = null,
    var productUniqueId: String? = null,
    var alternateProductUniqueID: String? = null,
    var productSubCategoryID: Int? = null,
    var tradeInType: String? = null,
    var tradeInDisplayType: String? = null,
    var deviceCollectionType: String? = null,
    var status: String? = null,
    var statusDisplayName: String? = null,
    var tradeInDate: String? = null,
    var tradeInAmount: Double? = null,
    var tradeInAmountWithoutMargin: Double? = null,
    var topUp: Double? = null,
    var grade: String? = null,
    var feature: String? = null,
    var awbNumber: String? = null,
    var vendor: String? = null,
    var proofRequired: Boolean? = null,
    var isAppleDiagnostics: Boolean? = null,
    var isCosmeticsCompleted: Boolean? = null,
    var isImageCapturingSDK: Boolean? = null,
    var isDiagnosisApplicable: Boolean? = null,
    var isPhysicalIQADeleted: Boolean? = null,
) : Parcelable {

    val csrReferenceID: String? get() = CSRReferenceID
    val tddReferenceID: String? get() = TDDReferenceID

    /** The request's type code (TRADE_IN, HOME_PICKUP, ABB, ...); a request without one is a plain trade-in. */
    fun getTypeOfRequest(context: Context?): String = if (tradeInType.isNullOrEmpty()) "TRADE_IN" else tradeInType!!

    /** The status as shown: its display name, else the raw status, else the "unknown" text. */
    fun getStatusTxt(context: Context): String = statusDisplayName ?: status ?: context.getString(R.string.unknown)

    /** The colour of the trade-in status whose text matches the display name; red when none does. */
    fun getStatusTextColor(context: Context): Int = GarmevoRequest.Status.entries
        .firstOrNull { context.getString(it.statusTxt).equals(statusDisplayName, ignoreCase = true) }
        ?.tintColor ?: R.color.red

    /** The rows shown under the request: date, amount (the ABB amount in flow 15) and grade. */
    fun getTradeInValues(details: TradeInDeviceDetails?, context: Context, flow: Int): ArrayList<DeviceDetailField> {
        val rows = ArrayList<DeviceDetailField>()
        val date = tradeInDate?.let { DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context) } ?: ""
        rows.add(row(context.getString(R.string.dashboard_widget_title_trade_in_date), date))
        val amount = if (flow == 15) details?.abbRequest?.abbAmount ?: details?.abbDetails?.abbAmount else tradeInAmount
        rows.add(row(context.getString(R.string.trade_in), amount?.let { AppUtils.formatPrice(it, "") } ?: ""))
        if (!grade.isNullOrEmpty()) rows.add(row(context.getString(R.string.grade), grade))
        return rows
    }

    private fun row(label: String?, value: String?) = DeviceDetailField().apply {
        type = "LabelValue"
        displayText = label
        this.value = value
        isShowValueVertical = false
        isMarginEnd = true
    }

    private fun values() = listOf(tradeInRequestId, referenceID, CSRReferenceID, TDDReferenceID, daignosisUUID,
        productUniqueId, alternateProductUniqueID, productSubCategoryID, tradeInType, tradeInDisplayType,
        deviceCollectionType, status, statusDisplayName, tradeInDate, tradeInAmount, tradeInAmountWithoutMargin,
        topUp, grade, feature, awbNumber, vendor, proofRequired, isAppleDiagnostics, isCosmeticsCompleted,
        isImageCapturingSDK, isDiagnosisApplicable, isPhysicalIQADeleted)

    override fun writeToParcel(parcel: Parcel, flags: Int) = values().forEach { parcel.writeValue(it) }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TradeInRequest> {
        override fun createFromParcel(parcel: Parcel): TradeInRequest {
            fun <T> read(): T? = parcel.readValue(TradeInRequest::class.java.classLoader) as T?
            return TradeInRequest(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<TradeInRequest?> = arrayOfNulls(size)
    }
}
