/*
 * Screen callbacks for MriDiagnosisPresenter: the MRI result, success, error, and the bottom sheet
 * used in error handling.
 */
package diagnosis

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog

interface MriDiagnosisView : BaseView2 {

    fun showMriResult(status: String, qrCode:String, uuid: String)

    fun showDiagnosisSuccess()

    fun showDiagnosisError()

    fun getBottomSheet(): BottomSheetDialog?
}
