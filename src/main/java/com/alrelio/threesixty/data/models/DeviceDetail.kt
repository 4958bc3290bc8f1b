package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable snapshot of one device record. The parcel layout is positional: createFromParcel must
 * read fields in exactly the order and width writeToParcel writes them, so adding, removing or
 * reordering a property means changing both methods together, or every later field is read from
 * the wrong offset.
 */
data class DeviceDetail (

    val AlternateUniqueKey :String?,
    val BrandID :Int?,
    val CameFromUnregisteredProduct :Boolean?,
    val Colour :String?,
    val ConfigDescription :String?,
    val ConsumerID :Long?,
    val QuanoLioID :Long?,
    val QuanoLioReferenceID :String?,
    val ConsumerSegmentID :Int?,
    val ConsumerServiceRequestID :Long?,
    val CreatedDate :String?,
    val DateOfActivation :String?,
    val DateOfPurchase :String?,
    val Details :String?,
    val DeviceIdentifierID :Int?,
    val DeviceStateID :Int?,
    val DownloadedDeviceUniqueKey :String?,
    val EngineerNotes :String?,
    val FinishedGoodID :Int?,
    val Flag :Int?,
    val FlaggedState :Int?,
    val IsActive :Boolean?,
    val IsAddedByConsumer :Int?,
    val IsAppDownlodedDevice :Boolean?,
    val IsEnterprise :Boolean?,
    val IsProductVerified :Boolean?,
    val IsUnderWarranty :Boolean?,
    val IsVerified :Boolean?,
    val LastRepairDate :String?,
    val ModelDescription :String?,
    val ModelNo :String?,
    val ProductDescription :String?,
    val ProductDetails :List<Product>?,
    val ProductID :Int?,
    val ProductOfflineID :Int?,
    val ProductPurchaseCost :Double?,
    val ProductSkuID :Int?,
    val ProductSubCategoryID :Int?,
    val ProductSubcategory :ProductSubCategory?,
    val ProductUniqueID :String?,
    val PurchaseCountry :String?,
    val RAM :String?,
    val RegistrationDate :String?,
    val RepairCount :Int?,
    val RequestUnderProcess :Int?,
    val SalesChannelID :Int?,
    val SalesInvoiceNumber :String?,
    val ServiceLocationAppointmentID :Int?,
    val ServiceTypeID :Int?,
    val SoftwareVersion :String?,
    val StorageCapacity :String?,
    val TagName :String?,
    val UpdatedDate :String?,
    val VerificationStateID :Int?,
    val VerifiedByEngineer :String?,
    val WarrantyDescription :String?,
    val WarrantyTill :String?,
    val WarrantyType :String?,
    val WhitelistedDevice :Boolean?,
    val YearOfPurchase :String?,
    val brand :Brand?,
    val product :Product?
): Parcelable {
    // Named CREATOR because the Android Parcelable contract looks up a static field of that name
    // to rebuild instances.
    companion object CREATOR : Parcelable.Creator<DeviceDetail> {
        /**
         * Nullable primitives and nested objects are preceded by an int presence marker: 0 means
         * null and nothing else follows, any other value means the payload follows. Strings carry
         * their own null state, so they are read without a marker.
         */
        override fun createFromParcel(parcel: Parcel): DeviceDetail {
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
                    // Capacity comes straight from the parcel's size value; a parcel not produced
                    // by writeToParcel can make this allocation wrong, so the size must stay in
                    // step with the item loop on the write side.
                    val list = ArrayList<Product>(size)
                    for (i in 0 until size) {
                        // Each Product is read with its own CREATOR right after the previous one,
                        // relying on Product.writeToParcel and Product.CREATOR consuming exactly
                        // the same bytes.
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
         * Required by Parcelable.Creator for typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<DeviceDetail?> {
            return arrayOfNulls(size)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Mirrors createFromParcel field by field; see the class comment on ordering.
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(AlternateUniqueKey)
        // Presence marker first: 0 for null, 1 followed by the value. For example, BrandID = 7
        // writes the ints 1, 7 and BrandID = null writes only 0.
        if(BrandID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(BrandID)
        }
        // Booleans take two ints, the presence marker and then 1 for true or 0 for false, so null,
        // false and true become 0 | 1,0 | 1,1. The read side treats any non-zero int as true.
        if(CameFromUnregisteredProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (CameFromUnregisteredProduct == true) 1 else 0)
        }
        dest.writeString(Colour)
        dest.writeString(ConfigDescription)
        // Long IDs are written with writeLong and must be read back with readLong; reading them as
        // Int would shift every later field.
        if(ConsumerID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(ConsumerID)
        }
        if(QuanoLioID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(QuanoLioID)
        }
        dest.writeString(QuanoLioReferenceID)
        if(ConsumerSegmentID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ConsumerSegmentID)
        }
        if(ConsumerServiceRequestID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(ConsumerServiceRequestID)
        }
        dest.writeString(CreatedDate)
        dest.writeString(DateOfActivation)
        dest.writeString(DateOfPurchase)
        dest.writeString(Details)
        if(DeviceIdentifierID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(DeviceIdentifierID)
        }
        if(DeviceStateID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(DeviceStateID)
        }
        dest.writeString(DownloadedDeviceUniqueKey)
        dest.writeString(EngineerNotes)
        if(FinishedGoodID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(FinishedGoodID)
        }
        if(Flag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(Flag)
        }
        if(FlaggedState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(FlaggedState)
        }
        if(IsActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (IsActive == true) 1 else 0)
        }
        // IsAddedByConsumer is an Int, not a Boolean, so it is written as its raw value rather
        // than mapped to 1 or 0.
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
        dest.writeString(LastRepairDate)
        dest.writeString(ModelDescription)
        dest.writeString(ModelNo)
        dest.writeString(ProductDescription)

        // A null list writes only the 0 marker. Otherwise the marker is followed by the size and
        // then each Product written inline with no per-item null marker, so an element that is
        // itself null cannot be written here. An empty list writes marker 1 and size 0 and reads
        // back as an empty list, not null.
        if(ProductDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ProductDetails.size)
            for (item in ProductDetails) {
                item.writeToParcel(dest, flags)
            }
        }
        if(ProductID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ProductID)
        }
        if(ProductOfflineID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ProductOfflineID)
        }
        // Written as a double and read back with readDouble, so the full double value is kept.
        if(ProductPurchaseCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ProductPurchaseCost)
        }
        if(ProductSkuID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ProductSkuID)
        }
        if(ProductSubCategoryID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ProductSubCategoryID)
        }
        // Nested object is written inline after the marker; ProductSubCategory.CREATOR on the read
        // side must consume exactly what its writeToParcel writes here.
        if(ProductSubcategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ProductSubcategory.writeToParcel(dest, flags)
        }
        dest.writeString(ProductUniqueID)
        dest.writeString(PurchaseCountry)
        dest.writeString(RAM)
        dest.writeString(RegistrationDate)
        if(RepairCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(RepairCount)
        }
        if(RequestUnderProcess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(RequestUnderProcess)
        }
        if(SalesChannelID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(SalesChannelID)
        }
        dest.writeString(SalesInvoiceNumber)
        if(ServiceLocationAppointmentID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ServiceLocationAppointmentID)
        }
        if(ServiceTypeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ServiceTypeID)
        }
        dest.writeString(SoftwareVersion)
        dest.writeString(StorageCapacity)
        dest.writeString(TagName)
        dest.writeString(UpdatedDate)
        if(VerificationStateID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(VerificationStateID)
        }
        dest.writeString(VerifiedByEngineer)
        dest.writeString(WarrantyDescription)
        dest.writeString(WarrantyTill)
        dest.writeString(WarrantyType)
        if(WhitelistedDevice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (WhitelistedDevice == true) 1 else 0)
        }
        dest.writeString(YearOfPurchase)
        // brand and product come last and are written inline the same way; their CREATORs are read
        // in this same order.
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
            product.writeToParcel(dest, flags)
        }
    }
}
