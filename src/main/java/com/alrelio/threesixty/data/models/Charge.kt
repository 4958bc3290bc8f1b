/*
 * Holds one billing charge as read from JSON, with Gson field names, and passes it between Android
 * components as a Parcelable. The charge carries amounts, discount, tax and status fields.
 * Identity rests on the charge id when one is present. A list of Tax entries can be searched by
 * tax type to get that tax's value or slab as display text.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor's properties. Several
 * parameters have no default, so there is no no-argument constructor. Gson then creates instances
 * without running the constructor, and JSON keys that are absent stay null instead of taking
 * defaults such as taxSlab 0.0.
 */
@Parcelize
data class Charge (

        @SerializedName("ChargeID")
        val chargeId: Long? = null,

        @SerializedName("ConsumerServiceRequestID")
        val consumerServiceRequestId: Long?,

        @SerializedName("ProvisionalChargeID")
        val provisionalChargeid : Long? = null,

        @SerializedName("Type")
        var type: String? = null,

        @SerializedName("TypeID")
        val typeId : Long? = null,

        @SerializedName("Name")
        var name: String?=null,

        @SerializedName("Remarks")
        val remarks : String?=null,

        @SerializedName("Charge")
        val charge : Double? = null,

        @SerializedName("BaseCharge")
        val baseCharge : Double?,

        @SerializedName("WarrantyConcession")
        val warrantyConcession : Double?,

        @SerializedName("TotalCharge")
        val totalCharge : Double? = null,

        @SerializedName("TotalAmount") var totalAmount: Double? = null,

        @SerializedName("CurrencyID")
        val currecyId : Int?,

        @SerializedName("IsActive")
        val isActive : Boolean? = null,

        @SerializedName("TaxAmount")
        val TaxAmount : Double?,

        @SerializedName("IsTaxable")
        val isTaxable : Boolean? = null,

        @SerializedName("TaxType")
        val taxType : String? = null,

        @SerializedName("TaxSlab")
        val taxSlab : Double? = 0.0,

        @SerializedName("TaxArray")
        val taxArray: List<Tax>? = null,

        @SerializedName("ChargeType")
        val chargeType : String? = null,

        @SerializedName("ChargeCode")
        val chargeCode : String? = null,

        @SerializedName("ChargeCodeType")
        val chargeCodeType : String? = null,

        @SerializedName("CreatedDate")
        val createdDate : String? = null,

        @SerializedName("UpdatedDate")
        val updatedDate : String? = null,

        @SerializedName("MRP")
        val MRP: String?,


        @SerializedName("ActualDiscount") var actualDiscount: Double?,


        @SerializedName("Discount") var discount: Double? = null,

        @SerializedName("update") var isUpdate: Boolean? = null,

        @SerializedName("DiscountValue")
        var discountValue : String? = null,

        @SerializedName("GivenDiscount")
        val givenDiscount : String? = null,

        @SerializedName("DiscountStatus")
        val discountStatus : String? = null,

        @SerializedName("DiscountRequestID")
        val discountRequestID : Long? = null,

        @SerializedName("taxableAmount")
        val taxableAmount : Double? = null,

        @SerializedName("finalAmount")
        val finalAmount : Double? = null,

        @SerializedName("finalDiscount")
        val finalDiscount : Double? = null,

        @SerializedName("amountWithTax")
        val amountWithTax : Double? = null,

        @SerializedName("ChargeRealm")
        val chargeRealm : String? = null,

        @SerializedName("IsDeducted")
        val isDeductable : Boolean? = null,

        @SerializedName("Approved")
        val approved : Boolean? = null,

        @SerializedName("IsAdvancePaid")
        val isAdvancePaid : Int? = 0,

        @SerializedName("ChargeEntityID")
        val chargeEntityId : Long? = null,

        @SerializedName("tax")
        val tax : Double? = 0.0

) : Parcelable {
        // Charges that both carry an id are compared by id alone
        override fun equals(other: Any?): Boolean {
                // An explicit equals replaces the one a data class would generate, so super.equals
                // is Any's reference check. Two charges without ids are equal only if they are the
                // same object, even when all their fields match.
                return if (other != null && other is Charge && other.chargeId != null && this.chargeId != null) (other.chargeId == this.chargeId);
                else super.equals(other)
        }

        // Returns the first Tax whose taxType equals the argument exactly, case included. It
        // returns null when taxArray is null, empty or has no match.
        fun getTaxType(taxType: String): Tax? {
                // A null taxArray is treated as an empty list, so callers never need their own
                // null check before searching.
                return (taxArray ?: emptyList<Tax>()).filter {taxType == it.taxType}.firstOrNull()
        }

        // Converts the matched tax's taxVal to text for display.
        fun getTaxTypeValue(taxType: String): String? {
                // Gives null both when no tax matches and when the match has a null taxVal.
                return getTaxType(taxType)?.let { it.taxVal?.toString() }
        }

        // Returns the matched tax's slab as text with a percent sign appended.
        fun getTaxTypeSlab(taxType: String): String? {
                // A slab whose string form is 18 becomes 18%. A missing tax or a null slab gives
                // null, not a bare percent sign.
                return getTaxType(taxType)?.let {it.taxSlab?.toString()?.plus("%")}
        }
}
