package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

/** Find My iPhone status and its activation message. */
data class FMIP(@SerializedName("FindMyiPhone") var findMyiPhone: String?, @SerializedName("ActivationMessage")
var activationMsg: String?)
