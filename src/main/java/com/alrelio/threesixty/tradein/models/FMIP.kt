/*
 * Gson model of the fmip JSON object: nullable Active and DeviceLost flags plus ActivationMessage
 * text.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class FMIP(
    @SerializedName("Active")
    val active:Boolean?,
    @SerializedName("DeviceLost")
    val deviceLost: Boolean?,
    @SerializedName("ActivationMessage")
    val activationMessage:String?
)
