/*
 * A device record mapped from JSON through Gson's SerializedName keys and passed between Android
 * components as a Parcelable. Its helpers check IMEI and serial input and pick display values.
 * Each helper looks first at the record's own fields or productConfig, then at the nested product
 * and its config, then at fixed defaults. Parcel writing in writeToParcel and reading in the
 * Parcel constructor form one format, so both must handle the same fields in the same order. The
 * data class copy is shallow, so any nested objects are shared between copies.
 */
package com.alrelio.threesixty.data.models

import alrelio.base.sdk.common.constants.VALID_IMEI_LENGTHS
import kotlinx.parcelize.parcelableCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import app.util.AppUtils
import app.util.DateUtils

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * The ID and number fields default to 0, not null, deviceStateID defaults to 1, and the strings
 * default to empty. The fallback getters below therefore reach the nested objects only when a
 * field has been set to null explicitly, for example by a JSON null or a parcel null flag.
 */
data class QuanoLio(

    @SerializedName("QuanoLioID")
    var quanoLioID: Long? = 0,

    @SerializedName("ConsumerID")
    var consumerID: Long? = 0,

    @SerializedName("BrandID")
    var brandID: Int? = 0,

    @SerializedName("FinishedGoodID")
    var finishedGoodID: Int? = 0,

    @SerializedName("ProductID")
    var productID: Int? = 0,

    @SerializedName("ProductSubCategoryID")
    var productSubCategoryID: Int? = 0,

    @SerializedName("TagName")
    var tagName: String? = "",

    @SerializedName("ProductName")
    var productName: String? = "",

    @SerializedName("ModelNo")
    var modelNo: String? = "",

    @SerializedName("ProductUniqueID")
    var productUniqueID: String? = "",

    @SerializedName("DownloadedDeviceUniqueKey")
    var downloadedDeviceUniqueKey: String? = "",

    @SerializedName("AlternateUniqueKey")
    var alternateUniqueKey: String? = "",

    @SerializedName("StorageCapacity")
    var storageCapacity: String? = "",

    @SerializedName("YearOfPurchase")
    var yearOfPurchase: String? = "",

    @SerializedName("WarrantyTill")
    var warrantyTill: String? = "",

    @SerializedName("DateOfPurchase")
    var dateOfPurchase: String? = "",

    @SerializedName("ProductPurchaseCost")
    var productPurchaseCost: String? = "",

    @SerializedName("IsUnderWarranty")
    var isUnderWarranty: Boolean? = false,

    @SerializedName("IsVerified")
    var isVerified: Boolean? = false,

    @SerializedName("VerifiedByEngineer")
    var verifiedByEngineer: Int? = 0,

    @SerializedName("ConsumerServiceRequestID")
    var consumerServiceRequestID: Int? = 0,

    @SerializedName("DeviceStateID")
    var deviceStateID: Int? = 1,

    @SerializedName("ServiceLocationAppointmentID")
    private var serviceLocationAppointmentID: Int? = 0,

    @SerializedName("RepairCount")
    private var repairCount: Int? = 0,

    @SerializedName("IsActive")
    var isActive: Boolean? = false,

    @SerializedName("IsAppDownlodedDevice")
    var isAppDownlodedDevice: Boolean? = false,

    @SerializedName("IsEnterprise")
    private var isEnterprise: Boolean? = false,

    @SerializedName("CreatedDate")
    var createdDate: String? = "",

    @SerializedName("UpdatedDate")
    private var updatedDate: String? = "",

    @SerializedName("ModelUnverified")
    var unverifiedModel: Boolean? = false,

    var brand: Brand? = null,
    var product: Product? = null,
    @SerializedName("ProductSubcategory") var productSubcategory: ProductSubCategory? = null,
    private var deviceState: DeviceState? = null,
    @SerializedName("productConfig")
    var productConfig: ProductConfig? = null,
    @SerializedName("ConsumerServiceRequest")
    var consumerServiceRequest: ConsumerServiceRequest? = null,

    @SerializedName("DateOfActivation")
    var dateOfActivation: String? = "",
    @SerializedName("WarrantyCheckValid")
    var warrantyCheckValid: Boolean? = false,
    @SerializedName("WarrantyCheckDetails")
    var warrantyCheckDetails: WarrantyCheckDetails? = null,
    @SerializedName("WarrantyType")
    var warrantyType: String? = "",

    @SerializedName("ProductPurchaseCountry")
    var productPurchaseCountry: String? = "",

    @SerializedName("RegistrationDate")
    var registrationDate: String? = "",
    @SerializedName("VerificationStateID")
    var verificationStateID: Int? = 0,

    @SerializedName("WarrantyDateOfPurchase")
    var warrantyDateOfPurchase: String? = "",
    @SerializedName("RAM")
    var RAM: String? = "",

    @SerializedName("isAppleBrandID")
    var isAppleBrandID: Boolean? = false,

    @SerializedName("Device Invoice")
    var deviceInvoice: List<AttachFile>? = null,

    @SerializedName("HeaderText") var headerText: String? = null,

    @SerializedName("status_message")
    var statusMessage: String? = "",

    var showMessage:Boolean? = false,

    var showContact:Boolean? = false,

    @SerializedName("quanoLioAttribute")
    var quanoLioAttribute:QuanoLioAttribute? = null


) : Parcelable {

    // Reads arguments positionally in exactly the order writeToParcel writes them. Each nullable
    // number or Boolean is preceded by an int flag: 0 means null and nothing more follows, any
    // other value means the value follows. Booleans travel as 1 or 0. For example, quanoLioID 42
    // is read back from the pair 1, 42L, while a null is read from a single 0. Strings carry their
    // own null marker through readString, so they have no flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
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
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Brand.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductSubCategory.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else DeviceState.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ProductConfig.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ConsumerServiceRequest.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else WarrantyCheckDetails.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else mutableListOf<AttachFile>().apply {
            // The list arrives as a presence flag, then a count, then that many elements. A stored
            // empty list comes back as an empty list (flag 1, count 0), not as null.
            repeat(parcel.readInt()) {
                // parcelableCreator from kotlinx.parcelize returns the Parcelable.Creator of
                // AttachFile. Each element is read with it directly after the count.
                add(parcelableCreator<AttachFile>().createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<QuanoLioAttribute>().createFromParcel(parcel),
    ) {
    }

    // copy() is a shallow data-class copy. Brand, product, the configs and the deviceInvoice list
    // stay shared with the original, so changing a nested object through the clone also changes it
    // in the source.
    fun cloneObject() : QuanoLio {
        return this.copy();
    }

    // Own config first, then the product's config, else the standard IMEI lengths
    private fun getValidIMEILengths(): IntArray {
        // The elvis operator falls through only on null. A config that gives an empty array
        // returns that empty array, and each caller handles the empty case itself.
        return this.productConfig?.validIMEILength ?: (this.product?.productConfig?.validIMEILength
            ?: VALID_IMEI_LENGTHS)
    }

    // A null imei is always invalid. An empty imei returns the negation of ignoreEmpty, so passing
    // true rejects an empty string and passing false accepts it.
    fun isValidIMEI(imei: String?, ignoreEmpty: Boolean): Boolean {
        if (imei == null)
            return false

        return if (imei.isEmpty())
            !ignoreEmpty
        else
            imei.startsWith(this.productConfig?.IMEIShouldStartWith
                ?: this.product?.productConfig?.IMEIShouldStartWith ?: "") &&
                isValidIMEILength(imei) && AppUtils.isValidImei(
                imei
            )
    }

    // Null and empty values are handled as in isValidIMEI. A non-empty serial needs at least six
    // characters: "ABC12" (5) fails and "ABC123" (6) passes.
    fun isValidSerial(serial: String?, ignoreEmpty: Boolean): Boolean {
        if (serial == null)
            return false

        return if (serial.isEmpty())
            !ignoreEmpty
        else
            serial.length > 5
    }

    private fun isValidIMEILength(imei: String): Boolean {
        var ilist: List<Int> = this.getValidIMEILengths().asList()
        // ifEmpty covers a config that supplies an empty array, so the standard VALID_IMEI_LENGTHS
        // apply instead of rejecting every length. For example, a config of [15, 16] with a
        // 16-character imei gives true.
        ilist = ilist.ifEmpty { VALID_IMEI_LENGTHS.asList() }

        return ilist.contains(imei.length)

    }

    // Returns the first entry in listed order, not the largest: [16, 15] gives 16 and [15, 16]
    // gives 15. An empty resolved array gives 16 directly, without the VALID_IMEI_LENGTHS fallback
    // that isValidIMEILength uses.
    val maxValidIMEILength: Int
        get() {
            var ilist: List<Int> = this.getValidIMEILengths().asList()
            return if (ilist.isEmpty())
                16
            else
                ilist.first()
        }

    // Prefers the top-level productID. The nested product's ID is used only when productID is
    // null, not when it is 0.
    val productId: Int?
        get() {
            return this.productID ?: this.product?.productID
        }

    // The name is resolved in this order: the nested product's name, the record's own productName,
    // the subcategory name, the model number, then "". Only null moves down the chain. An empty
    // productName is returned as "" even if a subcategory name exists.
    val quanoLioName: String
        get() {
            return this.product?.productName ?: this.productName
            ?: this.productSubcategory?.productSubCategory ?: this.modelNo ?: ""
        }

    // The subcategory ID is resolved own-then-product, and 0 is passed when both are null. The URL
    // itself comes from AppUtils.subcategoryImageUrl.
    val quanoLioImageUrl: String
        get() {
            return AppUtils
                .subcategoryImageUrl(this.productSubCategoryID
                    ?: this.product?.productSubCategoryID
                    ?: 0)
        }

    // All three checks must hold. First, productUniqueID passes isValidIMEI with ignoreEmpty true,
    // so an empty ID fails. Second, dateOfPurchase is non-empty. Third, converting it from
    // yyyy-MM-dd to dd-MM-yyyy gives a non-empty string. The short-circuit && reaches the !! only
    // after isNullOrEmpty has returned false.
    fun hasValidInfo(context: Context): Boolean {
        return this.isValidIMEI(this.productUniqueID, true)
                && !this.dateOfPurchase.isNullOrEmpty() &&
                DateUtils.formatDate(
                    date = this.dateOfPurchase!!,
                    fromFormat = "yyyy-MM-dd",
                    toFormat = "dd-MM-yyyy",
                    context = context
                ).isNotEmpty()
    }

    // Same resolution rule as productId: the nested brand's ID is used only when brandID is null.
    val brandId: Int?
        get() {
            return this.brandID ?: this.brand?.brandID
        }

    // Only the record's own productConfig is consulted, never the product's config. When that
    // config is missing, or isSerializedProduct is null or false, the value comes from
    // quanoLioAttribute.attributeValue. Either branch gives "" rather than null.
    val productUniqueId: String
        get() {
            val isSerialized: Boolean? = this.productConfig?.isSerializedProduct
            if (isSerialized != null && isSerialized)
                return this.productUniqueID ?: ""
            else
                return this.quanoLioAttribute?.attributeValue ?: ""
        }

    // A hide flag of true in either config hides the model number. Missing configs or null flags
    // count as not hidden.
    val isShowModelNumber: Boolean
        get() {
            val hideModelNumber = this.product?.productConfig?.hideModelNumber == true
                    || this.productConfig?.hideModelNumber == true
            return !hideModelNumber
        }

    // Either config saying true is enough. Null configs or null flags count as false.
    val isInvoiceRequired: Boolean
        get() {
            return this.product?.productConfig?.isInvoiceRequired == true
                    || this.productConfig?.isInvoiceRequired == true
        }

    // The write order here must match the argument order read by the Parcel constructor, which in
    // turn must match the primary constructor's parameter order. A new field has to be added at
    // the same position in all three, or every later value is read into the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable primitives are written as a flag followed by the value: 0 alone for null, or 1
        // then the value.
        if (quanoLioID == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(quanoLioID!!)
        }
        if (consumerID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(consumerID!!)
        }
        if (brandID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(brandID!!)
        }
        if (finishedGoodID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(finishedGoodID!!)
        }
        if (productID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(productID!!)
        }
        if (productSubCategoryID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(productSubCategoryID!!)
        }
        // Strings are written without a flag because writeString and readString already encode
        // null.
        parcel.writeString(tagName)
        parcel.writeString(productName)
        parcel.writeString(modelNo)
        parcel.writeString(productUniqueID)
        parcel.writeString(downloadedDeviceUniqueKey)
        parcel.writeString(alternateUniqueKey)
        parcel.writeString(storageCapacity)
        parcel.writeString(yearOfPurchase)
        parcel.writeString(warrantyTill)
        parcel.writeString(dateOfPurchase)
        parcel.writeString(productPurchaseCost)
        if (isUnderWarranty == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnderWarranty!!) 1 else 0)
        }
        if (isVerified == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerified!!) 1 else 0)
        }
        if (verifiedByEngineer == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(verifiedByEngineer!!)
        }
        if (consumerServiceRequestID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(consumerServiceRequestID!!)
        }
        if (deviceStateID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(deviceStateID!!)
        }
        // Private fields are also written, so they survive a parcel round trip even though they
        // cannot be read from outside the class.
        if (serviceLocationAppointmentID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(serviceLocationAppointmentID!!)
        }
        if (repairCount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(repairCount!!)
        }
        if (isActive == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isActive!!) 1 else 0)
        }
        if (isAppDownlodedDevice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppDownlodedDevice!!) 1 else 0)
        }
        if (isEnterprise == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnterprise!!) 1 else 0)
        }
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        if (unverifiedModel == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (unverifiedModel!!) 1 else 0)
        }
        // Nested Parcelables are written inline through their own writeToParcel and read back
        // through their CREATOR. Each nested format must therefore stay consistent with its own
        // reader too.
        if (brand == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            brand!!.writeToParcel(parcel, flags)
        }
        if (product == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, flags)
        }
        if (productSubcategory == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            productSubcategory!!.writeToParcel(parcel, flags)
        }
        if (deviceState == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            deviceState!!.writeToParcel(parcel, flags)
        }
        if (productConfig == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            productConfig!!.writeToParcel(parcel, flags)
        }
        if (consumerServiceRequest == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            consumerServiceRequest!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(dateOfActivation)
        if (warrantyCheckValid == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (warrantyCheckValid!!) 1 else 0)
        }
        if (warrantyCheckDetails == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            warrantyCheckDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(warrantyType)
        parcel.writeString(productPurchaseCountry)
        parcel.writeString(registrationDate)
        if (verificationStateID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(verificationStateID!!)
        }
        parcel.writeString(warrantyDateOfPurchase)
        parcel.writeString(RAM)
        if (isAppleBrandID == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isAppleBrandID!!) 1 else 0)
        }
        if (deviceInvoice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count is written before the elements so that the reading side knows how many
            // AttachFile entries to consume.
            parcel.writeInt(deviceInvoice!!.size)
            deviceInvoice!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(headerText)
        parcel.writeString(statusMessage)
        if (showMessage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showMessage!!) 1 else 0)
        }
        if (showContact == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (showContact!!) 1 else 0)
        }
        // This is the last field written. It must remain the last one read, or the stream is
        // misaligned.
        if (quanoLioAttribute == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            quanoLioAttribute!!.writeToParcel(parcel, flags)
        }


    }


    // 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion object is named CREATOR, the name Android looks up to rebuild a Parcelable.
    // createFromParcel hands the parcel to the Parcel constructor, and newArray returns an array
    // of nulls of the requested size.
    companion object CREATOR : Parcelable.Creator<QuanoLio> {
        override fun createFromParcel(parcel: Parcel): QuanoLio {
            return QuanoLio(parcel)
        }

        override fun newArray(size: Int): Array<QuanoLio?> {
            return arrayOfNulls(size)
        }
    }
}
