/*
 * Defines what the presenter can ask of the VelsaRen screen. It covers display calls for toasts,
 * messages, progress, issue lists, dialogs and bottom sheets. Getters supply detection parameters,
 * config, user inputs, device characteristics and upload data. Callbacks report screen changes,
 * flow results, result buttons, issues and upload outcomes. It extends BaseView, so an
 * implementation must also meet that contract.
 */
package velsaren.presenter

import java.util.ArrayList
import java.util.HashMap
import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

interface VelsaRenView : BaseView {

    fun showToast(text: String)
    fun showMessage(msg: String, isSuccessful: Boolean?, action:String?)
    fun setProgress(position: Int)
    fun showIssues(heading: String, list: java.util.ArrayList<ScreenDIssue>)
    fun setSubmitEnabled(enabled: Boolean, msg: String)

    fun showTitle(title:String?)
    fun showSubtitle(subTitle:String?)

    fun hideLoading()

    fun showDialog(code: Int, title: String, subTitle: String, positiveLabel: String, negativeLabel: String?, drawable: Int, callback: Runnable)

    fun getDetectionParameters(): VelsaRenParameters?
    fun getConfig(): CrackDConfig?
    fun collectInputs(): HashMap<String, String?>
    fun sendData(data: HashMap<String, Any>?)
    fun getDeviceCharacteristics(): DeviceCharacteristics?

    /** A sheet with one button; action runs when it is pressed. */
    fun showBottomSheet(code: Int, title: String, subTitle: String, message: String, buttonLabel: String, drawable: Int, action: (() -> Unit)?)
    fun resetCapture()
    fun onScreenChanged(screen: String)
    fun onFlowResult(result: Int)
    fun captureScreen(screen: String)
    /**
     * mirrorTestReferenceID is nullable here and in the next two callbacks, so implementations
     * must accept an outcome with no reference.
     */
    fun onResultScreenButton(success: Boolean, mirrorTestReferenceID: String?)
    fun onErrorIssuesReceived(mirrorTestReferenceID: String?, issues: ArrayList<ScreenDIssue>)
    fun onUploadResult(diagnosisUUID: String?, status: Boolean?, mirrorTestReferenceID: String?)
    fun logClassifyEvent(params: HashMap<String, Any>)
    /**
     * Both maps are non-null, so an implementation with nothing to give returns an empty map, not
     * null.
     */
    fun getUploadParams(): HashMap<String, Any>
    fun getImageDetails(): HashMap<String, Any>

}
