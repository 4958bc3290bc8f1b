package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A sold plan that is due for renewal: the plan and its renewal offer, the customer and the device. */
data class RenewPlan(
    @SerializedName("PlanID") var planID: Int? = null,
    @SerializedName("PlanName") var planName: String? = null,
    @SerializedName("RenewalPlanCode") var renewalPlanCode: String? = null,
    @SerializedName("PlanRenewalOfferID") var planRenewalOfferID: Int? = null,
    @SerializedName("CustomerName") var customerName: String? = null,
    @SerializedName("MobileNo") var mobileNo: String? = null,
    @SerializedName("ExpiryDate") var expiryDate: String? = null,
    @SerializedName("ConsumerID") var consumerID: Long? = null,
    @SerializedName("QuanoLioID") var quanoLioID: Long? = null,
    @SerializedName("ProductUniqueID") var productUniqueID: String? = null,
    @SerializedName("AlternateUniqueKey") var alternateUniqueKey: String? = null,
    @SerializedName("ProductID") var productID: Int? = null,
    @SerializedName("BrandID") var brandID: Int? = null,
    @SerializedName("ProductSubCategoryID") var productSubCategoryID: Int? = null,
    @SerializedName("ProductName") var productName: String? = null,
    @SerializedName("ModelNo") var modelNo: String? = null,
    @SerializedName("Ram") var ram: String? = null,
    @SerializedName("StorageCapacity") var storageCapacity: String? = null,
    @SerializedName("DeviceDateOfPurchase") var deviceDateOfPurchase: String? = null,
    @SerializedName("DateOfActivation") var dateOfActivation: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue carries null and the type, so each field reads back as it was written.
        listOf<Any?>(planID, planName, renewalPlanCode, planRenewalOfferID, customerName, mobileNo,
            expiryDate, consumerID, quanoLioID, productUniqueID, alternateUniqueKey, productID, brandID,
            productSubCategoryID, productName, modelNo, ram, storageCapacity, deviceDateOfPurchase,
            dateOfActivation)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RenewPlan> {
        override fun createFromParcel(parcel: Parcel): RenewPlan {
            fun <T> read(): T? = parcel.readValue(RenewPlan::class.java.classLoader) as T?
            return RenewPlan(read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read())
        }

        override fun newArray(size: Int): Array<RenewPlan?> = arrayOfNulls(size)
    }
}
