package app.tradein8

import base.BaseView2
import com.alrelio.threesixty.tradein.models.CompareRequest

interface TradeInCompareView : BaseView2 {


    fun showComparison(compareRequest: CompareRequest)

    /**
     * Nullable; the presenter passes the result straight to handleBottomSheetError.
     */
    fun getBottomSheet(): com.google.android.material.bottomsheet.BottomSheetDialog?

    fun showError(msg:String)

    fun onVerificationCodeSent()
}
