/*
 * Holds nullable on/off flags read from JSON through Gson, each mapped by SerializedName to a
 * capitalised key, naming which diagnostic, capture or scanning features apply.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

/**
 * Each flag defaults to false but can still be null, so readers must handle null as well as false.
 */
data class TradeInFeature(
    @SerializedName("IsAppleDiagnosticsFeature")
    val isAppleDiagnosticsFeature: Boolean? = false,
    @SerializedName("IsTDD")
    val isTDD: Boolean? = false,
    @SerializedName("IsImageCapturingSDK")
    val isImageCapturingSDK: Boolean? = false,
    @SerializedName("IsAppleMRIDiagnostics")
    val isAppleMRIDiagnostics: Boolean? = false,
    @SerializedName("IsAppleCosmeticDiagnostics")
    val isAppleCosmeticDiagnostics: Boolean? = false,
    @SerializedName("IsDeviceBlacklistedForAppleDiagnostics")
    val isDeviceBlacklistedForAppleDiagnostics: Boolean? = false,
    @SerializedName("IsVideoDiagnosis")
    val isVideoDiagnosis: Boolean? = false,
    @SerializedName("IsScannerSDK")
    val isScannerSDK: Boolean? = false
)
