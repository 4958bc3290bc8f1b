/*
 * Holds one registered product record as parsed from JSON, plus a few display-only fields, and
 * moves it between Android components as a Parcelable. Gson fills the fields through the
 * SerializedName keys; the fields without an annotation are matched by their own names. The two
 * secondary constructors build placeholder records, and copy() clones a record field by field.
 * writeToParcel and createFromParcel form a pair: each value is written and read back in the same
 * position, so any field added, removed or reordered must change both at once.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import app.util.formatDateString

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.alrelio.threesixty.insurance.welravik.PlanProduct

import java.util.ArrayList

/**
 * Every field is a var so that the secondary constructors and copy() can assign after
 * construction. Only isModelUnverified is non-nullable, which is why it is the only flag written
 * to the parcel without a presence marker.
 */
data class ValidatedProduct(
    @SerializedName("QuanoLioID")
    var quanoLioId: Long?,
    @SerializedName("ConsumerID")
    var consumerId : Long?,
    @SerializedName("DateOfPurchase")
    var dateOfPurchase: String?,
    @SerializedName("ProductID")
    var productID: Int?,
    @SerializedName("product")
    var product: PlanProduct?,
    @SerializedName("BrandID")
    var brandID: Int?,
    @SerializedName("ProductSubCategory")
    var productSubCategory: String?,
    @SerializedName("ProductSubCategoryID")
    var productSubCategoryID : Int?,
    @SerializedName("FinishedGoodID")
    var finishedGoodId: Int?,
    @SerializedName("RAM")
    var ram: String?,
    @SerializedName("StorageCapacity")
    var storageCapacity : String?,
    @SerializedName("IsVerified")
    var isVerified: Boolean?,
    @SerializedName("ProductUniqueID")
    var productUniqueID: String?,
    @SerializedName("AlternateUniqueKey")
    var alternateUniqueKey: String? ,
    @SerializedName("SerialNo")
    var serialNumber: String?,
    @SerializedName("DownloadedDeviceUniqueKey")
    var downloadedDeviceUniqueKey: String?,
    @SerializedName("VerificationStateID")
    var verificationStateID: Int?,
    @SerializedName("WarrantyTill")
    var warrantyTill: String?,
    @SerializedName("IsUnderWarranty")
    var isUnderWarranty: Boolean?,
    @SerializedName("WarrantyType")
    var warrantyType: String?,
    @SerializedName("PurchaseCountry")
    var purchaseCountry: String?,
    @SerializedName("ProductPurchaseCost")
    var productPurchaseCost: Double?,
    @SerializedName("ProductSKUID")
    var productSkuId: Int?,
    @SerializedName("DateOfActivation")
    var dateOfActivation: String?,
    @SerializedName("ModelUnverified")
    var isModelUnverified: Boolean,
    @SerializedName("RegistrationDate")
    var registrationDate: String?,
    @SerializedName("RepairDate")
    var repairDate: String?,
    @SerializedName("ModelNo")
    var modelNo: String?,
    @SerializedName("ProductName")
    var productName: String?,
    @SerializedName("warrantyTillDate")
    var warrantyTillDate: String?,
    @SerializedName("estimatedPurchaseDate")
    var estimatedPurchaseDate : String?,
    @SerializedName("ProductDescription")
    var productDescription: String?,
    @SerializedName("warrantyStatus")
    var warrantyStatus: String?,
    @SerializedName("daysRemaining")
    var daysRemaining: Int?,
    @SerializedName("Device Invoice")
    var deviceInvoice : ArrayList<AttachFile>?,
    var warrantyEndDate : String?,
    @SerializedName("status_message")
    var statusMessage : String?,
    var isShowMessage : Boolean?,
    var isShowContact : Boolean? ,
    var headerText : String?,
    var warrantyDateOfPurchase : String?,
    var birthDate : String?
) : Parcelable {

    // Builds an empty record. Strings become "", numbers become 0, and booleans become false, so
    // these fields are not null. Only product and deviceInvoice stay null.
    constructor(): this(
        0L,
        0L,
        "",
        0,
        null,
        0,
        "",
        0,
        0,
        "",
        "",
        false,
        "",
        "",
        "",
        "",
        0,
        "",
        false,
        "",
        "",
        0.0,
        0,
        "",
        false,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        null,
        "",
        "",
        false,
        false,
        "",
        "",
        ""
    )

    // Builds a record used only for its message fields, with everything else set as in the empty
    // constructor. The parameter order differs from the primary one: headerText, statusMessage,
    // isShowContact, isShowMessage. Callers should pass these by name to avoid swapping the two
    // booleans.
    constructor(headerText: String? , statusMessage : String? , isShowContact: Boolean , isShowMessage: Boolean): this(
        0L,
        0L,
        "",
        0,
        null,
        0,
        "",
        0,
        0,
        "",
        "",
        false,
        "",
        "",
        "",
        "",
        0,
        "",
        false,
        "",
        "",
        0.0,
        0,
        "",
        false,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        null,
        "",
        statusMessage,
        isShowMessage,
        isShowContact,
        headerText,
        "",
        ""
    ) {
        // The primary constructor call above already passed these four values positionally, so
        // these assignments store the same values again.
        this.headerText = headerText
        this.statusMessage = statusMessage
        this.isShowContact = isShowContact
        this.isShowMessage = isShowMessage
    }

    // Formats the raw dateOfPurchase string with formatDateString. The context must be non-null,
    // because the !! throws a NullPointerException otherwise.
    fun getValidDateOfPurchase(context: Context?) : String? {
        return formatDateString(dateOfPurchase, context!!)
    }

    // Produces a new record by starting from the empty constructor and overwriting every field
    // with this record's value.
    fun copy() : ValidatedProduct {
        // Only the outer object is new. product and deviceInvoice are assigned by reference, so
        // changing the invoice list or the product in the copy also changes them in the original.
        return ValidatedProduct().also { `this` ->
            `this`.quanoLioId = quanoLioId
            `this`.consumerId = consumerId
            `this`.dateOfPurchase = dateOfPurchase
            `this`.productID = productID
            `this`.product = product
            `this`.brandID = brandID
            `this`.productSubCategory = productSubCategory
            `this`.productSubCategoryID = productSubCategoryID
            `this`.finishedGoodId = finishedGoodId
            `this`.ram = ram
            `this`.storageCapacity = storageCapacity
            `this`.isVerified = isVerified
            `this`.productUniqueID = productUniqueID
            `this`.alternateUniqueKey = alternateUniqueKey
            `this`.serialNumber = serialNumber
            `this`.downloadedDeviceUniqueKey = downloadedDeviceUniqueKey
            `this`.verificationStateID = verificationStateID
            `this`.warrantyTill = warrantyTill
            `this`.isUnderWarranty = isUnderWarranty
            `this`.warrantyType = warrantyType
            `this`.purchaseCountry = purchaseCountry
            `this`.productPurchaseCost = productPurchaseCost
            `this`.productSkuId = productSkuId
            `this`.dateOfActivation = dateOfActivation
            `this`.isModelUnverified = isModelUnverified
            `this`.registrationDate = registrationDate
            `this`.repairDate = repairDate
            `this`.modelNo = modelNo
            `this`.productName = productName
            `this`.warrantyTillDate = warrantyTillDate
            `this`.estimatedPurchaseDate = estimatedPurchaseDate
            `this`.productDescription = productDescription
            `this`.warrantyStatus = warrantyStatus
            `this`.daysRemaining = daysRemaining
            `this`.statusMessage = statusMessage
            `this`.isShowMessage = isShowMessage
            `this`.isShowContact = isShowContact
            `this`.headerText = headerText
            `this`.warrantyDateOfPurchase = warrantyDateOfPurchase
            `this`.deviceInvoice = deviceInvoice
            `this`.warrantyEndDate = warrantyEndDate
            `this`.birthDate = birthDate
        }
    }

    // Returns 0, so no special contents such as file descriptors are flagged for this parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For nullable numbers and booleans, the flag int comes first and the value is written
        // only when present. For example, quanoLioId = 42 writes 1 then 42L, while null writes
        // only 0. Strings go through writeString, which records null on its own, so they need no
        // flag.
        quanoLioId?.let { dest.writeInt(1) ; dest.writeLong( it ) } ?: run { dest.writeInt(0) }
        consumerId?.let { dest.writeInt(1) ; dest.writeLong( it ) } ?: run { dest.writeInt(0) }
        dest.writeString(dateOfPurchase)
        productID?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        // The nested product writes its own fields inline right after the flag. createFromParcel
        // reads them back through PlanProduct's Parcelable creator at the same position.
        product?.let { dest.writeInt(1) ; it.writeToParcel(dest , flags) } ?: run { dest.writeInt(0) }
        brandID?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        dest.writeString(productSubCategory)
        productSubCategoryID?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        finishedGoodId?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        dest.writeString(ram)
        dest.writeString(storageCapacity)
        // Nullable booleans take two ints, a presence flag and then 1 or 0. So true writes 1,1,
        // false writes 1,0, and null writes a single 0.
        isVerified?.let { dest.writeInt(1) ; dest.writeInt (if(it) 1 else 0 ) } ?: run { dest.writeInt(0) }
        dest.writeString(productUniqueID)
        dest.writeString(alternateUniqueKey)
        dest.writeString(serialNumber)
        dest.writeString(downloadedDeviceUniqueKey)
        verificationStateID?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        dest.writeString(warrantyTill)
        isUnderWarranty?.let { dest.writeInt(1) ; dest.writeInt (if(it) 1 else 0 ) } ?: run { dest.writeInt(0) }
        dest.writeString(warrantyType)
        dest.writeString(purchaseCountry)
        productPurchaseCost?.let { dest.writeInt(1) ; dest.writeDouble( it ) } ?: run { dest.writeInt(0) }
        productSkuId?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        dest.writeString(dateOfActivation)
        // Written as a single int with no presence flag, because this field cannot be null.
        dest.writeInt(if(isModelUnverified) 1 else 0)
        dest.writeString(registrationDate)
        dest.writeString(repairDate)
        dest.writeString(modelNo)
        dest.writeString(productName)
        dest.writeString(warrantyTillDate)
        dest.writeString(estimatedPurchaseDate)
        dest.writeString(productDescription)
        dest.writeString(warrantyStatus)
        daysRemaining?.let { dest.writeInt(1) ; dest.writeInt( it ) } ?: run { dest.writeInt(0) }
        // The list is written as a presence flag, then its size, then each AttachFile inline, with
        // no per-element null marker. Two files give 1, 2, file one, file two. An empty list
        // writes 1, 0 and reads back as an empty list, which stays distinct from null (a single
        // 0).
        deviceInvoice?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (attachFile in it)
                attachFile.writeToParcel(dest , flags)
        } ?: run { dest.writeInt(0) }
        dest.writeString(warrantyEndDate)
        dest.writeString(statusMessage)
        // Uses the same two-int scheme as isVerified. The reader decodes it with != 0, which gives
        // the same result as the explicit comparison used for isVerified.
        isShowMessage?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0 )
        } ?: run {
            dest.writeInt(0)
        }
        isShowContact?.let {
            dest.writeInt(1)
            dest.writeInt(if(it) 1 else 0 )
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(headerText)
        dest.writeString(warrantyDateOfPurchase)
        dest.writeString(birthDate)
    }
    // Android finds a parcel's creator through a static field named CREATOR. Naming the companion
    // object CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<ValidatedProduct>{
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site. The
         * reads therefore consume the parcel in exactly this sequence, which must mirror
         * writeToParcel one for one. Each flag check reads one int and then conditionally reads
         * the value. If that were reordered, every later field would shift and be misread.
         */
        override fun createFromParcel(parcel: Parcel)  = ValidatedProduct(
            quanoLioId = if(parcel.readInt() == 0) null else parcel.readLong(),
            consumerId = if(parcel.readInt() == 0) null else parcel.readLong(),
            dateOfPurchase = parcel.readString() ,
            productID = if(parcel.readInt() == 0) null else parcel.readInt() ,
            product = if(parcel.readInt() == 0) null else parcelableCreator<PlanProduct>().createFromParcel(parcel),
            brandID = if(parcel.readInt() == 0) null else parcel.readInt() ,
            productSubCategory = parcel.readString() ,
            productSubCategoryID = if(parcel.readInt() == 0) null else parcel.readInt(),
            finishedGoodId = if(parcel.readInt() == 0) null else parcel.readInt() ,
            ram = parcel.readString() ,
            storageCapacity = parcel.readString() ,
            isVerified = if(parcel.readInt() == 0) null else if(parcel.readInt() == 0) false else true,
            productUniqueID = parcel.readString(),
            alternateUniqueKey = parcel.readString() ,
            serialNumber = parcel.readString() ,
            downloadedDeviceUniqueKey = parcel.readString(),
            verificationStateID = if(parcel.readInt() == 0) null else parcel.readInt(),
            warrantyTill = parcel.readString() ,
            isUnderWarranty = if(parcel.readInt() == 0) null else if(parcel.readInt() == 0) false else true,
            warrantyType = parcel.readString() ,
            purchaseCountry = parcel.readString() ,
            productPurchaseCost = if(parcel.readInt() == 0) null else parcel.readDouble(),
            productSkuId = if(parcel.readInt() == 0) null else parcel.readInt() ,
            dateOfActivation = parcel.readString() ,
            isModelUnverified = (parcel.readInt() != 0),
            registrationDate = parcel.readString() ,
            repairDate = parcel.readString() ,
            modelNo = parcel.readString() ,
            productName = parcel.readString() ,
            warrantyTillDate = parcel.readString() ,
            estimatedPurchaseDate = parcel.readString() ,
            productDescription = parcel.readString() ,
            warrantyStatus = parcel.readString() ,
            daysRemaining = if(parcel.readInt() == 0) null else parcel.readInt(),
            deviceInvoice = if(parcel.readInt() == 0) null else {
                // The size read here is the count that writeToParcel stored right after the
                // presence flag.
                val size = parcel.readInt()
                val attachFiles = arrayListOf<AttachFile>()
                // Each element is rebuilt by AttachFile's creator, which consumes exactly the
                // bytes its writeToParcel produced. A size of 0 leaves the list empty.
                repeat(size) {
                    val attachFile = parcelableCreator<AttachFile>().createFromParcel(parcel)
                    attachFiles.add(attachFile)
                }
                attachFiles
            },
            warrantyEndDate = parcel.readString(),
            statusMessage = parcel.readString(),
            isShowMessage = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            isShowContact = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            headerText = parcel.readString(),
            warrantyDateOfPurchase = parcel.readString(),
            birthDate = parcel.readString()
        )
        /**
         * Supplies the typed array used when a whole array of these records is read from a parcel.
         * Its slots start as null until the parcel fills them.
         */
        override fun newArray(size: Int) = arrayOfNulls<ValidatedProduct>(size)

    }

}
