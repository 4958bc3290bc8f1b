package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressConfig(
    @c_2("keyName") var keyName: String?,
    @c_2("label") var label: String?,
    @c_2("Type") var type: String?,
    @c_2("mandatory") var mandatory: Boolean? = true,
    @c_2("display") var display: Boolean? = true,
    @c_2("displayOrder") var displayorder: Int? = 0,
    @c_2("addressPreviewOrder") var previewOrder: Int? = -1,
    @c_2("IsEditable") var isEditable : Boolean? = true,
    @c_2("length") var length: IntArray?,
    @c_2("regexFunc") var regex: String?
) : Parcelable {

    // type, previewOrder and regex are not part of equality; length is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above makes this cast always succeed.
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
     * Covers the same fields as equals. type, previewOrder and regex stay out of it.
     */
    override fun hashCode(): Int {
        var result = keyName?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (mandatory?.hashCode() ?: 0)
        result = 31 * result + (display?.hashCode() ?: 0)
        // displayorder is used directly as its own hash, so with every other field null the result
        // is 31 * 31 * 31 * 31 * 31 * 31 * 0 + displayorder, i.e. displayorder.
        result = 31 * result + (displayorder ?: 0)
        result = 31 * result + (isEditable?.hashCode() ?: 0)
        result = 31 * result + (length?.contentHashCode() ?: 0)
        return result
    }
}
