/*
 * Describes one address form field that Gson reads using the JSON keys in each SerializedName, and
 * that is passed between Android components as a Parcelable. Equality and hashing are overridden
 * so the IntArray length is compared by content rather than by reference.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so type, previewOrder and regex survive parceling
 * even though equality ignores them.
 */
@Parcelize
data class AddressConfig(
    @SerializedName("keyName") var keyName: String?,
    @SerializedName("label") var label: String?,
    @SerializedName("Type") var type: String?,
    @SerializedName("mandatory") var mandatory: Boolean? = true,
    @SerializedName("display") var display: Boolean? = true,
    @SerializedName("displayOrder") var displayorder: Int? = 0,
    @SerializedName("addressPreviewOrder") var previewOrder: Int? = -1,
    @SerializedName("IsEditable") var isEditable : Boolean? = true,
    @SerializedName("length") var length: IntArray?,
    @SerializedName("regexFunc") var regex: String?
) : Parcelable {

    // type, previewOrder and regex are not part of equality; length is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddressConfig

        if (keyName != other.keyName) return false
        if (label != other.label) return false
        if (mandatory != other.mandatory) return false
        if (display != other.display) return false
        if (displayorder != other.displayorder) return false
        if (isEditable != other.isEditable) return false
        // Two null lengths are equal; otherwise the array contents are compared.
        return length.contentEquals(other.length)
    }

    /**
     * Hashes the same fields that equals compares, so equal configs always share a hash; two
     * configs that differ only in regex compare equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = keyName?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (mandatory?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        // displayorder serves as its own hash, and null counts as 0, the same as an explicit 0.
        result = 31 * result + (displayorder ?: 0)
        result = 31 * result + (isEditable?.hashCode() ?: 0)
        result = 31 * result + (length?.contentHashCode() ?: 0)
        return result
    }
}
