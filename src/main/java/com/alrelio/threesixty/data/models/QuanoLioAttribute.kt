package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still maps; callers must null-check each
 * value. The SerializedName strings must match the payload's keys exactly, including case. Fields are var, so
 * instances can be changed after parsing.
 */
@Parcelize
data class QuanoLioAttribute(
    @field:SerializedName("QuanoLioAttributeID")
    var quanoLioAttributeID: Int?,
    @field:SerializedName("AttributeName")
    var attributeName: String?,
    @field:SerializedName("AttributeValue")
    var attributeValue: String?,
    @field:SerializedName("ProductSubCategoryAttributeCode")
    var productSubCategoryAttributeCode: Int?,
    @field:SerializedName("IsActive")
    var isActive: Boolean?,
    @field:SerializedName("IsArchived")
    var isArchived: Boolean?,
    @field:SerializedName("CreatedDate")
    var createdDate: String?,
    @field:SerializedName("UpdatedDate")
    var updatedDate: String?,
    @field:SerializedName("QuanoLioID")
    var quanoLioID: Long?
) : Parcelable
