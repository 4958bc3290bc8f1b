package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The customer's device as the plan-sale check returns it. */
data class MileLioQuanoLioDetails(
    @SerializedName("ConsumerID") var consumerID: Int? = null,
    @SerializedName("QuanoLioID") var quanoLioID: Long? = null,
    @SerializedName("BrandID") var brandID: Int? = null,
    @SerializedName("ProductID") var productID: Int? = null,
    @SerializedName("ProductSubCategoryID") var productSubCategoryID: Int? = null,
    @SerializedName("ProductUniqueID") var productUniqueID: String? = null,
    @SerializedName("AlternateUniqueKey") var alternateUniqueKey: String? = null,
    @SerializedName("ProductSkuID") var productSkuId: Int? = null,
    @SerializedName("FinishedGoodID") var finishedGoodID: Long? = null,
    @SerializedName("ModelNo") var modelNo: String? = null,
    @SerializedName("Ram") var ram: String? = null,
    @SerializedName("StorageCapacity") var storageCapacity: String? = null,
    @SerializedName("DateOfPurchase") var dateOfPurchase: String? = null,
    @SerializedName("RepairDate") var repairDate: String? = null,
    @SerializedName("RegistrationDate") var registrationDate: String? = null,
    @SerializedName("BirthDate") var birthDate: String? = null,
    @SerializedName("DateOfActivation") var dateOfActivation: String? = null,
    @SerializedName("WarrantyTill") var warrantyTill: String? = null,
    @SerializedName("WarrantyType") var warrantyType: String? = null,
    @SerializedName("PurchaseCountry") var purchaseCountry: String? = null,
    @SerializedName("ProductPurchaseCost") var productPurchaseCost: Double? = null,
    @SerializedName("VerificationStateID") var verificationStateID: Long? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue carries null and the type, so each field reads back as it was written.
        listOf<Any?>(consumerID, quanoLioID, brandID, productID, productSubCategoryID, productUniqueID,
            alternateUniqueKey, productSkuId, finishedGoodID, modelNo, ram, storageCapacity, dateOfPurchase,
            repairDate, registrationDate, birthDate, dateOfActivation, warrantyTill, warrantyType,
            purchaseCountry, productPurchaseCost, verificationStateID)
            .forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MileLioQuanoLioDetails> {
        override fun createFromParcel(parcel: Parcel): MileLioQuanoLioDetails {
            fun <T> read(): T? = parcel.readValue(MileLioQuanoLioDetails::class.java.classLoader) as T?
            return MileLioQuanoLioDetails(read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read())
        }

        override fun newArray(size: Int): Array<MileLioQuanoLioDetails?> = arrayOfNulls(size)
    }
}
