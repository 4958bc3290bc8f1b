/*
 * Drives the back-panel diagnosis screen by turning network callbacks into a pass, a fail, a list
 * of instructions or an error dialog on the view. A successful "backPanelDiagnosis" call either
 * goes straight to handleDiagnosisResponse or, when its analytic data sets CheckDiagnosisRequired,
 * builds a payload and starts a "postDiagnosisResults" call. That second call carries the first
 * response along in its own analytic data. Its success then hands both that response and the
 * returned DiagnosisResultData to handleDiagnosisResponse. An error or failure on either call ends
 * in the code 5 dialog.
 */
package app.velsaren.ui

import android.content.Context
import app.velsaren.repo.VelsaRenRepository
import basesdk.AppStrings
import java.io.File
import java.util.Calendar
import mirrortest.StringRes
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.common.constants.ERROR_DEVICE_NOT_DETECTED
import alrelio.base.sdk.data.AlrelioPref
import app.util.DateUtils as DateTimeUtils
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.buildDeviceDetails
import alrelio.base.sdk.util.toInt
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData

@BaseSdkActivityScope
class DiagnosisPresenter(
    private val repository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    view: BaseView,
    pref: AlrelioPref,
    @param:BaseSdkApplicationContext context: Context

) : BaseDiagnosisPresenter(repository, schedulerProvider, view, pref, context) {

    /**
     * Casts the constructor's BaseView to DiagnosisView when the presenter is built, so passing
     * any other view type throws ClassCastException at construction.
     */
    val view: DiagnosisView = view as DiagnosisView

    /** The captured back-panel image the screen sends for classification. */
    var imageFile: File? = null

    private var reportFile: File? = null

    /**
     * Resolves a string resource through the context held by the base presenter.
     */
    fun getLocalizedString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Maps a response code to a dialog. Each branch reads its title, body and button text from
     * string resources, then calls showErrorDialog with callback status 400, or 405 for codes 9
     * and 13. Codes 1, 2 and 11 also show a short error message first. A code not listed, for
     * example 3, shows nothing.
     */
    fun showErrorForCode(responseCode: Int, msg: String?) {
        // Only codes 1, 5 and 9 pass this text as the submit argument; the others pass an empty
        // string or, for code 13, the fix-confirmation text.
        val submitMsg = getLocalizedString(AppStrings.dialogSubmitText)

        when (responseCode) {
            1 -> {
                val title = getLocalizedString(StringRes.code1Title)
                val body = ""
                val btnText = getLocalizedString(AppStrings.dialogButtonText)

                view.showErrorMessage(title)
                view.showErrorDialog(responseCode, title, body, submitMsg, btnText, 400, null)
            }
            2 -> {
                val title = getLocalizedString(AppStrings.deviceNotDetectedMessage)
                // msg replaces the default body only when it is non-empty; the call below puts
                // this body in the dialog's title argument and the not-detected message in its
                // errorMsg argument.
                val body = if (msg.isNullOrEmpty()) getLocalizedString(AppStrings.deviceNotDetectedTitle) else msg
                val btnText = getLocalizedString(AppStrings.dialogButtonText)

                view.showErrorMessage(title)
                view.showErrorDialog(responseCode, body, title, "", btnText, 400, null)
            }
            6 -> {
                val title = getLocalizedString(AppStrings.code6Title)
                val body = getLocalizedString(StringRes.code6Message)
                val btnText = getLocalizedString(AppStrings.dialogButtonText)

                view.showErrorDialog(responseCode, title, body, "", btnText, 400, null)
            }
            5 -> {
                // The server message becomes the title only when it is non-empty, so the empty
                // string that onError passes always falls back to the default error title.
                val title = if (msg.isNullOrEmpty()) getLocalizedString(AppStrings.defaultErrorTitle) else msg
                val body = ""
                val btnText = getLocalizedString(AppStrings.dialogButtonText)

                view.showErrorDialog(responseCode, title, body, submitMsg, btnText, 400, null)
            }
            11 -> {
                val errMsg = getLocalizedString(StringRes.code11Title)
                val body = getLocalizedString(StringRes.code11Message)
                val btnText = getLocalizedString(AppStrings.dialogButtonText)

                // Code 11 shows the message text as the short error, while the dialog gets both
                // the title and that same message.
                view.showErrorMessage(body)
                view.showErrorDialog(responseCode, errMsg, getLocalizedString(StringRes.code11Message), "", btnText, 400, null)
            }
            9 -> {
                val title = getLocalizedString(StringRes.code9Title)
                val body = ""
                val btnText = getLocalizedString(AppStrings.dialogButtonText)
                view.showErrorDialog(responseCode, title, body, submitMsg, btnText, 405, null)
            }
            13 -> {
                val title = getLocalizedString(StringRes.code13Title)
                val fixConfirmationMessage = context.getString(AppStrings.fixConfirmation)
                val body = fixConfirmationMessage
                val btnText = context.getString(AppStrings.dialogButtonText)
                view.showErrorDialog(responseCode, title, "", body, btnText, 405, null)
            }
            7 -> {
                val title = getLocalizedString(StringRes.code7Title)
                val body = getLocalizedString(StringRes.code7Message)
                val btnText = getLocalizedString(AppStrings.dialogButtonText)
                view.showErrorDialog(responseCode, title, body, "", btnText, 400, null)
            }
        }
    }

    /**
     * Hides progress and saves DiagnosisUUID only when it is non-empty. It then decides the
     * outcome from the VelsaRenResponse payload. A null response or null data shows code 5.
     */
    fun handleDiagnosisResponse(response: AlrelioResponse<*>?, resultData: DiagnosisResultData?) {
        view.hideProgress()
        resultData?.let {
            if (!it.DiagnosisUUID.isNullOrEmpty()) {
                view.saveDiagnosisUuid(it.DiagnosisUUID)
            }
        }

        // A non-null data that is not a VelsaRenResponse throws ClassCastException at this cast.
        if (response?.data != null) {
            val crackResponse = response.data as VelsaRenResponse

            // Example: deviceDetected true with screeenTestPassed true shows a pass with the
            // reference ID. deviceDetected false with screeenTestPassed true skips both branches
            // and reaches the device-not-detected error below.
            if (crackResponse.deviceDetected && crackResponse.screeenTestPassed) {
                val mirrorTestReferenceID = crackResponse.mirrorTestReferenceID
                view.showMirrorTestResult(true, mirrorTestReferenceID)
            } else if (!crackResponse.screeenTestPassed) {
                if (response.data is VelsaRenResponse) {
                    val crackResponse = response.data as VelsaRenResponse
                    // Example: screeenTestPassed false with a null or empty list shows a fail
                    // result; with a list of two issues it shows those two instructions instead.
                    if (!crackResponse.screeenTestPassed &&
                        (crackResponse.showUserInstructionsList == null ||
                        crackResponse.showUserInstructionsList!!.isEmpty())) {
                        view.showMirrorTestResult(false, crackResponse.mirrorTestReferenceID)
                    } else {
                        view.showUserInstructions(
                            crackResponse.mirrorTestReferenceID,
                            crackResponse.showUserInstructionsList!!
                        )
                    }
                }
            } else {
                // Reached only when the screen test passed but no device was detected; the server
                // message is passed along as the body text.
                showErrorForCode(ERROR_DEVICE_NOT_DETECTED, response.message)
            }
        } else {
            showErrorForCode(5, response?.message)
        }
    }

    /**
     * Reacts only to the two diagnosis call tags, showing code 5 with an empty message so the
     * default title appears. Any other tag only hides progress.
     */
    override fun onError(callTag: String, error: Throwable, analyticData: HashMap<String?, Any?>?) {
        view.hideProgress()
        when (callTag) {
            "postDiagnosisResults", "backPanelDiagnosis" -> {
                view.hideProgress()
                showErrorForCode(5, "")
            }
        }
    }

    /**
     * Works like onError but forwards the server message, which becomes the code 5 title when it
     * is non-empty.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, analyticData: HashMap<String?, Any?>?) {
        view.hideProgress()
        when (callTag) {
            "postDiagnosisResults", "backPanelDiagnosis" -> {
                val msg = response?.message
                view.hideProgress()
                showErrorForCode(5, msg)
            }
        }
    }

    /**
     * Routes a success by call tag; any other tag is ignored and progress is left as it is.
     */
    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, analyticData: HashMap<String?, Any?>?) {
        when (callTag) {
            "backPanelDiagnosis" -> {
                view.hideProgress()
                // Only an explicit true flag starts the second call. A missing or false flag sends
                // the response straight to handleDiagnosisResponse with no result data.
                val checkDiagnosis = analyticData?.get("CheckDiagnosisRequired") as Boolean?
                if (checkDiagnosis == true) {
                    // Progress is shown again because a second request starts here; the
                    // postDiagnosisResults success branch hides it when that call returns.
                    view.showProgress()
                    val data = hashMapOf<String, Any?>()
                    data["ProductUniqueID"] = view.getVelsaRenParameters()?.productUniqueId
                    data["DownloadedDeviceUniqueKey"] = ReadDeviceUtils.getUniqueIDWithoutAskingPermission(context, alrelioPref)
                    // Status is the SDK's toInt of the pass flag and is null when the payload or
                    // the flag is null.
                    data["MirrorTest"] = mapOf(
                        "Status" to (response?.data as VelsaRenResponse?)?.screeenTestPassed?.toInt(),
                        "MirrorTestReferenceID" to (response?.data as VelsaRenResponse?)?.mirrorTestReferenceID
                    )
                    data["MirrorTestReferenceID"] = (response?.data as VelsaRenResponse?)?.mirrorTestReferenceID
                    // Example: screeenTestPassed true gives 1; false or a null payload gives 2,
                    // and overallResult below follows the same rule.
                    data["status"] = if ((response?.data as VelsaRenResponse?)?.screeenTestPassed == true) {
                        1
                    } else {
                        2
                    }
                    data["overallResult"] = if ((response?.data as VelsaRenResponse?)?.screeenTestPassed == true) {
                        1
                    } else {
                        2
                    }
                    // Stamps the current device time with millisecond precision and a numeric zone
                    // offset.
                    data["CreatedDate"] = DateTimeUtils.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
                    data["type"] = "Custom Diagnosis"
                    data["diagnosisSource"] = "User Initiated"
                    data["userPrompted"] = false

                    // The first response travels in this call's analytic data under the key
                    // VelsaRenResponse, so the postDiagnosisResults success branch can hand it
                    // back to handleDiagnosisResponse.
                    this.repository.let { repository ->
                        NetworkUtils.makeNetworkCall(
                            "postDiagnosisResults",
                            repository.addDeviceDiagnosisAnalytics(
                                buildDeviceDetails(
                                    data,
                                    context,
                                    alrelioPref
                                )
                            ),
                            this.schedulerProvider,
                            this,
                            hashMapOf("VelsaRenResponse" to response)
                        )
                    }
                } else {
                    handleDiagnosisResponse(response, null)
                }
            }
            "postDiagnosisResults" -> {
                view.hideProgress()
                // If the carried response is missing, handleDiagnosisResponse sees null and shows
                // code 5. The returned data is cast to DiagnosisResultData so its UUID can be
                // saved.
                handleDiagnosisResponse(
                    (analyticData?.get("VelsaRenResponse") as AlrelioResponse<*>?),
                    (response?.data as DiagnosisResultData?)
                )
            }
        }
    }
}
