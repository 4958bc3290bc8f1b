package com.alrelio.threesixty.requestFulfilment.provisionalEstimate.other_charges

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.belbevio.BelbeVioPresenter
import app.belbevio.BelbeVioView
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.BelbeVioData
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

/**
 * Adds one other charge (name, amount, remarks) to a request's provisional estimate; returns
 * RESULT_OK once the server has added it, so the estimate reloads its charges.
 */
class OtherChargesActivity : BaseActivity2(), BelbeVioView {

    @JvmField
    var presenter: BelbeVioPresenter? = null
    private var serviceRequest: ConsumerServiceRequest? = null

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest")
        if (serviceRequest == null) {
            finish()
            return
        }
        val root = inflateBinding(R.layout.activity_other_charges).root
        root.findViewById<Button>(R.id.otherChargesSubmit).setOnClickListener {
            val name = root.findViewById<EditText>(R.id.otherChargesName).text.toString().trim()
            val amount = root.findViewById<EditText>(R.id.otherChargesAmount).text.toString().trim().toDoubleOrNull()
            val remarks = root.findViewById<EditText>(R.id.otherChargesRemarks).text.toString().trim()
            if (name.isEmpty()) {
                showToastMessage(getString(R.string.charge_name_missing), true)
            } else if (amount == null || amount <= 0) {
                showToastMessage(getString(R.string.enter_valid_amount), true)
            } else {
                addCharge(name, amount, remarks)
            }
        }
    }

    private fun addCharge(name: String, amount: Double, remarks: String) {
        val request = serviceRequest!!
        val charge = Charge(consumerServiceRequestId = (request.consumerServiceRequestID ?: -1).toLong(),
            type = "Other", name = name, remarks = remarks, charge = amount, baseCharge = amount,
            warrantyConcession = 0.0, currecyId = null, TaxAmount = null, MRP = null, actualDiscount = null)
        presenter?.addCharges(request.consumerServiceRequestID ?: -1, request.serviceTypeID ?: 0,
            "${request.partnerServiceLocationID}", charge)
    }

    override fun onChargesAdded() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showEstimateFileUrl(url: String) {}

    override fun onChargesRemoved() {}

    override fun showBelbeVio(response: BelbeVioData) {}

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
        fun newIntent(context: Context, serviceRequest: ConsumerServiceRequest?): Intent =
            Intent(context, OtherChargesActivity::class.java).putExtra("ConsumerServiceRequest", serviceRequest)
    }
}
