/*
 * Declares the view calls that TradeInPresenter makes: showing details or diagnosis, toggling a
 * load error, and supplying the bottom sheet used for failure handling.
 */
package app.tradein.presenter

import base.BaseView2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.tradein.models.DiagnosisResultTI
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails

interface TradeInView : BaseView2 {
    fun showTradeInDetails(tradeInDetailsModel: TradeInDeviceDetails?)
    fun showDiagnosis(diagnosisResultTI: DiagnosisResultTI?)
    fun showLoadError(show: Boolean)
    fun getBottomSheet(): BottomSheetDialog?
}
