/*
 * Parcelable record of a bank payout target. Only id has an explicit SerializedName; Gson maps the
 * other properties by their own snake_case names.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvancePayPaymentDetail(@SerializedName("id") val id: String?,
                                    val payment_service: String?,
                                    val account_number: String?,
                                    val bank_name: String?,
                                    val ifsc: String?,
                                    val name: String?) :Parcelable
