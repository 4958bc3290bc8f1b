/*
 * Holds a status parsed by Gson and maps a numeric status id onto enum entries that supply a
 * string, a tint and a background for display. All three lookup methods take the id as an argument
 * and search Status by statusId, not by the status property. As a Parcelable, the Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R

data class StatusTextObject(
    @SerializedName(value = "Status")
    val status: Int?,
    @SerializedName(value = "statusText")
    val statusText: String?,
    @SerializedName(value = "displayText")
    val displayText: String?,
    @SerializedName(value = "validityText")
    var validityText: String?
) : Parcelable {
    /**
     * Returns the background of the matching Status entry; an id with no entry, such as 7, gets
     * the fixed literal instead.
     */
    fun getStatusBackgroundColor(status: Int): Int {
        return getStatus(status)?.bgColor ?: 2131230878
    }

    /**
     * Does the same lookup for the tint, with its own literal fallback.
     */
    fun getStatusTextColor(status: Int): Int {
        return getStatus(status)?.tintColor ?: 2131099740
    }

    /**
     * Priority is validityText if set, then the localized string of the matching Status, then raw
     * statusText. For example, with validityText null, status 8 gives the enrolled string, while
     * status 7 matches no entry and returns statusText, which may be null.
     */
    fun getStatusTxt(context: Context, status: Int): String? = validityText ?: getStatus(status)?.let {
        context.getString(it.statusTxt)
    } ?: statusText

    /**
     * statusId values are distinct across all entries, so at most one can match, and null means an
     * unknown id.
     */
    private fun getStatus(statusId: Int) =
        Status.entries.firstOrNull { it.statusId == statusId }

    /**
     * A 0 flag yields null without reading a value; arguments evaluate left to right, so reads
     * happen in write order.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The nullable status goes out as 1 plus the value, or as a lone 0.
            status?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(statusText)
            writeString(displayText)
            writeString(validityText)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StatusTextObject> = Creator()
    }

    class Creator : Parcelable.Creator<StatusTextObject> {
        override fun createFromParcel(parcel: Parcel): StatusTextObject {
            return StatusTextObject(parcel)
        }

        override fun newArray(size: Int): Array<StatusTextObject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The lookups match only statusId; priorityId is not read anywhere in this class.
     */
    enum class Status(
        val priorityId: Int,
        val statusId: Int,
        val statusTxt: Int,
        val tintColor: Int,
        val bgColor: Int
    ) {
        Activated(1, 1, R.string.activated, R.color.activated, R.drawable.circle_light_yellow),
        Enrolled(2, 8, R.string.enrolled, R.color.green, R.drawable.circle_light_green),
        Diagnosed(3, 9, R.string.diagnosed, R.color.green, R.drawable.circle_light_green),
        Purchased(4, 0, R.string.purchased, R.color.green, R.drawable.circle_light_green),
        Registered(5, 2, R.string.registered, R.color.green, R.drawable.circle_light_green),

        Upgraded(6, 5, R.string.upgraded, R.color.upgraded, R.drawable.circle_light_brown_bg),
        FreezeSoldPlan(7, -9, R.string.freeze_sold_plan, R.color.red, R.drawable.circle_light_red),

        /**
         * Downgraded and Used carry the same literals that the two color getters fall back to.
         */
        Downgraded(8, -5, R.string.downgraded, 2131099740, 2131230878),
        Cancelled(9, -4, R.string.cancelled, R.color.red, R.drawable.circle_light_red),
        RefundInitiated(9, 3, R.string.refund_initiated, R.color.red, R.drawable.circle_light_red),
        Expired(10, -3, R.string.expired, R.color.red, R.drawable.circle_light_red),
        Used(11, 10, R.string.used, 2131099740, 2131230878),
        Bundled(12, 12, R.string.bundled, R.color.upgraded, R.drawable.circle_light_brown_bg),
        UnderReview(13, 13, R.string.under_review, R.color.green, R.drawable.circle_light_green),
        PaymentPending(14, 14, R.string.payment_pending, R.color.green, R.drawable.circle_light_green),
        ActivationDue(15, 17, R.string.activation_due, R.color.green, R.drawable.circle_light_green)
    }
}

/** Every plan status, for the status filters. */
val statusList: List<StatusTextObject.Status> = StatusTextObject.Status.entries
