/*
 * Declares what the diagnosis presenter needs from its screen: error messages and dialogs, the
 * VelsaRen and request parameters, and the pass, fail or instruction results, together with the
 * diagnosis UUID to save.
 */
package app.velsaren.ui

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

interface DiagnosisView : BaseView {
    fun showErrorMessage(message: String)
    fun showErrorDialog(responseCode: Int, title: String, errorMsg: String, submitMsg: String,
                        btnText: String, callBackStatus: Int, controllerListner: Runnable?)
    fun getVelsaRenParameters(): VelsaRenParameters?
    fun getRequestParams(): HashMap<String, String?>?
    fun showUserInstructions(
        mirrorTestReferenceID: String?,
        showUserInstructionsList: ArrayList<ScreenDIssue>?
    )
    fun showMirrorTestResult(passed: Boolean, mirrorTestReferenceID: String?)
    fun saveDiagnosisUuid(diagnosisUUID: String?)
}
