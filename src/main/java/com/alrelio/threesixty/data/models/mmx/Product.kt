/*
 * Holds one invoice line item as strings and works out its money figures when asked. The discount
 * is a percentage of totalPrice, and the taxable amount is totalPrice less that discount. Each
 * SGST, CGST or IGST amount is the taxable amount times its rate over 100, and subTotal adds the
 * four together. Instances travel as a Parcelable, written field by field and read back in the
 * same order.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.formatAmount

/**
 * The stored taxableAmount defaults to whatever totalPrice was passed at construction, and only
 * setDiscount changes it later. Amounts are parsed with toFloat, so a non-numeric string makes the
 * arithmetic getters throw NumberFormatException.
 */
@Keep
data class Product(

    val productType: String?,
    val productTypeId: String?,
    val productId: String?,
    val productName: String?,

    val isSameState: Int?,

    val quantity: Int = 0,
    val hsnCode: String?,

    val unitPrice: String? = "0",
    var discountRate: String = "0",
    var discountAmount: String = "0",
    var totalPrice: String = "0",
    var taxableAmount: String = totalPrice, // totalPrice-discountAmount

    val sgstRate: String = "0",
    var sgstAmount: String = "0",

    val cgstRate: String = "0",
    var cgstAmount: String = "0",

    val igstRate: String = "0",
    var igstAmount: String = "0"

) : Parcelable {



    fun unitPrice(): String {
        return unitPrice.formatAmount()
    }

    fun totoalPrice(): String {
        return totalPrice.formatAmount()
    }

    fun discountRate(): String {
        return discountRate.formatAmount()
    }

    fun discountAmount(): String {
        // This value is worked out each time rather than read from the stored discountAmount. For
        // totalPrice 1000 and discountRate 10 it is 1000 * 10 / 100 = 100 before formatting.
        return (totalPrice.toFloat() * discountRate.toFloat() / 100).toString().formatAmount()
    }

    fun taxableAmount(): String {
        // It uses the same arithmetic as setDiscount, so the example above gives 1000 - 100 = 900.
        // The result passes through formatAmount twice.
        return ((totalPrice.toFloat() - totalPrice.toFloat() * discountRate.toFloat() / 100).toString().formatAmount()).formatAmount()
    }

    /**
     * The formatted rate is stored first, so the taxableAmount computed next, and later written to
     * a Parcel, uses it.
     */
    fun setDiscount(discount: String) {
        discountRate = discount.formatAmount()
        taxableAmount = ((totalPrice.toFloat() - totalPrice.toFloat() * discountRate.toFloat() / 100).toString()).formatAmount()
    }

    fun sgstRate(): String {
        return (sgstRate).formatAmount()
    }

    fun sgstAmount(): String {
        // This builds on taxableAmount() rather than the stored field, so it follows the current
        // discountRate. A taxable amount of 900 at rate 9 gives 81.
        return ((taxableAmount().toFloat() * sgstRate.toFloat() / 100).toString()).formatAmount()
    }


    fun cgstRate(): String {
        return (cgstRate).formatAmount()
    }

    fun cgstAmount(): String {
        return ((taxableAmount().toFloat() * cgstRate.toFloat() / 100).toString()).formatAmount()
    }

    fun igstRate(): String {
        return (igstRate).formatAmount()
    }

    fun igstAmount(): String {
        return ((taxableAmount().toFloat() * igstRate.toFloat() / 100).toString()).formatAmount()
    }

    /**
     * With taxable 900, SGST 81, CGST 81 and IGST 0, the sum is 1062 before formatting.
     */
    fun subTotal(): String {
        return ((taxableAmount().toFloat()
                + sgstAmount().toFloat()
                + cgstAmount().toFloat()
                + igstAmount().toFloat()).toString()
                ).formatAmount()
    }


    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Values are read in exactly the order writeToParcel writes them. The last ten strings
            // are asserted non-null with !!, so a null in any of them throws NullPointerException.
            return Product(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // a leading 0 marks a null isSameState
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel format, so any field added or moved must be changed in
     * createFromParcel the same way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productType)
        parcel.writeString(productTypeId)
        parcel.writeString(productId)
        parcel.writeString(productName)
        if (isSameState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isSameState)
        }
        parcel.writeInt(quantity)
        parcel.writeString(hsnCode)
        parcel.writeString(unitPrice)
        parcel.writeString(discountRate)
        parcel.writeString(discountAmount)
        parcel.writeString(totalPrice)
        parcel.writeString(taxableAmount)
        parcel.writeString(sgstRate)
        parcel.writeString(sgstAmount)
        parcel.writeString(cgstRate)
        parcel.writeString(cgstAmount)
        parcel.writeString(igstRate)
        parcel.writeString(igstAmount)
    }

}
