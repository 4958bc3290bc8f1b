package com.alrelio.threesixty.payment.paytm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.paytm.PaytmWalletPresenter
import app.paytm.PaytmWalletView
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.PlanDiscountOffers
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.insurance.welravik.helper.PaymentHelper
import app.payment3.PaymentPresenter
import payment.view.PaymentView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Lists the online payment options of a plan sale and returns the chosen "Gateway" (with the
 * purchase "data"). For Paytm the wallet's balance is checked first; the wallet can be linked
 * by OTP or unlinked from here. noonpay is paid at its checkout first.
 */
class PaymentActivity : BaseActivity2(), PaytmWalletView, OtpDialogFragment.OtpActionListener {

    @JvmField
    var presenter: PaytmWalletPresenter? = null
    private var paytmOption: PaymentOptions? = null
    private var otpState: String? = null

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun getSystemBarInfo(): SystemBarInfo = systemBarInfoBuilder.setToolbarTitle(getString(R.string.select_payment_method)).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding(R.layout.activity_payment_options)
        // The options travel as JSON: the model is neither Parcelable nor Serializable.
        val options = Gson().fromJson<List<PaymentOptions>>(intent.getStringExtra("PaymentOptions"),
            object : TypeToken<List<PaymentOptions>>() {}.type)
        val list = findViewById<LinearLayout>(R.id.paymentOptionsList)
        options.orEmpty().filter { it.isOnlinePayment && !it.gatewayName.isNullOrEmpty() }.forEach { option ->
            list.addView(Button(this).apply {
                text = option.gatewayName
                setOnClickListener { onOptionSelected(option) }
            })
        }
    }

    private fun onOptionSelected(option: PaymentOptions) {
        if (option.gatewayName.equals("Paytm", true)) {
            paytmOption = option
            checkBalance()
        } else if (option.gatewayName.equals("noonpay", true)) {
            checkOutNoonpay(option)
        } else {
            finishWith(option.gatewayName)
        }
    }

    /**
     * noonpay's web checkout runs from here, as the review runs it where noonpay is its one gateway: the
     * page's answer once the order is paid (the purchase, under "data") is this screen's; unpaid, the options stay.
     */
    @Suppress("UNCHECKED_CAST")
    private fun checkOutNoonpay(option: PaymentOptions) {
        val checkout = PaymentPresenter(this) { result ->
            if (result.resultCode == Activity.RESULT_OK) { setResult(Activity.RESULT_OK, result.data); finish() }
        }
        PaymentHelper(object : PaymentView {
            override fun showPlanDetails(planData: HashMap<String, Any?>?) {}
            override fun showDiscountOffers(paymentMethods: ArrayList<PaymentOptions>?, discountOffers: PlanDiscountOffers?, isOffersApplied: Boolean?, likes: Int?) {}
            override fun showPaymentOptions(paymentMethods: ArrayList<PaymentOptions>) {}
            override fun hideProgress() {}
            override fun showEmptyState() {}
            override fun showRetry() {}
            override fun showPaymentConfirmation(paymentOption: PaymentOptions, message: String) {}
            override fun showProgress() {}
            override fun showNoOffers() {}
        }).submitGatewayPayment(this, checkout, option, intent.getSerializableExtra("data") as HashMap<String, Any?>?)
    }

    private fun checkBalance() {
        val option = paytmOption ?: return
        val offer = (intent.getSerializableExtra("data") as HashMap<*, *>?)?.get("PlanDiscountConfigurationID") as Int?
        presenter?.checkAccountBalance("Paytm", option.getFinalPlanPrice(offer) ?: 0.0, option.currencyCode.orEmpty(),
            UserSession.getFirstServiceLocation())
    }

    private fun finishWith(gateway: String?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("Gateway", gateway).putExtra("data", intent.getSerializableExtra("data")))
        finish()
    }

    override fun onBalanceResult(message: String?, statusCode: String?) {
        AlertDialog.Builder(this)
            .setMessage(message ?: statusCode)
            .setPositiveButton("Pay") { _, _ -> finishWith("Paytm") }
            .setNeutralButton("Link wallet") { _, _ -> askMobile() }
            .setNegativeButton("Unlink") { _, _ -> presenter?.unlinkAccount(UserSession.getFirstServiceLocation()) }
            .show()
    }

    private fun askMobile() {
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_PHONE; setHint(R.string.enter_mobile_number) }
        AlertDialog.Builder(this).setTitle("Link wallet").setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter?.sendOtp(input.text.toString().trim(), UserSession.getFirstServiceLocation())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onOtpSentResult(message: String?, state: String?, mobileNo: String) {
        otpState = state
        OtpDialogFragment.newInstance(message, mobileNo, true, state, 6, 0, false)
            .setListener(this).show(supportFragmentManager, "PaytmOtp")
    }

    override fun onOtpEntered(otp: String, mobile: String, extra: String, addressType: Int) {
        presenter?.verifyOtp(otp, mobile, otpState ?: extra, UserSession.getFirstServiceLocation())
    }

    override fun onOtpResendRequested(mobile: String, isManualRetry: Boolean, addressType: Int) {
        presenter?.sendOtp(mobile, UserSession.getFirstServiceLocation())
    }

    override fun onVerifyOtpResult(request: Boolean?) {
        hideProgress()
        if (request == true) checkBalance() else showToastMessage(getString(R.string.something_went_wrong_msg), true)
    }

    override fun onUnlinkResult(request: Boolean?) {
        hideProgress()
        if (request != true) showToastMessage(getString(R.string.something_went_wrong_msg), true)
    }

    override fun showProgress() {
        showLoadingDialog(null, false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isError: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, options: ArrayList<PaymentOptions>?, data: HashMap<String, Any?>?): Intent =
            Intent(context, PaymentActivity::class.java).putExtra("PaymentOptions", Gson().toJson(options)).putExtra("data", data)
    }
}
