package compare

import base.BaseView2
import com.alrelio.threesixty.tradein.models.CompareRequest

interface CompareRequestsView : BaseView2 {


    fun showRequestComparison(compareRequest: CompareRequest)

    /**
     * Nullable; the presenter passes the result straight to handleBottomSheetError.
     */
    fun getLoadingDialog(): com.google.android.material.bottomsheet.BottomSheetDialog?

    fun showErrorMessage(msg: String)

    fun openOtpScreen()
}
