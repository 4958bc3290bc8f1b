/*
 * Holds a trade-in calculation result mapped from JSON by Gson and moves it between Android
 * components as a Parcelable. The private Parcel constructor and writeToParcel must agree field by
 * field. Each nullable field is written as a 0/1 presence flag followed by its value when the flag
 * is 1. The depreciation list also writes its size before each element's own parcel data.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Calculation(
    @SerializedName("TradeInAmount")
    var tradeInAmount: Double?,
    @SerializedName("TotalDepreciation")
    var totalDepriciation: Int?,
    @SerializedName(value = "depreciations")
    var depreceiation: List<TradeInInspectionQuestions>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Calculation> {
        override fun createFromParcel(parcel: Parcel) = Calculation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Calculation>(size)
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: amount, total, then list. A
     * skipped or reordered read shifts every later value. For example, a null amount with a total
     * of 3 arrives as 0, 1, 3.
     */
    private constructor(parcel: Parcel) : this(
        tradeInAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
        totalDepriciation = if (parcel.readInt() == 0) null else parcel.readInt(),
        depreceiation = if (parcel.readInt() == 0) null
        else ArrayList<TradeInInspectionQuestions>().apply {
            // The element count read here is the size written before the elements, so repeat
            // consumes exactly that many entries.
            repeat(parcel.readInt()) {
                add(TradeInInspectionQuestions.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents() = 0
    /**
     * The text form is the amount alone, so it shows "null" when no amount is set.
     */
    override fun toString() = tradeInAmount.toString()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (tradeInAmount) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeDouble(tradeInAmount!!)
            }
        }
        when (totalDepriciation) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(totalDepriciation!!)
            }
        }
        when (depreceiation) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(depreceiation!!.size)
                depreceiation!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }

    }
}
