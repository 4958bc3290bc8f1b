/*
 * DeviceDetail is a nullable record of a consumer's device that Gson fills from JSON. Gson uses
 * the SerializedName keys, and the unannotated fields (IsActive, RAM, brand, product and the other
 * Is fields) map by their Kotlin property names. It also implements Parcelable, so an instance can
 * be written to a Parcel and rebuilt from one. writeToParcel and CREATOR.createFromParcel form one
 * hand-kept wire format and must walk the fields in the same order, which is the constructor
 * order. Nullable numbers and flags carry an int presence marker, while strings go through
 * writeString and readString, which carry null themselves. The nested Product, ProductSubCategory
 * and Brand values use their own writeToParcel and CREATOR.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its reads positionally, so the order of these constructor parameters is
 * part of the parcel format. Adding, removing or reordering a field means changing the
 * constructor, createFromParcel and writeToParcel at the same position; otherwise every later
 * field is read from the wrong bytes.
 */
data class DeviceDetail (

    @SerializedName("AlternateUniqueKey") val alternateUniqueKey :String?,
    @SerializedName("BrandID") val brandID :Int?,
    @SerializedName("CameFromUnregisteredProduct") val cameFromUnregisteredProduct :Boolean?,
    @SerializedName("Colour") val colour :String?,
    @SerializedName("ConfigDescription") val configDescription :String?,
    @SerializedName("ConsumerID") val consumerID :Long?,
    @SerializedName("QuanoLioID") val quanoLioID :Long?,
    @SerializedName("QuanoLioReferenceID") val quanoLioReferenceID :String?,
    @SerializedName("ConsumerSegmentID") val consumerSegmentID :Int?,
    @SerializedName("ConsumerServiceRequestID") val consumerServiceRequestID :Long?,
    @SerializedName("CreatedDate") val createdDate :String?,
    @SerializedName("DateOfActivation") val dateOfActivation :String?,
    @SerializedName("DateOfPurchase") val dateOfPurchase :String?,
    @SerializedName("Details") val details :String?,
    @SerializedName("DeviceIdentifierID") val deviceIdentifierID :Int?,
    @SerializedName("DeviceStateID") val deviceStateID :Int?,
    @SerializedName("DownloadedDeviceUniqueKey") val downloadedDeviceUniqueKey :String?,
    @SerializedName("EngineerNotes") val engineerNotes :String?,
    @SerializedName("FinishedGoodID") val finishedGoodID :Int?,
    @SerializedName("Flag") val flag :Int?,
    @SerializedName("FlaggedState") val flaggedState :Int?,
    val IsActive :Boolean?,
    val IsAddedByConsumer :Int?,
    val IsAppDownlodedDevice :Boolean?,
    val IsEnterprise :Boolean?,
    val IsProductVerified :Boolean?,
    val IsUnderWarranty :Boolean?,
    val IsVerified :Boolean?,
    @SerializedName("LastRepairDate") val lastRepairDate :String?,
    @SerializedName("ModelDescription") val modelDescription :String?,
    @SerializedName("ModelNo") val modelNo :String?,
    @SerializedName("ProductDescription") val productDescription :String?,
    @SerializedName("ProductDetails") val productDetails :List<Product>?,
    @SerializedName("ProductID") val productID :Int?,
    @SerializedName("ProductOfflineID") val productOfflineID :Int?,
    @SerializedName("ProductPurchaseCost") val productPurchaseCost :Double?,
    @SerializedName("ProductSkuID") val productSkuID :Int?,
    @SerializedName("ProductSubCategoryID") val productSubCategoryID :Int?,
    @SerializedName("ProductSubcategory") val productSubcategory :ProductSubCategory?,
    @SerializedName("ProductUniqueID") val productUniqueID :String?,
    @SerializedName("PurchaseCountry") val purchaseCountry :String?,
    val RAM :String?,
    @SerializedName("RegistrationDate") val registrationDate :String?,
    @SerializedName("RepairCount") val repairCount :Int?,
    @SerializedName("RequestUnderProcess") val requestUnderProcess :Int?,
    @SerializedName("SalesChannelID") val salesChannelID :Int?,
    @SerializedName("SalesInvoiceNumber") val salesInvoiceNumber :String?,
    @SerializedName("ServiceLocationAppointmentID") val serviceLocationAppointmentID :Int?,
    @SerializedName("ServiceTypeID") val serviceTypeID :Int?,
    @SerializedName("SoftwareVersion") val softwareVersion :String?,
    @SerializedName("StorageCapacity") val storageCapacity :String?,
    @SerializedName("TagName") val tagName :String?,
    @SerializedName("UpdatedDate") val updatedDate :String?,
    @SerializedName("VerificationStateID") val verificationStateID :Int?,
    @SerializedName("VerifiedByEngineer") val verifiedByEngineer :String?,
    @SerializedName("WarrantyDescription") val warrantyDescription :String?,
    @SerializedName("WarrantyTill") val warrantyTill :String?,
    @SerializedName("WarrantyType") val warrantyType :String?,
    @SerializedName("WhitelistedDevice") val whitelistedDevice :Boolean?,
    @SerializedName("YearOfPurchase") val yearOfPurchase :String?,
    val brand :Brand?,
    val product :Product?
): Parcelable {
    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field on DeviceDetail, which
    // is where the Android Parcelable machinery looks for the factory when it unparcels this
    // class.
    companion object CREATOR : Parcelable.Creator<DeviceDetail> {
        override fun createFromParcel(parcel: Parcel): DeviceDetail {
            // Kotlin evaluates these arguments left to right, so each read consumes the next value
            // in exactly the order writeToParcel produced. For a nullable field, the marker is
            // read first: 0 yields null and consumes nothing more, and any other value reads the
            // payload. Flags come back as readInt() != 0, so written ints 1, 1 give true, and 1, 0
            // give false.
            return DeviceDetail(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // size followed by the items, without per-item null markers
                    val size = parcel.readInt()
                    // The size read here becomes the initial capacity, and ArrayList throws
                    // IllegalArgumentException if that value is negative.
                    val list = ArrayList<Product>(size)
                    // The loop reads exactly size items, so a size of 0 gives an empty list, which
                    // stays distinct from a null list (marker 0). A two-item list arrives as the
                    // ints 1, 2 followed by two Product payloads.
                    for (i in 0 until size) {
                        // Each item is rebuilt by Product's own CREATOR. The fields after
                        // productDetails line up only if that CREATOR consumes exactly what
                        // Product.writeToParcel wrote for each item.
                        list.add(Product.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductSubCategory.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Brand.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * The framework uses this when it needs an array of DeviceDetail. Every slot starts as
         * null and is filled later.
         */
        override fun newArray(size: Int): Array<DeviceDetail?> {
            return arrayOfNulls(size)
        }
    }

    // Returning 0 means none of the written contents is flagged as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The writes below follow the constructor order that createFromParcel reads back. The flags
    // value is passed unchanged to each nested writeToParcel call.
    override fun writeToParcel(dest : Parcel, flags : Int) {
        // writeString accepts null and readString returns it, so the string fields need no
        // presence marker.
        dest.writeString(alternateUniqueKey)
        // Presence marker first: 0 for null, 1 followed by the value. For example, brandID = 7
        // writes the ints 1, 7 and brandID = null writes only 0.
        if(brandID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brandID)
        }
        // A Boolean? takes two ints: the marker, then 1 for true or 0 for false. So true writes 1,
        // 1, false writes 1, 0, and null writes only 0.
        if(cameFromUnregisteredProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cameFromUnregisteredProduct == true) 1 else 0)
        }
        dest.writeString(colour)
        dest.writeString(configDescription)
        // Long fields are written with writeLong after the int marker, matching the readLong calls
        // in createFromParcel. Reading them back with readInt would shift every following field.
        if(consumerID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(consumerID)
        }
        if(quanoLioID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(quanoLioID)
        }
        dest.writeString(quanoLioReferenceID)
        if(consumerSegmentID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(consumerSegmentID)
        }
        if(consumerServiceRequestID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(consumerServiceRequestID)
        }
        dest.writeString(createdDate)
        dest.writeString(dateOfActivation)
        dest.writeString(dateOfPurchase)
        dest.writeString(details)
        if(deviceIdentifierID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceIdentifierID)
        }
        if(deviceStateID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deviceStateID)
        }
        dest.writeString(downloadedDeviceUniqueKey)
        dest.writeString(engineerNotes)
        if(finishedGoodID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(finishedGoodID)
        }
        if(flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flag)
        }
        if(flaggedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flaggedState)
        }
        // The unannotated IsActive begins the run of Is fields. Their parcel position still
        // follows the constructor, whatever JSON key Gson matches them by.
        if(IsActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsActive == true) 1 else 0)
        }
        // IsAddedByConsumer is an Int, not a Boolean, so its raw value is written and read back
        // with readInt rather than converted to a flag.
        if(IsAddedByConsumer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(IsAddedByConsumer)
        }
        if(IsAppDownlodedDevice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsAppDownlodedDevice == true) 1 else 0)
        }
        if(IsEnterprise == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsEnterprise == true) 1 else 0)
        }
        if(IsProductVerified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsProductVerified == true) 1 else 0)
        }
        if(IsUnderWarranty == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsUnderWarranty == true) 1 else 0)
        }
        if(IsVerified == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsVerified == true) 1 else 0)
        }
        dest.writeString(lastRepairDate)
        dest.writeString(modelDescription)
        dest.writeString(modelNo)
        dest.writeString(productDescription)

        // The list is a marker followed by the item count and the items, mirroring the loop in
        // createFromParcel. An empty list writes 1, 0.
        if(productDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productDetails.size)
            for (item in productDetails) {
                // Each element is declared non-null by List<Product>, so its fields are written
                // straight after the previous element with no separator.
                item.writeToParcel(dest, flags)
            }
        }
        if(productID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productID)
        }
        if(productOfflineID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productOfflineID)
        }
        // The purchase cost goes out with writeDouble to match readDouble on the way back. The int
        // marker before it still tells null apart from 0.0.
        if(productPurchaseCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(productPurchaseCost)
        }
        if(productSkuID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productSkuID)
        }
        if(productSubCategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productSubCategoryID)
        }
        // The nested sub-category writes only its own fields after the marker, and
        // ProductSubCategory.CREATOR must read back the same amount.
        if(productSubcategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productSubcategory.writeToParcel(dest, flags)
        }
        dest.writeString(productUniqueID)
        dest.writeString(purchaseCountry)
        dest.writeString(RAM)
        dest.writeString(registrationDate)
        // repairCount uses the same marker scheme, so a count of 0 writes 1, 0 while a null count
        // writes 0.
        if(repairCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(repairCount)
        }
        if(requestUnderProcess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requestUnderProcess)
        }
        if(salesChannelID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(salesChannelID)
        }
        dest.writeString(salesInvoiceNumber)
        if(serviceLocationAppointmentID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceLocationAppointmentID)
        }
        if(serviceTypeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceTypeID)
        }
        dest.writeString(softwareVersion)
        dest.writeString(storageCapacity)
        dest.writeString(tagName)
        dest.writeString(updatedDate)
        if(verificationStateID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(verificationStateID)
        }
        dest.writeString(verifiedByEngineer)
        dest.writeString(warrantyDescription)
        dest.writeString(warrantyTill)
        dest.writeString(warrantyType)
        // whitelistedDevice is the last flag and uses the same 1/0 encoding after its marker.
        if(whitelistedDevice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (whitelistedDevice == true) 1 else 0)
        }
        dest.writeString(yearOfPurchase)
        // brand and product come last in both directions, so any field appended after them needs
        // matching reads placed after these two.
        if(brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand.writeToParcel(dest, flags)
        }
        if(product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The single product is written the same way as each productDetails element and is
            // read back with the same Product.CREATOR.
            product.writeToParcel(dest, flags)
        }
    }
}
