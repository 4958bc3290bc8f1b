/*
 * Holds consumer service requests and a no-show flag, read from JSON and passed between components
 * as a Parcelable.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import kotlinx.parcelize.Parcelize

/**
 * A key absent from the JSON leaves its field null, not an empty list or false.
 */
@Keep
@Parcelize
data class AssignedRequests(
    @SerializedName("consumerServiceRequests")
    var consumerServiceRequests: MutableList<ConsumerServiceRequest>?,
    @SerializedName("ShowNoshowOption")
    var showNoShowOption: Boolean?
) : Parcelable
