package com.alrelio.threesixty.requestFulfilment.serviceestimate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.discount.ServiceEstimatePresenter
import app.discount.ServiceEstimateView
import app.util.RxBus2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

/**
 * A request's service estimate: its charges and the amount the consumer pays, discounts on the
 * discountable charges (checked against the limits first), and approving or rejecting it.
 */
class ServiceEstimateActivity : BaseActivity2(), ServiceEstimateView {

    @JvmField
    var presenter: ServiceEstimatePresenter? = null
    private var serviceRequest: ConsumerServiceRequest? = null
    private lateinit var root: View
    private val discountInputs = LinkedHashMap<Charge, EditText>()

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
        root = inflateBinding(R.layout.activity_service_estimate).root
        root.findViewById<View>(R.id.estimateApplyDiscount).setOnClickListener { presenter?.validateDiscountLimits(discountedCharges()) }
        root.findViewById<View>(R.id.estimateApprove).setOnClickListener { presenter?.updateEstimate(requestId(), true) }
        root.findViewById<View>(R.id.estimateReject).setOnClickListener { presenter?.updateEstimate(requestId(), false) }
        presenter?.fetchConsumerServiceRequest(requestId())
        presenter?.fetchDiscountableCharges(requestId())
    }

    private fun requestId(): Int? = serviceRequest?.consumerServiceRequestID

    /** The discountable charges given a discount, each with the amount typed for it. */
    private fun discountedCharges(): List<Charge> = discountInputs.mapNotNull { (charge, input) ->
        input.text.toString().trim().toDoubleOrNull()?.takeIf { it > 0 }?.let { charge.discount = it; charge }
    }

    override fun showConsumerAmount(consumerAmount: String) {
        root.findViewById<TextView>(R.id.estimateConsumerAmount).text = consumerAmount
    }

    override fun showCharges(charges: List<Charge>) {
        val list = root.findViewById<LinearLayout>(R.id.estimateCharges)
        list.removeAllViews()
        charges.forEach {
            // A discount carries its status (approved, or pending approval and not yet off the total).
            val status = if (it.discountStatus.isNullOrEmpty()) "" else " (${it.discountStatus})"
            list.addView(TextView(this).apply { text = "${it.name ?: it.type}: ${it.totalAmount ?: it.charge ?: 0.0}$status" })
        }
    }

    override fun showDiscountCharges(charges: List<Charge>) {
        val list = root.findViewById<LinearLayout>(R.id.estimateDiscounts)
        list.removeAllViews()
        discountInputs.clear()
        charges.forEach {
            val input = EditText(this).apply {
                hint = it.name ?: it.type
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            discountInputs[it] = input
            list.addView(input)
        }
        // A charge already given its discount is no longer discountable: with none left the section goes.
        root.findViewById<View>(R.id.estimateDiscountSection).visibility = if (charges.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showOverallApprovalNeeded(overAllApprovalNeeded: Boolean) {
        presenter?.addAdvanceDiscount(discountedCharges(), overAllApprovalNeeded, requestId())
    }

    override fun showAdvanceDiscountResult(consumerServiceRequest: ConsumerServiceRequest) {
        hideProgress()
        presenter?.fetchConsumerServiceRequest(requestId())
        presenter?.fetchDiscountableCharges(requestId())
    }

    override fun showEstimateUpdated() {
        hideProgress()
        setResult(RESULT_OK)
        RxBus2.post("consumerRequestUpdated", serviceRequest)
        finish()
    }

    override fun onLoadsFinished() {}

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
        fun createIntent(context: Context, serviceRequest: ConsumerServiceRequest?): Intent =
            Intent(context, ServiceEstimateActivity::class.java).putExtra("ConsumerServiceRequest", serviceRequest)
    }
}
