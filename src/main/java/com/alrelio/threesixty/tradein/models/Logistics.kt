/*
 * Models a pickup's status, scheduled pickup window, awbNumber and vendor as Gson parses them, and
 * passes them between Android components as a Parcelable. Its five strings are written and read in
 * one fixed order. getLogisticDetails turns the data into label/value rows and converts the pickup
 * timestamps into a date and a time range.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import app.sales.createLabelValueField
import app.util.DateUtils
import app.util.or as asFallback
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.DeviceDetailField

data class Logistics(
    @SerializedName("Status")
    val status: String?,
    @SerializedName("ScheduledPickUpFromTime")
    val pickupFromTime: String?,
    @SerializedName("ScheduledPickUpToTime")
    val pickupToTime: String?,
    @SerializedName("AwbNumber")
    val awbNumber: String?,
    @SerializedName("Vendor")
    var vendor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order must match the parcel constructor: status, from time, to time, awbNumber, vendor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(pickupFromTime)
        parcel.writeString(pickupToTime)
        parcel.writeString(awbNumber)
        parcel.writeString(vendor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds three rows in order: vendor, pickup date, then time range. When context is null, the
     * labels passed on are null. Status and awbNumber are not included.
     */
    fun getLogisticDetails(context: Context?): ArrayList<DeviceDetailField> {
        return ArrayList<DeviceDetailField>().apply {
            // A null vendor falls back to an empty string.
            add(createLabelValueField(context?.getString(R.string.logistic_vendor), this@Logistics.vendor.asFallback("").resolve() as String))
            // The date comes only from pickupFromTime, so a window that spans midnight shows the
            // start day.
            val date = this@Logistics.pickupFromTime?.let { pickupDate -> DateUtils.convertDateFormat(pickupDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd-MM-yyyy", context) } ?: ""
            add(createLabelValueField(context?.getString(R.string.pick_up_date), date))
            // Both ends use the same input pattern and render as a 12-hour time with an AM/PM
            // marker, so a 14:05 start shows as 2:05 PM.
            val from = this@Logistics.pickupFromTime?.let { pickupFrom -> DateUtils.convertDateFormat(pickupFrom, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "h:mm a", context) } ?: ""
            val to = this@Logistics.pickupToTime?.let { pickupTo -> DateUtils.convertDateFormat(pickupTo, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "h:mm a", context) } ?: ""
            // The label is a single space. A missing start or end time appears as blank in the
            // range, for example "10:30 AM-".
            add(createLabelValueField(" ", "$from" + "-" + "$to"))
        }
    }

    companion object CREATOR : Parcelable.Creator<Logistics> {
        override fun createFromParcel(parcel: Parcel): Logistics {
            return Logistics(parcel)
        }

        override fun newArray(size: Int): Array<Logistics?> {
            return arrayOfNulls(size)
        }
    }
}
