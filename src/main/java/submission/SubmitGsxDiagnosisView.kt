package submission

import base.BaseView2

/**
 * The screen that completes a GSX diagnosis of a request.
 */
interface SubmitGsxDiagnosisView : BaseView2 {
    fun onSubmitSuccess()
}
