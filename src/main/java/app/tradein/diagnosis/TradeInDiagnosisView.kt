/*
 * Callbacks the diagnosis presenter uses to report a started diagnosis, show messages and reach a
 * bottom sheet.
 */
package app.tradein.diagnosis

import base.BaseView2 as BaseView
import com.google.android.material.bottomsheet.BottomSheetDialog

interface TradeInDiagnosisView : BaseView {
    fun onDiagnosisInitiated(userDocumentId: Long)
    fun getBottomSheet(): BottomSheetDialog?
    fun showMessage(message: String, isSuccess: Boolean)
}
