package com.alrelio.threesixty.data.models

import json.SerializedName

/** Find My iPhone status and its activation message. */
data class FMIP(@SerializedName("FindMyiPhone") var findMyiPhone: String?, @SerializedName("ActivationMessage")
var activationMsg: String?)
