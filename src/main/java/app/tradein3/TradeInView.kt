/*
 * The callbacks TradeInOtpPresenter calls after successful requests, plus the bottom sheet it
 * hands to handleErrorResponse.
 */
package app.tradein3

import com.google.android.material.bottomsheet.BottomSheetDialog

interface TradeInView : base.BaseView2 {
    fun onCustomerInfoSaved()
    fun onTokenReceived(token : String?)
    fun onOtpSent()
    fun getBottomSheet(): BottomSheetDialog?
    fun onVerificationCodeSent()
}
