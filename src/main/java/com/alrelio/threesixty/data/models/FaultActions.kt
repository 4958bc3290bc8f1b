package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Creates a new instance of [FaultActions]
 *
 * @param actions: [List]
 */
data class FaultActions(

    @field:c_2("faultActions")
    val actions: List<Action>?
)
