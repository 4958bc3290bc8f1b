package com.alrelio.threesixty.advancePay.addFund

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.binding.AddAdvanceFundsBinding
import app.di3.BaseActivity2
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AdvancePayPaymentDetail
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.data.models.WalletDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * Adds funds to the advance-pay wallet: the amount and the way to pay go to AdvancePay/loadMoney,
 * which answers the account to transfer to (a bank transfer) or the link to pay at (online).
 */
class AddAdvanceFundsActivity : BaseActivity2() {

    private lateinit var binding: AddAdvanceFundsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setContentBinding(R.layout.activity_add_advance_funds) as AddAdvanceFundsBinding
        val wallet: WalletDetails? = intent.getParcelableExtra("WalletDetails")
        binding.textView.text = wallet?.name
        binding.button.setOnClickListener { loadMoney(wallet) }
    }

    override fun getSystemBarInfo(): SystemBarInfo = systemBarInfoBuilder.setToolbarTitle(getString(R.string.add_funds)).build()

    private fun loadMoney(wallet: WalletDetails?) {
        val amount = binding.editText.text.toString().toDoubleOrNull()
        if (amount == null || amount <= 0) {
            binding.editText.error = getString(R.string.enter_valid_amount)
            return
        }
        val bankTransfer = binding.radioButton2.isChecked
        val body = hashMapOf<String, Any?>("WalletReferenceID" to wallet?.referenceID, "PanNumber" to wallet?.panNumber,
            "Amount" to amount, "PaymentMode" to if (bankTransfer) "BankTransfer" else "Online")
        showLoadingDialog("", false)
        val call = if (bankTransfer) alrelioRepository.getAdvancePayPaymentDetail(body) else alrelioRepository.getPaymentDetail(body)
        ApiRequest.request("loadMoney", call, schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            override fun onSuccess(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                dismissLoadingDialog()
                val detail = response?.data
                binding.textView2.text = if (detail is AdvancePayPaymentDetail) getString(R.string.add_funds_bank_details, detail.payment_service,
                    detail.account_number, detail.bank_name, detail.ifsc, detail.name) else (detail as PaymentDetail).shortUrl
            }

            override fun onSuccessWithNullData(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) =
                onFailure(tag, response, params)

            override fun onFailure(tag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
                dismissLoadingDialog()
                alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
            }

            override fun onError(tag: String, e: Throwable?, params: HashMap<String, Any>?) {
                dismissLoadingDialog()
                alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, wallet: WalletDetails?): Intent =
            Intent(context, AddAdvanceFundsActivity::class.java).putExtra("WalletDetails", wallet)
    }
}
