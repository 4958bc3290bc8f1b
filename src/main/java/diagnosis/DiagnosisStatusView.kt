/*
 * Screen callbacks driven by DiagnosisStatusPresenter: completion, success, error and
 * inspection-failure results, plus the bottom sheet passed to handleErrorResponse.
 */
package diagnosis

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog

interface DiagnosisStatusView : BaseView2 {

    fun showDiagnosisCompleted(diagnosticstatus: String, diagnosisUUID: String, isCosmeticsCompleted: Boolean)

    fun showDiagnosisSuccess()

    fun showDiagnosisError()

    fun showInspectionFailure(inspectionStatus : String, failureMessage : String)

    fun getBottomSheet(): BottomSheetDialog?
}
