/*
 * Holds one invoice's status, customer, job, products, service charge and payment modes so the
 * whole bundle can pass through an Android Parcel. writeToParcel and the Parcel constructor form a
 * matched pair. Both handle the same fields in the same fixed order. Nested objects use their own
 * writeToParcel and CREATOR, and lists go out as a count followed by each element. Any change to
 * the field order on one side must be made the same way on the other, or every later read is
 * misaligned.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class InvoiceDetails(
    var actionStatus: String?,
    var actionStatusId: Int = 0,
    var customerDetails: Customer?,
    var jobDetails: Job?,
    var productList: List<Product>?,
    var serviceChargeDetails: ServiceCharge?,
    var payModeList: List<PaymentMode>?
) : Parcelable {
    /**
     * Reads strictly in writeToParcel's order. Each nullable object or list first consumes its
     * presence flag. A list then reads its size and exactly that many elements, so flag 1 with
     * size 2 yields two Products.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Customer.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Job.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<Product>().apply {
            val size = parcel.readInt()
            ensureCapacity(size)
            for (i in 0 until size) {
                add(Product.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ServiceCharge.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<PaymentMode>().apply {
            val size = parcel.readInt()
            ensureCapacity(size)
            for (i in 0 until size) {
                add(PaymentMode.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * actionStatus needs no presence flag because writeString and readString carry null
     * themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionStatus)
        dest.writeInt(actionStatusId)
        // Nullable values are preceded by a 0/1 presence flag
        val customerDetails = customerDetails
        if (customerDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customerDetails.writeToParcel(dest, flags)
        }
        val jobDetails = jobDetails
        if (jobDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            jobDetails.writeToParcel(dest, flags)
        }
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader restores
        // null and empty separately.
        val productList = productList
        if (productList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productList.size)
            for (product in productList) {
                product.writeToParcel(dest, flags)
            }
        }
        val serviceChargeDetails = serviceChargeDetails
        if (serviceChargeDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            serviceChargeDetails.writeToParcel(dest, flags)
        }
        val payModeList = payModeList
        if (payModeList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(payModeList.size)
            for (mode in payModeList) {
                mode.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceDetails> {
        override fun createFromParcel(parcel: Parcel): InvoiceDetails {
            return InvoiceDetails(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
