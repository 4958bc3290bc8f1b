/*
 * Screen contract that QuanoLioPresenter casts its BaseView2 to and drives with progress, failure,
 * customer, device list, warranty and token results.
 */
package app.quanolio.presenter

import base.BaseView2
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.CustomerProduct
import com.alrelio.threesixty.data.models.mmx.Warrantydetails
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface QuanoLioView : BaseView2 {
    fun showUserDevices(response: UserDevicesResponse)
    fun showWarrantyDetails(
        product: CustomerProduct,
        details: Warrantydetails
    )

    fun showCustomerDetails(customer: Customer)
    fun showLoadFailure()
    /**
     * Callers fill one list argument and pass null for the other. QuanoLio lists come from a
     * devices fetch or a search, and CustomerProduct lists come from splitting a customer's
     * products.
     */
    fun showServicibleProducts(serviceable: List<QuanoLio>?, customerProducts: List<CustomerProduct>?)
    fun showInRepairProducts(inRepair: List<QuanoLio>?, customerProducts: List<CustomerProduct>?)
    fun showNoProducts(showNoProduct: Boolean)
    fun showTokenAssigned(product: QuanoLio?)
    fun showAppointmentToken(
        request: ConsumerServiceRequest?,
        product: QuanoLio?
    )

    /**
     * Used for labelled progress during warranty and token calls, while the other calls use the
     * plain showProgress.
     */
    fun showProgressMessage(message: String)
}
