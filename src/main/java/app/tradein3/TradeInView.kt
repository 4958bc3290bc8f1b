package app.tradein3

import com.google.android.material.bottomsheet.BottomSheetDialog as c_2

interface TradeInView : base.BaseView2 {
    fun onCustomerInfoSaved()
    fun onTokenReceived(token : String?)
    fun onOtpSent()
    /**
     * May return null when no bottom sheet is showing.
     */
    fun getBottomSheet(): c_2?
    fun onVerificationCodeSent()
}
