/*
 * Holds customer contact, address and product data as a Parcelable for passing through Android
 * Parcels. writeToParcel writes twelve strings and then the product list, and the Parcel
 * constructor reads them back in that same order. Each product is handed to CustomerProduct's own
 * parcel format. The CREATOR companion builds instances through that constructor.
 */
package com.alrelio.threesixty.data.models.mmx

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val customerId: String?,
    val custFirstName: String?,
    val custMiddleName: String?,
    var custLastName: String?,
    var mobile: String?,
    var emailId: String?,
    var pincode: String?,
    var address: String?,
    var areaId: String?,
    var area: String?,
    var cityName: String?,
    var district: String?,
    var productList: List<CustomerProduct>?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ArrayList<CustomerProduct>().apply {
            repeat(parcel.readInt()) {  this.add(CustomerProduct.createFromParcel(parcel))}
        } }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(custFirstName)
        parcel.writeString(custMiddleName)
        parcel.writeString(custLastName)
        parcel.writeString(mobile)
        parcel.writeString(emailId)
        parcel.writeString(pincode)
        parcel.writeString(address)
        parcel.writeString(areaId)
        parcel.writeString(area)
        parcel.writeString(cityName)
        parcel.writeString(district)
        // The layout is flag, size, then each product's own fields; for example, two products
        // write 1, 2, then product one, then product two.
        parcel.writeInt(productList?.let { 1 } ?: 0)
        productList?.let {
            parcel.writeInt(productList!!.size)
            productList?.forEach { product ->
                product.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
