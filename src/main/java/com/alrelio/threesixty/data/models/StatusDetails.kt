/*
 * Gson-mapped, Parcelable record of one status entry, with both of its dates kept as plain
 * strings.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * IsActive comes in as a number, not a Boolean, and the status ID comes in as a string.
 */
@Parcelize
data class StatusDetails(
    @SerializedName("PartTransactionStatusID") var partTransactionStatusID: String?,
    @SerializedName("Status") var status: String?,
    @SerializedName("IsActive") var isActive: Int?,
    @SerializedName("CreatedDate") var createdDate: String?,
    @SerializedName("UpdatedDate") var updatedDate: String?
) : Parcelable
