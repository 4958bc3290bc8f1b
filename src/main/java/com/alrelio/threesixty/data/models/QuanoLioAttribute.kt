package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a payload missing any key still maps; callers must null-check each
 * value. The c_2 strings must match the payload's keys exactly, including case. Fields are var, so
 * instances can be changed after parsing.
 */
@Parcelize
data class QuanoLioAttribute(
    @field:c_2("QuanoLioAttributeID")
    var quanoLioAttributeID: Int?,
    @field:c_2("AttributeName")
    var attributeName: String?,
    @field:c_2("AttributeValue")
    var attributeValue: String?,
    @field:c_2("ProductSubCategoryAttributeCode")
    var productSubCategoryAttributeCode: Int?,
    @field:c_2("IsActive")
    var isActive: Boolean?,
    @field:c_2("IsArchived")
    var isArchived: Boolean?,
    @field:c_2("CreatedDate")
    var createdDate: String?,
    @field:c_2("UpdatedDate")
    var updatedDate: String?,
    @field:c_2("QuanoLioID")
    var quanoLioID: Long?
) : Parcelable
