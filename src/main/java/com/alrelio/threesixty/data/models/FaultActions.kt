package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

/**
 * Creates a new instance of [FaultActions]
 *
 * @param actions: [List]
 */
data class FaultActions(

    @field:SerializedName("faultActions")
    val actions: List<Action>?
)
