/*
 * Describes one input field that a form must collect, as read from JSON by Gson and carried
 * between Android components as a Parcelable. The display helpers turn fieldName into a constant
 * of the nested enum and resolve that constant's string resources for the hint, the error text and
 * a fallback label. Identity rests on fieldName alone: equals compares it ignoring case, hashCode
 * hashes its lower-cased form and toString returns it, so collections treat two entries with the
 * same name as one. The parcel constructor and writeToParcel form a pair whose field order and
 * presence flags must stay in step.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.R

/**
 * Data class describing a required input field
 */
data class RequiredFields(
    @SerializedName("FieldName")
    val fieldName: String? = "",
    @SerializedName("Title")
    val title: String? = "",
    @SerializedName("Description")
    val desc: String? = "",
    @SerializedName("Key")
    val key: String? = "",
    @SerializedName("Optional")
    val optional: Boolean? = true,
    @SerializedName("isHidden")
    val hidden: Boolean? = false,
    @SerializedName("Type")
    val type: String? = "",
    @SerializedName("RequiresExternalValidation")
    val isRequiresExternalValidation: Boolean? = false,
    val lengthFilter: IntArray? = null,
) : Parcelable {
    // Each nullable Boolean is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.createIntArray(),
    ) {
    }

    /**
     * Returns the resolved hint text, not a resource ID: null without a fieldName, an empty string
     * when the matching constant's hintMsg is 0, otherwise the string itself. For example,
     * "Remarks" yields the text of str_remarks_hint, while "DeviceImage" yields "" because its
     * hintMsg is 0.
     */
    fun getHintMsgId(context: Context): String? {
        return when {
            fieldName == null -> null
            // valueOf needs the exact constant name, case included, so a fieldName such as
            // "remarks" throws IllegalArgumentException here rather than reaching the empty-string
            // branch.
            RequiredFieldConstants.valueOf(fieldName).hintMsg > 0 ->
                context.getString(RequiredFieldConstants.valueOf(fieldName).hintMsg)
            else -> ""
        }
    }

    /**
     * Resolves the matching constant's error text without a check for 0, since every constant
     * carries a string resource for errorMsg; a null fieldName gives null, and an unknown one
     * throws from valueOf.
     */
    fun getErrorMessageId(context: Context): String? {
        return if (fieldName != null) {
            context.getString(RequiredFieldConstants.valueOf(fieldName).errorMsg)
        } else {
            null
        }
    }

    /**
     * A non-empty title wins; an empty title, which is also the constructor default, falls back to
     * the enum's default display name. For example, title "" with fieldName "City" gives the text
     * of str_city.
     */
    fun getFieldDisplayName(context: Context): String? {
        return when {
            title != null && title.isNotEmpty() -> title
            fieldName != null -> context.getString(RequiredFieldConstants.valueOf(fieldName).defaultDisplayName)
            else -> null
        }
    }

    /**
     * With a fieldName, instances hash by that name alone, ignoring case, so the other fields do
     * not affect the hash. Without one, the hash is 0.
     */
    override fun hashCode(): Int {
        // lowercase() uses the invariant locale, so the hash does not change with the device's
        // language.
        return if (fieldName != null) {
            fieldName.lowercase().hashCode()
        } else {
            0
        }
    }

    /**
     * Two instances match when their fieldNames are equal ignoring case, whatever their other
     * fields hold, which keeps equals in line with hashCode; two null fieldNames also count as
     * equal, and both hash to 0.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Comparing runtime classes makes any argument that is not a RequiredFields, including
        // null, unequal before the cast below.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other: RequiredFields = obj as RequiredFields
        return fieldName.equals(other.fieldName, true)
    }

    /**
     * Returns the raw fieldName, or an empty string when it is null, so the text form is the key
     * rather than the title.
     */
    override fun toString(): String {
        return fieldName ?: ""
    }

    /**
     * Maps each known field name to a priority and to string resource IDs for its default label,
     * error text and hint. Several constants share a priority, such as the purchase-date fields at
     * 5.
     */
    enum class RequiredFieldConstants(
        val priority: Int,
        val defaultDisplayName: Int,
        val errorMsg: Int,
        val hintMsg: Int,
    ) {
        /**
         * Constants are looked up with valueOf, so each name must spell a fieldName exactly, case
         * included.
         */
        FirstName(priority = 1, defaultDisplayName = R.string.str_full_name, errorMsg = R.string.str_error_full_name, hintMsg = R.string.str_etfirstname_hint),
        MobileNo(priority = 2, defaultDisplayName = R.string.str_mobile_no, errorMsg = R.string.str_error_mobileno_msg, hintMsg = R.string.str_etmobileno_hint),
        EmailID(priority = 3, defaultDisplayName = R.string.str_email_address, errorMsg = R.string.str_error_email_address, hintMsg = R.string.str_etxtemail_hint),
        imeiOrSerial(priority = 4, defaultDisplayName = R.string.str_device_unique_id, errorMsg = R.string.str_error_device_unique_id, hintMsg = 2131952184),
        ProductUniqueID(priority = 4, defaultDisplayName = R.string.str_device_unique_id, errorMsg = R.string.str_error_device_unique_id, hintMsg = 2131952184),
        RepairDate(priority = 5, defaultDisplayName = R.string.str_repair_date, errorMsg = R.string.str_select_repair_date, hintMsg = R.string.str_select_repair_date_hint),
        PlanPurchaseDate(priority = 5, defaultDisplayName = R.string.str_plan_purchase_date, errorMsg = R.string.str_select_plan_purchase_date, hintMsg = R.string.str_select_plan_purchase_date_hint),
        DeviceDateOfPurchase(priority = 5, defaultDisplayName = R.string.str_date_of_purchase, errorMsg = R.string.str_select_date_of_purchase, hintMsg = R.string.str_select_date_of_purchase_hint),
        DateOfPurchase(priority = 5, defaultDisplayName = R.string.str_date_of_purchase, errorMsg = R.string.str_select_date_of_purchase, hintMsg = R.string.str_select_date_of_purchase_hint),
        ProductPurchaseDate(priority = 5, defaultDisplayName = R.string.str_purchase_date, errorMsg = R.string.str_select_purchase_date, hintMsg = R.string.str_select_purchase_date_hint),
        DOP(priority = 5, defaultDisplayName = R.string.str_date_of_purchase, errorMsg = R.string.str_select_date_of_purchase, hintMsg = R.string.str_select_date_of_purchase_hint),
        PurchaseDate(priority = 6, defaultDisplayName = R.string.str_date_of_purchase, errorMsg = R.string.str_select_date_of_purchase, hintMsg = R.string.str_select_date_of_purchase_hint),
        ProductPurchaseCost(priority = 7, defaultDisplayName = R.string.str_purchase_cost, errorMsg = R.string.str_enter_purchase_cost, hintMsg = R.string.str_enter_purchase_cost_hint),
        OrderID(priority = 8, defaultDisplayName = R.string.str_order_id, errorMsg = R.string.str_enter_order_id, hintMsg = R.string.str_enter_order_id_hint),
        WarrantyEndDate(priority = 9, defaultDisplayName = R.string.str_warrantyenddate, errorMsg = R.string.str_select_warrantyenddate, hintMsg = R.string.str_warrantyenddate_hint),
        ActivationCode(priority = 10, defaultDisplayName = R.string.str_activation_code, errorMsg = R.string.str_error_consumer_address, hintMsg = 2131952164),
        IdentityNumber(priority = 11, defaultDisplayName = R.string.str_identity_number, errorMsg = R.string.str_enter_identity_number, hintMsg = R.string.str_enter_identity_number_hint),
        StateCode(priority = 12, defaultDisplayName = R.string.str_state, errorMsg = R.string.str_select_state_code, hintMsg = R.string.str_select_state_code_hint),
        City(priority = 12, defaultDisplayName = R.string.str_city, errorMsg = R.string.str_enter_city, hintMsg = R.string.str_city_hint),
        ZipCode(priority = 12, defaultDisplayName = R.string.str_zip_code, errorMsg = R.string.str_enter_zip_code, hintMsg = R.string.str_zip_code_hint),
        /**
         * A hintMsg of 0 means no hint: getHintMsgId returns an empty string for this and the
         * other constants set to 0.
         */
        DeviceInvoice(priority = 13, defaultDisplayName = R.string.str_images_required, errorMsg = R.string.str_find_auto_suggestions, hintMsg = 0),
        DeviceImage(priority = 13, defaultDisplayName = 2131954034, errorMsg = R.string.str_upload_device_image, hintMsg = 0),
        DeliveryNote(priority = 14, defaultDisplayName = R.string.str_delivery_note, errorMsg = R.string.str_upload_upto_three_images, hintMsg = 0),
        DeviceImages(priority = 15, defaultDisplayName = R.string.str_device_images, errorMsg = R.string.str_device_images, hintMsg = 0),
        SignedTerms(priority = 16, defaultDisplayName = R.string.str_agree_terms_conditions, errorMsg = R.string.str_upload_signed_terms_conditions, hintMsg = 0),
        Remarks(priority = 17, defaultDisplayName = R.string.str_remarks, errorMsg = R.string.str_enter_remarks, hintMsg = R.string.str_remarks_hint),
        BirthDate(priority = 18, defaultDisplayName = R.string.str_birth_date, errorMsg = R.string.str_select_birth_date, hintMsg = R.string.str_birth_date_hint),
        DeviceVideo(priority = 19, defaultDisplayName = R.string.device_video, errorMsg = R.string.upload_device_video, hintMsg = 0),
        GSTNumber(priority = 20, defaultDisplayName = R.string.str_gst_number, errorMsg = R.string.str_enter_gst_number, hintMsg = R.string.str_enter_gst_number_hint),
        PromoterID(priority = 21, defaultDisplayName = R.string.txt_promoterid, errorMsg = R.string.str_enter_promoterid, hintMsg = R.string.str_enter_promoterid_hint),
        ConsumerAddress(priority = 22, defaultDisplayName = R.string.str_address, errorMsg = R.string.str_error_consumer_address, hintMsg = 0),
        ExternalDiagnosisID(priority = 23, defaultDisplayName = R.string.str_external_diagnosis_id, errorMsg = R.string.str_enter_consumer_mobile, hintMsg = R.string.str_enter_external_diagnosis_id_hint),
        UserInformation(priority = 23, defaultDisplayName = R.string.str_replacement_user_information, errorMsg = R.string.str_error_consumer_address, hintMsg = 0),
        BrandName(priority = 24, defaultDisplayName = R.string.str_brand, errorMsg = R.string.str_error_consumer_address, hintMsg = 0),
        Model(priority = 25, defaultDisplayName = R.string.str_model, errorMsg = R.string.str_error_consumer_address, hintMsg = 0);
    }

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it and rebuild instances, and arrays of
     * them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RequiredFields> {
        override fun createFromParcel(parcel: Parcel): RequiredFields {
            return RequiredFields(parcel)
        }

        override fun newArray(size: Int): Array<RequiredFields?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes in the order the parcel constructor reads: four strings, the optional and hidden flag
     * pairs, type, the external-validation flag pair, then the length array. Each Boolean becomes
     * a presence flag and a 0 or 1, so optional = true writes 1, 1, false writes 1, 0 and null
     * writes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fieldName)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(key)
        if (optional == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (optional) 1 else 0)
        }
        if (hidden == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hidden) 1 else 0)
        }
        parcel.writeString(type)
        if (isRequiresExternalValidation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequiresExternalValidation) 1 else 0)
        }
        // writeIntArray records a null array so that createIntArray on the reading side returns
        // null again.
        parcel.writeIntArray(lengthFilter)
    }
}
