/*
 * Holds a QR code record that Gson maps from JSON keys such as QrCodeID and PollingFrequencyInSec,
 * and every field is nullable.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

/**
 * Because diagnosisList is typed List<Any?>, Gson fills it with its generic maps, lists, strings
 * and doubles.
 */
data class QRCodeTradeIn (
    @SerializedName("QrCodeID") var qrCodeID: Int?,
    @SerializedName("QrCode") var qrCode: String?,
    @SerializedName("QrCodeLink") var qrCodeLink: String?,
    @SerializedName("FullOrCustom") var fullOrCustom: Int?,
    @SerializedName("PromptOrSilent") var promptOrSilent: Int?,
    @SerializedName("diagnosisList") var diagnosisList: List<Any?>?,
    @SerializedName("ValidityTill") var validityTill: String?,
    @SerializedName("UserID") var userID: Int?,
    @SerializedName("DiagnosisStatus") var diagnosisStatus: Int?,
    @SerializedName("TradeInRequestID") var tradeInRequestID: String?,
    @SerializedName("PollingFrequencyInSec") var pollingFrequencyInSec: Int?
)
