package com.alrelio.threesixty.consumer.userDevices.deviceDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.util.RxBus2
import app.warranty.update.WarrantyPresenter
import app.warranty.update.WarrantyView
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.SalesChannel
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

/**
 * The device of a service request: its details, and while editable its IMEI/serial, purchase
 * date and cost, warranty and sales channel, saved to the request's device.
 */
class DeviceDetailsActivity : BaseActivity2(), WarrantyView {

    @JvmField
    var presenter: WarrantyPresenter? = null
    private var serviceRequest: ConsumerServiceRequest? = null
    private var salesChannels: List<SalesChannel> = emptyList()

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceRequest = intent.getParcelableExtra("ConsumerServiceRequest")
        val request = serviceRequest
        if (request == null) {
            finish()
            return
        }
        inflateBinding(R.layout.activity_device_warranty_details)
        val product = request.quanoLio
        findViewById<TextView>(R.id.deviceDetailsName).text = listOfNotNull(product?.productName, product?.modelNo)
            .filter { it.isNotEmpty() }.joinToString(" ")
        findViewById<EditText>(R.id.deviceDetailsUniqueId).setText(product?.productUniqueID)
        findViewById<EditText>(R.id.deviceDetailsDateOfPurchase).setText(product?.dateOfPurchase)
        findViewById<EditText>(R.id.deviceDetailsPurchaseCost).setText(product?.productPurchaseCost)
        findViewById<EditText>(R.id.deviceDetailsWarrantyTill).setText(product?.warrantyTill)
        findViewById<CheckBox>(R.id.deviceDetailsUnderWarranty).isChecked = request.isWarrantyApplicable ?: request.isUnderWarranty ?: product?.isUnderWarranty ?: false
        val editable = intent.getBooleanExtra("IsEditable", false)
        listOf(R.id.deviceDetailsUniqueId, R.id.deviceDetailsDateOfPurchase, R.id.deviceDetailsPurchaseCost,
            R.id.deviceDetailsWarrantyTill, R.id.deviceDetailsUnderWarranty, R.id.deviceDetailsSalesChannel,
            R.id.deviceDetailsSave).forEach { findViewById<android.view.View>(it).isEnabled = editable }
        findViewById<Button>(R.id.deviceDetailsSave).setOnClickListener { save() }
        if (editable) presenter?.loadSalesChannels(request.brandID?.takeIf { it > 0 } ?: product?.brandID)
    }

    /** Sends the fields as typed; empty ones are left out. */
    private fun save() {
        val values = HashMap<String, Any?>()
        fun put(key: String, id: Int) {
            findViewById<EditText>(id).text.toString().trim().takeIf { it.isNotEmpty() }?.let { values[key] = it }
        }
        put("ProductUniqueID", R.id.deviceDetailsUniqueId)
        put("DateOfPurchase", R.id.deviceDetailsDateOfPurchase)
        put("ProductPurchaseCost", R.id.deviceDetailsPurchaseCost)
        put("WarrantyTill", R.id.deviceDetailsWarrantyTill)
        val underWarranty = findViewById<CheckBox>(R.id.deviceDetailsUnderWarranty).isChecked
        values["IsUnderWarranty"] = underWarranty
        values["IsWarrantyApplicable"] = underWarranty
        salesChannels.getOrNull(findViewById<Spinner>(R.id.deviceDetailsSalesChannel).selectedItemPosition)?.let {
            values["SalesChannelID"] = it.id
        }
        presenter?.updateQuanoLio(serviceRequest?.quanoLio, serviceRequest, values)
    }

    override fun showSalesChannels(channels: List<SalesChannel>?) {
        hideProgress()
        salesChannels = channels.orEmpty()
        findViewById<Spinner>(R.id.deviceDetailsSalesChannel).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, salesChannels.map { it.name.orEmpty() })
        // Preset to the device's channel, so a save that leaves the list alone keeps it.
        findViewById<Spinner>(R.id.deviceDetailsSalesChannel).setSelection(
            salesChannels.indexOfFirst { it.id?.toString() == serviceRequest?.salesChanelId }.coerceAtLeast(0))
    }

    override fun onWarrantyUpdated() {
        hideProgress()
        setResult(RESULT_OK)
        RxBus2.post("consumerRequestUpdated", serviceRequest)
        finish()
    }

    override fun onWarrantyUpdateFailed(message: String?) {
        hideProgress()
        showToastMessage(message ?: getString(R.string.something_went_wrong_msg), true)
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
        fun createIntent(context: Context, serviceRequest: ConsumerServiceRequest?, isEditable: Boolean): Intent =
            Intent(context, DeviceDetailsActivity::class.java)
                .putExtra("ConsumerServiceRequest", serviceRequest)
                .putExtra("IsEditable", isEditable)
    }
}
