package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screen and back-panel diagnosis settings fetched from the backend. The defaults are what a
 * failed fetch hands on: the version is supported, brightness control (-1) is off, and the
 * thresholds fall back to the screens' own values.
 */
@Parcelize
data class CrackDConfig(
    var intructions: List<String?>? = null,
    var minVersionSupported: Boolean? = true,
    var minVersionErrorTitle: String? = null,
    var minVersionErrorDescription: String? = null,
    var screenBrightnessValue: Int? = -1,
    var noOfErrorsIgnoredForObjectD: Int? = null,
    var shouldReDownloadModel: Boolean? = false,
    var phoneDModelUrl: String? = null,
    var lightThresholdMin: Int? = null,
    var shakeThreshold: Double? = null,
    var shouldUploadCroppedImage: Boolean? = false,
    var backPanelDistanceThresh: Float? = null
) : Parcelable
