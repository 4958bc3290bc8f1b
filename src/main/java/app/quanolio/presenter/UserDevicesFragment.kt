package app.quanolio.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseView2
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.mmx.CustomerProduct
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import ui.base.BaseFragment2

/**
 * A consumer's devices, serviceable and in repair. With a token, picking a device assigns the
 * token to it; otherwise it generates the appointment token for the device's request.
 */
class UserDevicesFragment : BaseFragment2(), QuanoLioView {

    @JvmField
    var presenter: QuanoLioPresenter? = null
    private var root: View? = null

    override fun applyComponent(component: app.di6.ActivityComponent) {
        component.inject(this)
    }

    override fun getSystemBarInfo(): SystemBarInfo? = null

    override fun createModule(): BaseView2 = this

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_user_devices, container, false)
        val devices = arguments?.getParcelable<UserDevicesResponse>("UserDevices")
        if (devices != null) showUserDevices(devices) else showNoProducts(true)
        return root!!
    }

    override fun showUserDevices(response: UserDevicesResponse) {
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
        (activity as? app.di3.BaseActivity2)?.alrelioToast(message, 0, isError)
    }
}
