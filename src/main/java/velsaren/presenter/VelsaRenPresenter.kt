/*
 * Drives a camera-based screen check. It reads text on the captured frame with ML Kit, uploads the
 * image for server analysis, and turns the replies into view calls and error sheets. recognizeText
 * mirrors the bitmap and compares the recognised characters with the expected text, then either
 * lets the view capture or reports a flow result. uploadImage builds a multipart request from
 * imageFile and view parameters under the tag "validated_image". onSuccess, onError and onFailure
 * dispatch on that tag, on "getStorageUrl" and on "postDiagnosisResults". applyScreenBrightness
 * and the permission helpers share savedBrightness and the config's screenBrightnessValue, where
 * -1 switches brightness handling off.
 */
package velsaren.presenter

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import app.analytics.RetrofitHolder
import app.velsaren.repo.VelsaRenRepository
import logging.Logger
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import commonres.AppStrings
import crackres.StringRes
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToInt
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.common.constants.ERROR_DEVICE_NOT_DETECTED
import alrelio.base.sdk.common.dialog.AlrelioDialog
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.NetworkUtils
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.calculateStorageSize
import alrelio.consumer.mirrortestsdk.velsaren.convertHumanReadableByteCount
import alrelio.consumer.mirrortestsdk.velsaren.flip
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenType

/**
 * Config, detection parameters and upload parameters are read from the view on every use rather
 * than cached, so each call sees the view's current values.
 */
@BaseSdkActivityScope
class VelsaRenPresenter(
    val alrelioRepository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context
) : BaseSdkPresenter(alrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    /**
     * Holds the system brightness that applyScreenBrightness reads when turning brightness on and
     * writes back when turning it off; it stays -1 until the first turn-on call reads it.
     */
    var savedBrightness = -1


    /**
     * The cast runs when the presenter is constructed, so a baseView of any other type fails with
     * ClassCastException at creation.
     */
    val view = baseView as VelsaRenView
    /**
     * Source file for both the "getStorageUrl" upload and uploadImage; while it is null, neither
     * path sends a request.
     */
    var imageFile: File? = null
    var thumbnailFile: File? = null

    var tempFile: File? = null

    var outputFile: File? = null

    /**
     * While true, a storage link received in onSuccess is not used for an upload.
     */
    var isUploadPending = false
    var pendingMessage = ""

    // 405 takes precedence over 404 when the two screens report different codes, 400 is the fallback
    fun getErrorCode(detectTestCode: Int?, mirrorTestCode: Int?) =
        when (view.getDetectionParameters()?.screenType) {
            // With a single screen type, only that screen's code counts and a missing code becomes
            // 400; a missing or unknown screen type also yields 400.
            ScreenType.COVER_SCREEN -> detectTestCode ?: 400
            ScreenType.FOLD_SCREEN -> mirrorTestCode ?: 400
            // With both screens, equal codes are returned as they are. Otherwise the checks run in
            // order, so 400 from either side wins first, then 405, then 404: 405 with 404 gives
            // 405, 400 with 405 gives 400, and null with 404 gives 404.
            ScreenType.ALL_SCREEN -> {
                when {
                    (detectTestCode != null && mirrorTestCode != null && detectTestCode == mirrorTestCode) -> detectTestCode
                    detectTestCode == 400 || mirrorTestCode == 400 -> 400
                    detectTestCode == 405 || mirrorTestCode == 405 -> 405
                    detectTestCode == 404 || mirrorTestCode == 404 -> 404
                    else -> 400
                }
            }
            else -> 400
        }


    /**
     * Strings are looked up on the injected context, not on an activity.
     */
    fun resolveString(id: Int): String {
        return context.getString(id)
    }

    /**
     * Returns an empty string when there is no bitmap or no name. Otherwise it returns whatever
     * putImage returns, or null when alrelioPref is null.
     */
    fun saveBitmap(bitmap: Bitmap?, bitmapName: String?) =
        if (bitmap != null
            && !bitmapName.isNullOrEmpty()
        ) alrelioPref?.putImage("Alrelio/CrackD", bitmapName, bitmap)
        else ""

    /**
     * Maps an error code to a bottom sheet, and unknown codes show nothing. Codes 1, 2 and 11 also
     * set the view's title. Codes 2 and 5 show the passed message when it is non-empty, and the
     * stored text otherwise.
     */
    fun showError(code: Int, message: String?) {
        val defaultMessage = resolveString(AppStrings.default_message)
        when (code) {
            1 -> {
                val title = resolveString(StringRes.camera_denied_title)
                view.showTitle(title)
                view.showBottomSheet(
                    code,
                    title,
                    "",
                    defaultMessage,
                    resolveString(AppStrings.permission_granted),
                    400
                    , null
                )
            }
            2 -> {
                val title = resolveString(AppStrings.detection_error_title)
                view.showTitle(title)
                view.showBottomSheet(
                    code,
                    if (message.isNullOrEmpty()) resolveString(AppStrings.detection_error_message) else message,
                    title,
                    "",
                    resolveString(AppStrings.permission_granted),
                    400, null
                )
            }
            6 -> view.showBottomSheet(
                code,
                resolveString(AppStrings.manual_detect_fail_message),
                resolveString(StringRes.manual_detect_fail_title),
                "",
                resolveString(AppStrings.permission_granted),
                400, null
            )
            7 -> view.showBottomSheet(
                code,
                resolveString(StringRes.warning_size_fail_message),
                resolveString(StringRes.warning_size_fail_title),
                "",
                resolveString(AppStrings.permission_granted),
                400, null
            )
            // Codes 9 and 13 pass 405 as the numeric argument, where the other sheets pass 400.
            9 -> view.showBottomSheet(
                code,
                resolveString(StringRes.improper_usage_message),
                "",
                defaultMessage,
                resolveString(AppStrings.permission_granted),
                405, null
            )
            11 -> {
                val titleLight = resolveString(StringRes.low_light_title)
                view.showTitle(titleLight)
                view.showBottomSheet(
                    code,
                    resolveString(StringRes.low_light_message),
                    titleLight,
                    "",
                    resolveString(AppStrings.permission_granted),
                    400, null
                )
            }
            12 -> {
                view.showBottomSheet(
                    code,
                    resolveString(StringRes.brightness_reduced_message),
                    resolveString(StringRes.brightness_reduced_title),
                    defaultMessage,
                    resolveString(AppStrings.permission_granted),
                    400
                ) {
                    // Code 12 is the only sheet with an action; tapping it asks the view to reset
                    // the capture.
                    view.resetCapture()
                }
            }
            13 -> {
                view.showBottomSheet(
                    code,
                    context.getString(StringRes.terms_failure_msg_new),
                    "",
                    context.getString(AppStrings.no_internet_msg),
                    context.getString(AppStrings.permission_granted),
                    405, null
                )
            }

            5 ->
                view.showBottomSheet(
                    code,
                    if (message.isNullOrEmpty()) resolveString(AppStrings.generic_error_message) else message,
                    "",
                    defaultMessage,
                    resolveString(AppStrings.permission_granted),
                    400, null
                )

            else -> {

            }
        }

    }

    /**
     * The exception is ignored; any ML Kit failure just sends the view to "4MainScreen".
     */
    private fun onDetectionFailure(exception: Exception) {
        view.onScreenChanged("4MainScreen")
    }

    /**
     * If the bitmap is null, no recognition runs: the recognizer is closed at once and the view
     * gets flow result 2.
     */
    fun recognizeText(originalText: String?, bitmap: Bitmap?) {
        var resultImageBitmap: Bitmap? = null

        // Mirror the captured frame horizontally so the text reads the right way round
        bitmap?.let {
            // Scaling x by -1 about the centre point (width / 2, height / 2) mirrors the image
            // while keeping it in the same bounds.
            resultImageBitmap =
                flip(it, -1.0F, 1.0F, it.width / 2F, it.height / 2F)
        }
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        if (resultImageBitmap != null) {
            // Rotation 0 is passed, so ML Kit treats the bitmap as already upright.
            val image = InputImage.fromBitmap(resultImageBitmap, 0)


            // Processing is asynchronous. Success goes to verifyDetectedText, failure goes to
            // onDetectionFailure, and the completion listener closes the recognizer in both cases.
            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    verifyDetectedText(originalText, visionText)

                }
                .addOnFailureListener { e ->
                    onDetectionFailure(e)
                }
                .addOnCompleteListener {
                    recognizer.close()
                }
        } else {
            recognizer.close()
            view.onFlowResult(2)
        }
    }

    /**
     * Only letters and digits of the recognised text are counted, but the full length of
     * originalText is used, spaces and punctuation included.
     */
    private fun verifyDetectedText(originalText: String?, visionText: Text) {

        val resultText = visionText.text

        if (!originalText.isNullOrEmpty() && resultText != null) {

            val detectText = resultText.filter { it.isLetterOrDigit() }
            val lineSeparator = System.getProperty("line.separator")
            detectText.replace(lineSeparator ?: "\n", "").replace("\r", "").trim()

            val originalLen = originalText.length
            val detectedTextLen = detectText.length

            Logger.debug("Original text:\n$originalText \nDetected text:\n$detectText")
            Logger.debug("Original text Len:\n$originalLen \nDetected text:\n$detectedTextLen")

            // With the default tolerance of 2 and a 10-character original, 10 - 2 = 8. So 8 or
            // fewer recognised characters give flow result 11, and 9 or more let the view capture.
            if (originalLen - (view.getConfig()?.noOfErrorsIgnoredForObjectD ?: 2) >= detectedTextLen) { // too few characters recognised
                view.onFlowResult(11)
            } else { // enough characters recognised
                view.captureScreen("4MainScreen")
            }
        } else {
            // When there is no expected text, the comparison is skipped and the capture goes
            // ahead.
            Logger.debug("Either OriginalText Or DetectedText was empty.")
            view.captureScreen("4MainScreen")
        }

    }

    /**
     * Offers the write-settings sheet only when brightness control is on and the app cannot yet
     * write system settings. A null config also passes the -1 check, because null differs from -1.
     */
    fun requestBrightnessPermission(activity: VelsaRenCameraXActivity) {

        if (view.getConfig()?.screenBrightnessValue != -1) {
            if (!Settings.System.canWrite(context)) {
                view.showBottomSheet(
                    10,
                    context.getString(AppStrings.enable_brightness),
                    context.getString(StringRes.permission_needed),
                    "",
                    context.getString(AppStrings.brightness_settings_button),
                    400
                ) { openWriteSettings(activity) }

            }
        }
    }

    /**
     * Opens the system screen where the user grants write-settings access for this package. If
     * starting it throws, screenBrightnessValue is set to -1, which makes later
     * applyScreenBrightness and requestBrightnessPermission calls do nothing.
     */
    private fun openWriteSettings(activity: Activity?) {
        val config = view.getConfig()
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:" + activity?.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)

        } catch (exception: Exception) {
            config?.screenBrightnessValue = -1
        }


    }

    /**
     * Sets both the system brightness setting and the current window's brightness. Turning on
     * first records the present system value in savedBrightness before overriding it, and turning
     * off writes savedBrightness back. Without write-settings permission nothing changes.
     */
    fun applyScreenBrightness(
        brightnessOn: Boolean,
        crackConfig: CrackDConfig?,
        activity: Activity?
    ) {

        if (crackConfig?.screenBrightnessValue == -1) return

        if (Settings.System.canWrite(activity)) {

            // The system setting is written through the application context's resolver, while the
            // window change affects only this activity.
            val contentResolver: ContentResolver? =
                activity?.applicationContext?.contentResolver
            val window = activity?.window
            try {
                // Switch to manual mode so the brightness value takes effect
                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                )
                // Remember the current system brightness before overriding it

                if (brightnessOn) {
                    savedBrightness =
                        Settings.System.getInt(
                            contentResolver,
                            Settings.System.SCREEN_BRIGHTNESS
                        )
                }

                // Turning on uses the configured value, or savedBrightness when the config is
                // null; turning off always uses savedBrightness.
                val brightnessValue =
                    if (brightnessOn) crackConfig?.screenBrightnessValue
                        ?: savedBrightness
                    else savedBrightness

                Settings.System.putInt(
                    contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, brightnessValue
                )
                val layoutParams = window?.attributes
                // The window takes a fraction, so the same value is divided by 255; for example,
                // 204 gives 0.8.
                layoutParams?.screenBrightness = if (
                    brightnessOn) crackConfig?.screenBrightnessValue?.div(255f)
                        ?: (savedBrightness / 255f) else (savedBrightness / 255f)
                window?.attributes = layoutParams
            } catch (e: Settings.SettingNotFoundException) {
                Logger.error("Cannot access system brightness + " + e.localizedMessage)
                // A SettingNotFoundException from reading the current brightness sets the config
                // value to -1, so later calls on the same config return early.
                crackConfig?.screenBrightnessValue = -1
            }
        }
    }

    /**
     * A null response is treated as a failure, so onFailure handles it under the same tag.
     */
    override fun onSuccess(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        if (response == null) {
            onFailure(tag, response, params)
            return
        }

        when (tag) {
            "getStorageUrl" -> {

                // The data must be a String link. An empty link, a pending upload or a null
                // imageFile ends the call with no request and no message.
                if (response.isSuccess && response.data is String) {
                    val bucketLink = response.data as String
                    if (bucketLink.isNotEmpty()) {

                        if (!isUploadPending) {
                            if (imageFile != null) {
                                val requestBody =
                                    imageFile!!.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                                Logger.debug("Image size of imageFile ${convertHumanReadableByteCount(calculateStorageSize(imageFile))}")

                                // putFile sends the file on the IO scheduler. The result comes
                                // back on the main thread to UploadResultObserver, which receives
                                // the link and this presenter.
                                alrelioRepository.putFile(bucketLink, requestBody).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(UploadResultObserver(bucketLink, this))

                            }
                        }

                    }
                } else {
                    onFailure(tag, response, params)
                }


            }
            "validated_image" -> {
                view.hideProgress()

                view.hideProgress()
                // When the data is null, the generic error sheet (code 5) is shown with the
                // server's message.
                when {
                    response.data != null ->
                        response.data!!.let {

                            val velsaRenResponse = response.data as VelsaRenResponse

                            // A detected device with a passed test leads to the positive result
                            // screen with the reference ID.
                            if (velsaRenResponse.deviceDetected && velsaRenResponse.screeenTestPassed) {
                                val mirrorTestReferenceID = velsaRenResponse.mirrorTestReferenceID

                                val message = getResponseMessage(response,context)
                                view.onResultScreenButton(true, mirrorTestReferenceID)
                            } else if (!velsaRenResponse.screeenTestPassed) {

                                val result = response.data as VelsaRenResponse

                                // In this branch the test has failed, so the check reduces to
                                // whether the server sent user instructions. A non-empty list goes
                                // to onErrorIssuesReceived; otherwise the negative result screen
                                // opens.
                                if (result.screeenTestPassed || !result.showUserInstructionsList.isNullOrEmpty()) {
                                    view.onErrorIssuesReceived(
                                        result.mirrorTestReferenceID,
                                        result.showUserInstructionsList!!
                                    )
                                } else {
                                    val mirrorTestReferenceID = velsaRenResponse.mirrorTestReferenceID
                                    val message =  getResponseMessage(response, context)
                                    view.onResultScreenButton(false, mirrorTestReferenceID)

                                }
                            } else {
                                // A passed test with no detected device ends here; a sheet appears
                                // only if ERROR_DEVICE_NOT_DETECTED matches a code handled by
                                // showError.
                                showError(ERROR_DEVICE_NOT_DETECTED, response.message)
                            }


                        }

                    else ->
                        showError(5, response.message)
                }

            }
            "postDiagnosisResults" -> {
                view.hideProgress()
                // The view is notified only when a non-empty DiagnosisUUID came back. Status and
                // reference ID are read from the params the caller attached to the request.
                val results = response.data as DiagnosisResultData?
                if (results != null && !results.DiagnosisUUID.isNullOrEmpty()) {
                    view.onUploadResult(
                        results.DiagnosisUUID, params?.get("status") as Boolean?,
                        params?.get("MirrorTestReferenceID") as String?
                    )
                }

            }
        }

    }

    /**
     * Errors for the upload tags end in the generic error sheet. A storage-link error only shows a
     * toast, and because getResponseMessage gets null, the toast uses the generic message.
     */
    override fun onError(tag: String, error: Throwable, params: HashMap<String, Any>?) {

        super.onError(tag, error, params)
        view.hideProgress()

        when (tag) {
            "validated_image", "postDiagnosisResults" -> {
                showFailure("")
            }
            "getStorageUrl" -> {

                view.showToastMessage(
                    getResponseMessage(null,context),
                    true
                )

            }
        }
    }

    override fun onFailure(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        when (tag) {
            "validated_image", "postDiagnosisResults" -> {
                showFailure(response?.message)
            }
            "getStorageUrl" -> {
                // A failed storage-link request asks the user through a two-button dialog whose
                // clicks go to DialogClickListener with this presenter.
                AlrelioDialog.with(context)
                    .setDescription(context.getString(StringRes.no_internet_msg))
                    .setButtonOneText(context.getString(AppStrings.permission_granted))
                    .setButtonTwoText(context.getString(AppStrings.second_button_text))
                    .setClickListener(DialogClickListener(this) )
                    .show()
            }
        }

    }

    /**
     * After the base handling, an expired session also ends in the generic error sheet; the empty
     * message makes it show the stored generic text.
     */
    override fun onSessionExpired() {
        super.onSessionExpired()
        showFailure("")
    }

    /**
     * The view's progress is hidden, then code 5 is shown; a null or empty message falls back to
     * the generic error text.
     */
    fun showFailure(errorMessage: String?) {
        view.hideProgress()
        showError(5, errorMessage)
    }

    /**
     * A missing name shows a toast and sends nothing. Otherwise the name gets a ".png" suffix
     * unless it already has one, so "scan" becomes "scan.png".
     */
    fun uploadImage(imageName: String?) {

        if (imageName.isNullOrEmpty()) {
            view.showToastMessage(context.getString(AppStrings.generic_error_message), true)
            return
        }

        val imageFullName = if (!imageName.endsWith(".png")) "$imageName.png" else imageName

        view.showProgress()
        // When imageFile is null, no multipart part is built, and then no request is made.
        val requestBody = imageFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val uploadFile =
            if (requestBody != null) MultipartBody.Part.createFormData(
                "file",
                imageFullName,
                requestBody
            ) else null
        Logger.debug("Image size of imageFile - ${convertHumanReadableByteCount(calculateStorageSize(imageFile))}")
        if (uploadFile != null) {

            // Before sending, an analytics event is logged with colored_images set to false.
            val map = hashMapOf<String, Any>()
            map["colored_images"]= false
            view.logClassifyEvent(map)
            // The reply returns under the tag "validated_image" to onSuccess, onError or
            // onFailure. Missing detection parameters are sent as "0", and a missing base URL or
            // app name as an empty string. Each screen detection model name becomes its own text
            // part, and an empty list is sent when there are none.
            NetworkUtils.makeNetworkCall(
                "validated_image",
                alrelioRepository.crackDetectFile(
                    context.getString(StringRes.ALRELIO_SERVICE_CRACK_DETECT),
                    RetrofitHolder.crackDBaseUrl ?: "",
                    uploadFile,
                    createJsonBody(view.getUploadParams()),
                    createTextBody("(0.0, 0.0, 375.0, 667.0)"),
                    createTextBody(view.getDetectionParameters()?.consumerID ?: "0"),
                    createTextBody(view.getDetectionParameters()?.productUniqueId ?: "0"),
                    createTextBody("(0, 0, 200, 200)"),
                    createTextBody("(0,0, 0, 0)"),
                    view.getDetectionParameters()?.screenDevUtils?.screenDetectionModelName?.mapTo(ArrayList()) {
                        createTextBody(
                            it
                        )
                    } ?: arrayListOf(),
                    createTextBody(view.getDetectionParameters()?.quanoLioID ?: "0"),
                    createTextBody(alrelioPref?.restClientAppName ?: "")
                ),
                schedulerProvider,
                this,
                null
            )
        }
    }

    companion object {
        /**
         * Every text part of uploadImage is built here as a text/plain body.
         */
        fun createTextBody(body: String): RequestBody {
            return body.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        fun createJsonBody(hashMap: HashMap<String, Any>): RequestBody {

            // The map is serialised with org.json and logged before it is sent as a UTF-8 JSON
            // part.
            val jsonObject = JSONObject(hashMap)
            Logger.debug("JSON Data: $jsonObject")
            return jsonObject.toString().toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        }

        /**
         * Joins the model name, a 14-digit yyyyMMddHHmmss timestamp and Math.random() rounded to
         * an integer, which is always 0 or 1. It then adds ".png" unless the result already ends
         * with it; a model "A" gives "A", the timestamp, then "0.png" or "1.png".
         */
        fun createImageFileName(modelName: String): String {
            val timestamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())
            val imageFileName = "$modelName$timestamp${Math.random().roundToInt()}"
            return if (imageFileName.endsWith(".png")) imageFileName else "$imageFileName.png"
        }

        /**
         * Returns the server's message when it is non-empty, otherwise the generic error string,
         * so a null response also gets the generic text.
         */
        fun getResponseMessage(response: AlrelioResponse<*>?, context: Context): String {
            return if (!response?.message.isNullOrEmpty())
                response?.message ?: ""
            else
                context.getString(AppStrings.generic_error_message)
        }
    }
}
