package app.quanolio.presenter

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import actions.RestrictionType
import app.device.checks.ComplianceWarningUseCase
import app.product.ProductLookupFragment
import com.alrelio.threesixty.addDevice.gsx.SerialIMEIActivity
import com.alrelio.threesixty.addDevice.selectModel.SelectModelActivity
import com.alrelio.threesixty.addDevice.selectSubcategory.SelectSubCategoryActivity
import com.alrelio.threesixty.raiseRequest.customertype.CustomerTypeActivity
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.mmx.CustomerProduct
import com.alrelio.threesixty.data.models.ProductSubCategory
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import ui.base.BaseFragment2

/**
 * A consumer's devices, serviceable and in repair: the list handed in, else the consumer's fetched, and
 * searched. With a token, picking a device assigns the token to it; otherwise a serviceable device goes
 * on to its IMEI check, where it has a format to check, and the request, and one in repair generates the
 * appointment token for its request. A device is added by sub-category, model and IMEI.
 */
class UserDevicesFragment : BaseFragment2(), QuanoLioView {

    @JvmField
    var presenter: QuanoLioPresenter? = null
    private var root: View? = null
    private var devices: UserDevicesResponse? = null
    /** A model added to the consumer without an IMEI or serial is listed with their other devices. */
    private val modelPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) presenter?.fetchUserDevices(arguments?.getLong("ConsumerID"), false)
    }
    private val subCategoryPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val subCategory = result.data?.getParcelableExtra<ProductSubCategory>("ProductSubCategory")
        if (result.resultCode == Activity.RESULT_OK) modelPicker.launch(SelectModelActivity.createIntentWithResult(requireContext(), subCategory, null,
            arguments?.getLong("ConsumerID") ?: 0L, false, arguments?.getString("Token"), arguments?.getLong("TokenID") ?: 0L, 6, false))
    }

    override fun applyComponent(component: app.di6.ActivityComponent) {
        component.inject(this)
    }

    override fun getSystemBarInfo(): SystemBarInfo? = null

    override fun createModule(): BaseView2 = this

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_user_devices, container, false)
        return root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val handedIn = arguments?.getParcelable<UserDevicesResponse>("UserDevices")
        if (handedIn != null) showUserDevices(handedIn) else presenter?.fetchUserDevices(arguments?.getLong("ConsumerID"), false)
        view.findViewById<EditText>(R.id.userDevicesSearch).doAfterTextChanged {
            if (it.isNullOrEmpty()) devices?.let(::showUserDevices) else presenter?.filterDevicesBySearch(it.toString(), devices)
        }
        view.findViewById<View>(R.id.userDevicesAdd).setOnClickListener {
            subCategoryPicker.launch(android.content.Intent(requireContext(), SelectSubCategoryActivity::class.java))
        }
    }

    override fun showUserDevices(response: UserDevicesResponse) {
        devices = response
        showServicibleProducts(response.servicibleConsumerProducts, null)
        showInRepairProducts(response.inRepairConsumerProducts, null)
        showNoProducts(response.servicibleConsumerProducts.isNullOrEmpty() && response.inRepairConsumerProducts.isNullOrEmpty())
    }

    override fun showServicibleProducts(serviceable: List<QuanoLio>?, customerProducts: List<CustomerProduct>?) {
        fillList(R.id.userDevicesServiceable, serviceable)
    }

    override fun showInRepairProducts(inRepair: List<QuanoLio>?, customerProducts: List<CustomerProduct>?) {
        fillList(R.id.userDevicesInRepair, inRepair)
    }

    private fun fillList(id: Int, products: List<QuanoLio>?) {
        val list = root?.findViewById<LinearLayout>(id) ?: return
        list.removeAllViews()
        products.orEmpty().forEach { product ->
            list.addView(TextView(requireContext()).apply {
                text = listOfNotNull(product.productName, product.productUniqueID).filter { it.isNotEmpty() }.joinToString("\n")
                setPadding(0, 24, 0, 24)
                setOnClickListener { onProductSelected(product) }
            })
        }
    }

    private fun onProductSelected(product: QuanoLio) {
        val token = arguments?.getString("Token").orEmpty()
        if (token.isNotEmpty()) {
            presenter?.assignNewToken(product, token, arguments?.getLong("TokenID", 0L))
        } else if (devices?.servicibleConsumerProducts.orEmpty().contains(product)) {
            val formats = ArrayList(product.warrantyCheckDetails?.allowedValues.orEmpty())
            if (formats.isNotEmpty()) startActivity(SerialIMEIActivity.createIntent(requireContext(), ProductLookupFragment.newInstanceForQuanoLio(product, formats)))
            // With no IMEI or serial format to check, the listed device goes on as itself, as a checked one goes on from the lookup.
            else ComplianceWarningUseCase(null).execute(hashMapOf("ComplianceName" to RestrictionType.LASTREPAIRCREATION_INDAYS.name,
                "ConsumerID" to product.consumerID, "imeiOrSerial" to product.productUniqueID.orEmpty()), activity as? app.di3.BaseActivity2, null, Runnable {
                startActivity(CustomerTypeActivity.createTokenIntent(requireContext(), product, null, 0L, product.isUnderWarranty ?: false))
            })
        } else {
            presenter?.generateAppointmentToken(product)
        }
    }

    override fun showNoProducts(showNoProduct: Boolean) {
        root?.findViewById<View>(R.id.userDevicesEmpty)?.visibility = if (showNoProduct) View.VISIBLE else View.GONE
    }

    override fun showTokenAssigned(product: QuanoLio?) {
        dismissLoadingDialog()
        activity?.finish()
    }

    override fun showAppointmentToken(request: ConsumerServiceRequest?, product: QuanoLio?) {
        dismissLoadingDialog()
        activity?.finish()
    }

    override fun showProgressMessage(message: String) {
        showLoadingDialog(message, false)
    }

    override fun showWarrantyDetails(product: CustomerProduct, details: Warrantydetails) {}

    override fun showCustomerDetails(customer: Customer) {}

    override fun showLoadFailure() {
        dismissLoadingDialog()
    }

    override fun showProgress() {
        showLoadingDialog(null, false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isError: Boolean) {
        (activity as? app.di3.BaseActivity2)?.alrelioToast(message, Toast.LENGTH_SHORT, isError)
    }
}
