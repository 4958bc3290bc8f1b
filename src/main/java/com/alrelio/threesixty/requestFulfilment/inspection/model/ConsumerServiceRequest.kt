/*
 * Models one consumer service request as Gson decodes it from JSON and as it travels between
 * Android components inside a Parcel. The helpers read its nullable fields with fallbacks: first
 * the flat id or phone number, then the one inside the nested consumer or quanoLio, and status
 * lookups that scan the logs list. writeToParcel and CREATOR.createFromParcel share one fixed
 * field sequence, the primary constructor's order, and put a 0/1 presence int before each nullable
 * non-string value. A field added or moved must therefore change the constructor, the no-arg
 * constructor, the writer and the reader together. equals and hashCode rest only on
 * consumerServiceRequestID.
 */
package com.alrelio.threesixty.requestFulfilment.inspection.model

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import com.alrelio.threesixty.data.models.Action
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.Issue

data class ConsumerServiceRequest(
    @SerializedName("ConsumerServiceRequestID") var consumerServiceRequestID: Int?,
    @SerializedName("ConsumerID") var consumerID: Long?,
    @SerializedName("quanoLio") var quanoLio: QuanoLio?,
    @SerializedName("QuanoLioID") var quanoLioID: Long?,
    @SerializedName("ProductID") var productID: Int?,
    @SerializedName("returnFlow") var returnFlow: ReturnFlow?,
    @SerializedName("BrandID") var brandID: Int?,
    @SerializedName("ProductSubCategoryID") var productSubCategoryID: Int?,
    @SerializedName("ServiceRequestType") var serviceRequestType: String?,
    @SerializedName("noAddress") var noAddress: Boolean?,
    @SerializedName("walkin") var walkin: Boolean?,
    @SerializedName("IsWarrantyApplicable") @get:JvmName("getIsWarrantyApplicable") var isWarrantyApplicable: Boolean?,
    @SerializedName("ServiceTypeID") var serviceTypeID: Int?,
    @SerializedName("PartnerServiceLocationID") var partnerServiceLocationID: Int?,
    @SerializedName("PartnerID") var partnerID: Int?,
    @SerializedName("Status") var status: String?,
    @SerializedName("ScheduledDateTime") var scheduledDateTime: String?,
    @SerializedName("ScheduledFromTime") var scheduledFromTime: String?,
    @SerializedName("ScheduledToTime") var scheduledToTime: String?,
    @SerializedName("UpdatedDate") var updatedDate: String?,
    @SerializedName("CreatedDate") var createdDate: String?,
    @SerializedName("servicelocation") var servicelocation: ServiceLocation?,
    @SerializedName("servicetype") var servicetype: ServiceType?,
    @SerializedName("ReferenceID") var referenceId: String?,
    @SerializedName("Name") var name: String?,
    @SerializedName("ProductName") var productName: String?,
    @SerializedName("MobileNo") var mobileNo: String?,
    @SerializedName("ElsDocuments") var elsDocuments: List<AttachFile>?,
    @SerializedName("Documents") var documents: List<AttachFile>?,
    var consumer: Consumer?,
    @SerializedName("logs") var logs: List<Logs>?,
    @SerializedName("checklist") var checklist: List<String>?,
    @SerializedName("issues") var issue: List<Issue>?,
    @SerializedName("ProductUniqueID") var productUniqueId: String?,
    @SerializedName("AlternateUniqueKey") var alternateUniqueKey: String?,
    @SerializedName("Token") var token: String?,
    @SerializedName("SalesChannelName") var salesChanelName: String?,
    @SerializedName("lossDateTime") var lossDateTime: String?,
    @SerializedName("SalesChannelID") var salesChanelId: String?,
    @SerializedName("WarrantyReason") var warrantyReason: String?,
    @SerializedName("IsUnderWarranty") var isUnderWarranty: Boolean?,
    @SerializedName("RequestStateID") var requestStateID: Int?,
    @SerializedName("TokenID") var tokenID: Long?,
    @SerializedName("AppointmentType") var appointmentType: AppointmentType?,
    @SerializedName("IsAlreadyAssigned") var isAlreadyAssigned: Boolean?,
    @SerializedName("ExternalReservationID") var externalReservationID: Int?,
    @SerializedName("CheckInType") var checkInType: String?,
    @SerializedName("Actions") var actions: List<Action>?,
    @SerializedName("charges") var charges: List<Charge>?,
    @SerializedName("ConsumerAmount") var consumerAmount: String?,
    @SerializedName("TotalBilledAmount") var totalBilledAmount: String?,
    @SerializedName("InvoiceNumber") var invoiceNumber: String?,
    @SerializedName("InvoiceUrl") var invoiceUrl: String?,
    @SerializedName("PouchNumber") var pouchNumber: String?,
    @SerializedName("OldProductUniqueID") var oldProductUniqueID: String?,
    @SerializedName("OldAlternateUniqueKey") var oldAlternateUniqueKey: String?,
    @SerializedName("oldSerialNumber") var oldSerialNumber: String?,
    @SerializedName("lastDisplayInfo") var displayInfo: DisplayInfo?,
    @SerializedName("Rating") var rating: Int?,
    @SerializedName("IsRequestOriginJP") var isRequestOriginJP: Boolean?,
    @SerializedName("InvoiceGeneratedDate") var invoiceGeneratedDate: String?,
    @SerializedName("DOAStatus") var doaStatus: String?,
    @SerializedName("engineer") var engineer: ServiceEngineer?,
    @SerializedName("Description") var description: String?,
    @SerializedName("Address") var address: String?,
    @SerializedName("Landmark") var landmark: String?,
    @SerializedName("Lat") var lat: String?,
    @SerializedName("Lng") var lng: String?,
    @SerializedName("Zipcode") var zipCode: String?,
    @SerializedName("ConsumerFavouriteLocationID") var consumerFavoriteLocationID: Int?,
    @SerializedName("slipUrl") var slipUrl: List<SlipUrl?>?,
    @SerializedName("allowReceivePayment") var allowReceivePayment: Boolean?,
    @SerializedName("showGenerateInvoiceButton") var showGenerateInvoiceButton: Boolean?,
    @SerializedName("consumerServiceRequestFeedback") var consumerServiceRequestFeedback: List<ConsumerServiceRequestFeedback>?,
    @SerializedName("ShowHandOver") var showHandOver: Boolean?,
    @SerializedName("ShowHandOverTo") var showHandOverTo: Int?,
    @SerializedName("DeviceReturnTo") var deviceReturnTo: List<DeviceReturnTo>?,
    var isEnableCCEAdvance: Boolean?,
    @SerializedName("IsQcPresent") var IsQcPresent: Boolean?,
    @SerializedName("IsNonPartner") var isNonPartner: Int?,
    @SerializedName("isDataMasked") var isDataMasked: Boolean?,
    var checkFM: Boolean?,
    var showFMPopup: Boolean?,
    @SerializedName("isStaticNonSerializedProduct") var isStaticNonSerializedProduct: Boolean?,
    @SerializedName("isUnDiagnosable") var isUndiagnosable: Boolean?,
    @SerializedName("State") var state: String?,
    @SerializedName("City") var city: String?,
    @SerializedName("StateID") var stateId: Int?
) : Parcelable {
    // The arguments are positional and must follow the primary constructor's parameter order
    // exactly. consumerID and stateId default to -1, the other numeric ids to 0, strings to "" and
    // lists to empty. consumer, quanoLio and the other nested objects stay null.
    constructor() : this(
        0,
        -1,
        null,
        0,
        0,
        null,
        0,
        0,
        "",
        false,
        false,
        false,
        0,
        0,
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        null,
        null,
        "",
        "",
        "",
        "",
        emptyList(),
        emptyList(),
        null,
        emptyList(),
        emptyList(),
        emptyList(),
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        false,
        0,
        0,
        null,
        false,
        0,
        "",
        emptyList(),
        emptyList(),
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        null,
        0,
        false,
        "",
        "",
        null,
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        emptyList(),
        false,
        false,
        emptyList(),
        false,
        0,
        emptyList(),
        false,
        false,
        0,
        false,
        false,
        false,
        false,
        false,
        "",
        "",
        -1
    )

    // Two requests compare equal when their consumerServiceRequestID values match, whatever their
    // other fields hold. Two requests whose ids are both null are therefore also equal.
    override fun equals(other: Any?): Boolean {
        // A null other fails this is-check and falls through to super.equals, so null is never
        // equal.
        if (other is ConsumerServiceRequest) {
            // consumerServiceRequestID is a var, so it must not change while the object is a
            // HashMap key or a HashSet element; otherwise the object stays in the bucket of its
            // old hash and lookups miss it.
            return this.consumerServiceRequestID == other.consumerServiceRequestID
        }
        // Any.equals compares references, and an object of another type can never be this
        // instance, so this branch yields false.
        return super.equals(other)

    }

    // Consistent with equals: only consumerServiceRequestID contributes.
    override fun hashCode(): Int = consumerServiceRequestID?.hashCode() ?: 0

    // True as soon as one Action has hasDeviceSwapAction exactly true. A null flag counts as
    // false, and a null actions list gives false rather than null.
    fun hasDeviceSwapAction() = actions?.any { it.hasDeviceSwapAction == true } ?: false

    // Also true when there is no quanoLio at all, so a missing product is treated like a
    // missing purchase date.
    fun isDateOfPurchaseNullOrEmpty() = (quanoLio?.dateOfPurchase)?.isNullOrEmpty() ?: true

    // Matches case-sensitively and stops at the first hit, so "Service accepted" matches only that
    // exact spelling and not "service accepted". A null logs list gives false.
    fun hasGivenLog(logStatus: String): Boolean {
        logs?.forEach {
            // Logs with a null or empty status are skipped, so passing an empty logStatus never
            // matches anything.
            if (!it.status.isNullOrEmpty() && it.status == logStatus) {
                return true
            }
        }
        return false
    }

    // The parameter named logs hides the logs property inside this body, so the loop walks the
    // given statuses while hasGivenLog still scans the property. Example: with log statuses
    // ["Device received"], passing ["Service accepted", "Device received"] misses on the first
    // status and returns true on the second. An empty array returns false, and each status rescans
    // the whole list.
    fun containsAnyLog(logs: Array<out String>): Boolean {
        logs.forEach { logStatus ->
            if (hasGivenLog(logStatus)) {
                return true
            }
        }
        return false
    }

    // Unlike hasGivenLog, this compares ignoring case, so "device received" finds a log whose
    // status is "Device received". It yields the name of the first matching log. It yields "" when
    // logs is null, when nothing matches, or when the match has a null name.
    fun getGivenStatusCCName(status: String): String {
        // apply is inline, so the return inside it leaves getGivenStatusCCName directly. The final
        // return "" runs only when logs is null.
        logs?.apply {
            return find { it.status.equals(
                status,
                true
            ) }?.name
                ?: ""
        }
        return ""
    }

    // Uses the "Device received" log's name when that status comes first in list order, after
    // "Device Details Updated" entries are skipped. Otherwise it uses the "Service accepted" log's
    // name. Example: statuses ["Device Details Updated", "Device received", "Service accepted"]
    // give getFirstLog() = "Device received" and so that log's name. Statuses ["Service accepted",
    // "Device received"] give the "Service accepted" log's name. Either branch returns "" when the
    // chosen log is absent.
    fun getJobSheetCCName(): String =
        if (getFirstLog().equals("Device received", true)) {
            getGivenStatusCCName("Device received")
        } else {
            getGivenStatusCCName("Service accepted")
        }

    // Returns the status of the first log, in list order, whose status is not exactly "Device
    // Details Updated"; the filter is case-sensitive. A log with a null status passes the filter,
    // so if it comes first the result is "" even when later logs have a status. The firstLog
    // property re-exposes this. Its JVM getter is named firstLogStatus because a getter called
    // getFirstLog would clash with this method's signature.
    fun getFirstLog(): String = run {
        this.logs?.firstOrNull { it.status != "Device Details Updated" }?.status ?: ""
    }

    // Either the flat consumerID or the nested consumer's id is enough.
    fun hasConsumer(): Boolean = consumerID != null || consumer?.consumerID != null

    // Prefers the request's own mobileNo, then the nested consumer's, and returns "" when both are
    // null, empty or whitespace only. Example: mobileNo "  " with consumer.mobileNo "98765" yields
    // "98765". The !! are needed because these are mutable properties, which Kotlin will not
    // smart-cast after the null check.
    fun getValidPrimaryPhoneNo(): String = run {
        if (mobileNo.isNullOrEmpty().not() && mobileNo?.isNotBlank() == true) {
            //mobileNo
            mobileNo!!
        } else if (consumer?.mobileNo.isNullOrEmpty().not() && consumer?.mobileNo?.isNotBlank() == true) {
            //mobileNo
            consumer?.mobileNo!!
        } else {
            //return empty
            ""
        }
    }

    // The flat quanoLioID wins and the nested quanoLio's id is the fallback. 0 is returned when
    // neither is set, so callers cannot tell a missing id from a real 0.
    fun getValidQuanoLioId() = quanoLioID ?: quanoLio?.quanoLioID ?: 0

    /** getFirstLog() under the property name Kotlin callers read. */
    @get:JvmName("firstLogStatus") val firstLog: String get() = getFirstLog()

    // False when quanoLio or its flag is null.
    fun isAppleBrandID() = quanoLio?.isAppleBrandID ?: false

    // The flat consumerID is preferred. Returns 0 when neither is set, which callers cannot tell
    // apart from a real 0.
    fun getConsumerId() = consumerID ?: consumer?.consumerID ?: 0

    // A missing quanoLio, productConfig or flag all default to true, so a request with no product
    // data is treated as eligible.
    fun isEligibleForDiagnosis(): Boolean = quanoLio?.productConfig?.eligibleForDiagnosis ?: true

    // Defaults to true on the same missing data, unlike isAppleBrandID, which defaults to false.
    fun isSerializedProduct(): Boolean =
        quanoLio?.productConfig?.isSerializedProduct ?: true

    // Builds a new list on each call, in the order request mobileNo, consumer mobileNo, consumer
    // altMobileNo. It skips null, empty and whitespace-only values and any number already added.
    // Duplicates are found by exact string equality, so "98765" and " 98765" both stay. Example:
    // mobileNo "111", consumer.mobileNo "111" and altMobileNo "222" give ["111", "222"]; nothing
    // usable gives an empty list. The list holds at most three entries.
    fun getAllValidPhoneNos(): MutableList<String> {
        val allPhoneNos: MutableList<String> = mutableListOf()
        // The first number needs no duplicate check because the list is still empty here.
        mobileNo?.let {
            if (it.isNotEmpty() && it.isNotBlank()/* Check for Blank && Empty in Kotlin */) {
                allPhoneNos.add(it)
            }
        }
        consumer?.let { consumer ->
            consumer.mobileNo?.takeIf { it.isNotEmpty() && it.isNotBlank() }?.apply {
                if (!allPhoneNos.contains(this)) {
                    allPhoneNos.add(this)
                }

            }
            consumer.altMobileNo?.takeIf { it.isNotEmpty() && it.isNotBlank() }?.apply {
                if (!allPhoneNos.contains(this)) {
                    allPhoneNos.add(this)
                }

            }
        }
        return allPhoneNos
    }

    // Writes fields in the primary constructor's order, which createFromParcel reads back by
    // position. The Parcel holds no field names, so one skipped or reordered write shifts every
    // later read. Nullable ids, flags and nested objects get a presence int first: 0 alone for
    // null, or 1 followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {

            // Example: an id of 42 is written as 1 then 42, and a null id as a single 0.
            if (consumerServiceRequestID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(consumerServiceRequestID!!)
            }
            if (consumerID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(consumerID!!)
            }
            // Nested objects are written inline through their own writeToParcel, not
            // writeParcelable. No class name is stored, so the reader must call the matching
            // CREATOR directly.
            if (quanoLio == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quanoLio!!.writeToParcel(dest, flags)
            }
            if (quanoLioID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(quanoLioID!!)
            }
            if (productID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productID!!)
            }
            if (returnFlow == null) {
                writeInt(0)
            } else {
                writeInt(1)
                returnFlow!!.writeToParcel(dest, flags)
            }
            if (brandID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(brandID!!)
            }
            if (productSubCategoryID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productSubCategoryID!!)
            }
            // Strings go through writeString with no presence flag, because Parcel records null
            // strings itself and readString returns them as null.
            writeString(serviceRequestType)
            if (noAddress == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Booleans become ints after the presence flag: true is 1 and false is 0. A false
                // value therefore takes the two ints 1, 0.
                writeInt((if (noAddress!!) 1 else 0))
            }
            if (walkin == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (walkin!!) 1 else 0))
            }
            if (isWarrantyApplicable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isWarrantyApplicable!!) 1 else 0))
            }
            if (serviceTypeID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(serviceTypeID!!)
            }
            if (partnerServiceLocationID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(partnerServiceLocationID!!)
            }
            if (partnerID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(partnerID!!)
            }
            writeString(status)
            writeString(scheduledDateTime)
            writeString(scheduledFromTime)
            writeString(scheduledToTime)
            writeString(updatedDate)
            writeString(createdDate)
            if (servicelocation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                servicelocation!!.writeToParcel(dest, flags)
            }
            if (servicetype == null) {
                writeInt(0)
            } else {
                writeInt(1)
                servicetype!!.writeToParcel(dest, flags)
            }
            writeString(referenceId)
            writeString(name)
            writeString(productName)
            writeString(mobileNo)
            if (elsDocuments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Lists are written as a presence flag, then the size, then each element's own
                // fields, with no flag per element. An empty list is written as 1, 0 and comes
                // back as an empty list. Null is a single 0 and comes back as null.
                writeInt(elsDocuments!!.size)
                for (atomt in elsDocuments!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            if (documents == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(documents!!.size)
                for (atomt in documents!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            // consumer is parceled here even though it has no @SerializedName.
            if (consumer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                consumer!!.writeToParcel(dest, flags)
            }
            if (logs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(logs!!.size)
                for (atomt in logs!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            // writeStringList stores its own length and null marker, so checklist needs no
            // presence flag and pairs with createStringArrayList.
            writeStringList(checklist)
            if (issue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(issue!!.size)
                for (atomt in issue!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            writeString(productUniqueId)
            writeString(alternateUniqueKey)
            writeString(token)
            writeString(salesChanelName)
            writeString(lossDateTime)
            writeString(salesChanelId)
            writeString(warrantyReason)
            if (isUnderWarranty == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isUnderWarranty!!) 1 else 0))
            }
            if (requestStateID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(requestStateID!!)
            }
            if (tokenID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(tokenID!!)
            }
            if (appointmentType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                appointmentType!!.writeToParcel(dest, flags)
            }
            if (isAlreadyAssigned == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isAlreadyAssigned!!) 1 else 0))
            }
            if (externalReservationID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(externalReservationID!!)
            }
            writeString(checkInType)
            if (actions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(actions!!.size)
                for (atomt in actions!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            if (charges == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(charges!!.size)
                for (atomt in charges!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            writeString(consumerAmount)
            writeString(totalBilledAmount)
            writeString(invoiceNumber)
            writeString(invoiceUrl)
            writeString(pouchNumber)
            writeString(oldProductUniqueID)
            writeString(oldAlternateUniqueKey)
            writeString(oldSerialNumber)
            if (displayInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                displayInfo!!.writeToParcel(dest, flags)
            }
            if (rating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rating!!)
            }
            if (isRequestOriginJP == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isRequestOriginJP!!) 1 else 0))
            }
            writeString(invoiceGeneratedDate)
            writeString(doaStatus)
            if (engineer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                engineer!!.writeToParcel(dest, flags)
            }
            writeString(description)
            writeString(address)
            writeString(landmark)
            writeString(lat)
            writeString(lng)
            writeString(zipCode)
            if (consumerFavoriteLocationID == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(consumerFavoriteLocationID!!)
            }
            if (slipUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(slipUrl!!.size)
                for (atomt in slipUrl!!) {
                    // slipUrl is the only list whose elements may be null, so each element carries
                    // its own 0/1 flag. For example, [a, null] is written as 1, 2, 1, a's fields,
                    // 0.
                    if (atomt == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        atomt.writeToParcel(dest, flags)
                    }
                }
            }
            if (allowReceivePayment == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (allowReceivePayment!!) 1 else 0))
            }
            if (showGenerateInvoiceButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (showGenerateInvoiceButton!!) 1 else 0))
            }
            if (consumerServiceRequestFeedback == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(consumerServiceRequestFeedback!!.size)
                for (atomt in consumerServiceRequestFeedback!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            if (showHandOver == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (showHandOver!!) 1 else 0))
            }
            if (showHandOverTo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(showHandOverTo!!)
            }
            if (deviceReturnTo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(deviceReturnTo!!.size)
                for (atomt in deviceReturnTo!!) {
                    atomt.writeToParcel(dest, flags)
                }
            }
            // isEnableCCEAdvance, checkFM and showFMPopup are parceled like the JSON-mapped flags,
            // so their values survive the trip across components.
            if (isEnableCCEAdvance == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isEnableCCEAdvance!!) 1 else 0))
            }
            if (IsQcPresent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (IsQcPresent!!) 1 else 0))
            }
            if (isNonPartner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isNonPartner!!)
            }
            if (isDataMasked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isDataMasked!!) 1 else 0))
            }
            if (checkFM == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (checkFM!!) 1 else 0))
            }
            if (showFMPopup == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (showFMPopup!!) 1 else 0))
            }
            if (isStaticNonSerializedProduct == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isStaticNonSerializedProduct!!) 1 else 0))
            }
            if (isUndiagnosable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt((if (isUndiagnosable!!) 1 else 0))
            }
            writeString(state)
            writeString(city)
            // stateId is the last field, and createFromParcel's final argument must read it.
            if (stateId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(stateId!!)
            }
        }
    }

    // 0 reports that no file descriptors are among the written contents.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to rebuild instances.
    companion object CREATOR : Parcelable.Creator<ConsumerServiceRequest> {
        override fun createFromParcel(parcel: Parcel): ConsumerServiceRequest {
            // Kotlin evaluates arguments left to right, so this positional argument list is also
            // the read order and mirrors writeToParcel step for step. Each if (parcel.readInt() ==
            // 0) null else ... first consumes the presence flag and reads the value only when the
            // flag was 1. The Boolean variants turn the stored int back with != 0.
            return ConsumerServiceRequest(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else QuanoLio.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ReturnFlow.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ServiceLocation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ServiceType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<AttachFile>().apply {
                    // The size is read only after the presence flag was 1, and a size of 0 leaves
                    // the ArrayList empty. AttachFile and Charge take their creator from
                    // parcelize's parcelableCreator, and the other element types from their
                    // CREATOR fields.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcelableCreator<AttachFile>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<AttachFile>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcelableCreator<AttachFile>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else Consumer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<Logs>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Logs.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ArrayList<Issue>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Issue.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else AppointmentType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<Action>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(Action.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else ArrayList<Charge>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcelableCreator<Charge>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DisplayInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ServiceEngineer.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<SlipUrl?>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        // Each slot reads its own flag, matching the per-element flag in
                        // writeToParcel.
                        add(if (parcel.readInt() == 0) null else SlipUrl.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ArrayList<ConsumerServiceRequestFeedback>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(ConsumerServiceRequestFeedback.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<DeviceReturnTo>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(DeviceReturnTo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Parcel uses this when reading typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<ConsumerServiceRequest?> {
            return arrayOfNulls(size)
        }
    }

}
