/*
 * Callbacks that the wallet presenter uses to deliver each request's outcome to the screen.
 */
package app.paytm

import base.BaseView2
interface PaytmWalletView : BaseView2 {
    fun onVerifyOtpResult(request: Boolean?)

    fun onUnlinkResult(request: Boolean?)

    fun onBalanceResult(message: String?, statusCode: String?)

    fun onOtpSentResult(message: String?, state: String?, mobileNo: String)
}
