package com.alrelio.threesixty.requestFulfilment.inspection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.util.RxBus2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceCheckList
import com.alrelio.threesixty.data.models.DeviceCheckListResponse
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.ProductFinishedGoodMapping
import com.alrelio.threesixty.requestFulfilment.inspection.model.SkuResult
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateNonSerializedProduct
import com.alrelio.threesixty.requestFulfilment.inspection.model.UpdateSerializedProduct
import presenter.InspectionView

/**
 * Inward or outward inspection of a request's device: tick its checklist, pick the finished
 * good (inward, when the product is known), add remarks and submit, which also moves the request
 * on ("Device inspected" / "Service completed"). A known product's SKU config is saved first.
 */
class DeviceInspectionActivity : BaseActivity2(), InspectionView {

    @JvmField
    var presenter: InspectionPresenter? = null
    private var request: ConsumerServiceRequest? = null
    private var checkType: String = "inward"
    private var checkList: DeviceCheckListResponse? = null
    private var finishedGoods: List<ProductFinishedGoodMapping> = emptyList()

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = intent.getParcelableExtra("ConsumerServiceRequest")
        checkType = intent.getStringExtra("CheckType") ?: "inward"
        if (request == null) {
            finish()
            return
        }
        inflateBinding(R.layout.activity_device_inspection)
        findViewById<RecyclerView>(R.id.inspectionCheckList).layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.inspectionSubmit).setOnClickListener { submit() }
        presenter?.loadDeviceCheckList(request, checkType)
        val productId = intent.getIntExtra("ProductID", 0)
        if (productId > 0 && isInward()) {
            presenter?.loadFinishedGood(productId, request?.partnerServiceLocationID)
            presenter?.loadSkuByProductId(request, true)
        }
    }

    private fun isInward() = checkType.equals("inward", true)

    override fun getSystemBarInfo(): SystemBarInfo =
        SystemBarInfoBuilder.setToolbarTitle(getString(R.string.inspect_device)).build()

    override fun showDeviceCheckList(response: DeviceCheckListResponse?) {
        checkList = response
        val gsx = response?.gsxCheckList
        val items = ArrayList<DeviceCheckList?>()
        listOf(gsx?.accessoriesList, gsx?.gsxElsCheckList, gsx?.miscellaneousList, gsx?.generalElsChecklist, gsx?.osVersion)
            .forEach { items.addAll(it.orEmpty()) }
        response?.osVersion?.let { items.add(it) }
        findViewById<RecyclerView>(R.id.inspectionCheckList).adapter = DeviceCheckListAdapter(items, isInward())
    }

    override fun showFinishedGoodMappings(mappings: List<ProductFinishedGoodMapping>) {
        finishedGoods = mappings
        val spinner = findViewById<Spinner>(R.id.inspectionFinishedGood)
        findViewById<View>(R.id.inspectionFinishedGoodRow).visibility = View.VISIBLE
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, mappings.map { it.displayName })
    }

    /** The SKU matching the config the caller gave, else the first one, is saved to the device. */
    override fun showSkuResult(skuResults: List<SkuResult>) {
        val configDescription = intent.getStringExtra("ConfigDescription")
        val skuResult = skuResults.firstOrNull { it.codeValue == configDescription } ?: skuResults.firstOrNull() ?: return
        if (request?.isSerializedProduct() != false) presenter?.updateSerializedProduct(request, skuResult)
        else presenter?.updateNonSerializedProduct(request, skuResult)
    }

    private fun submit() {
        val remarks = findViewById<EditText>(R.id.inspectionRemarks).text.toString().trim()
        val finishedGood = finishedGoods.getOrNull(findViewById<Spinner>(R.id.inspectionFinishedGood).selectedItemPosition)
        presenter?.submitInspectionChecklist(request, checkType, checkList?.gsxCheckList, checkList?.osVersion, remarks,
            finishedGood?.partID, remarks)
    }

    override fun showServiceRequestUpdate(request: ConsumerServiceRequest?) {
        hideProgress()
        setResult(RESULT_OK)
        RxBus2.post("consumerRequestUpdated", this.request)
        finish()
    }

    override fun showSerializedUpdate(result: UpdateSerializedProduct?) {
        hideProgress()
    }

    override fun showNonSerializedUpdate(result: UpdateNonSerializedProduct?) {
        hideProgress()
    }

    override fun showUserDocuments(documents: ArrayList<*>?) {
        hideProgress()
    }

    override fun onUserDocumentAdded() {
        hideProgress()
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
        fun createIntent(context: Context, request: ConsumerServiceRequest?, tokenId: Long, token: String?, checkType: String): Intent =
            Intent(context, DeviceInspectionActivity::class.java).putExtra("ConsumerServiceRequest", request)
                .putExtra("TokenID", tokenId).putExtra("Token", token).putExtra("CheckType", checkType)

        @JvmStatic
        fun createIntentWithProduct(context: Context, request: ConsumerServiceRequest?, tokenId: Long, token: String?, checkType: String,
                                    productId: Int, configDescription: String?): Intent =
            createIntent(context, request, tokenId, token, checkType).putExtra("ProductID", productId)
                .putExtra("ConfigDescription", configDescription)

        @JvmStatic
        fun createUnDiagnosableIntent(context: Context, request: ConsumerServiceRequest?, checkType: String, isUnDiagnosable: Boolean): Intent =
            createIntent(context, request, 0L, "", checkType).putExtra("IsUnDiagnosable", isUnDiagnosable)
    }
}
