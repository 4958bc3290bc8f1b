package contract

import base.BaseView2
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.mmx.Customer
import com.alrelio.threesixty.data.models.mmx.Warrantydetails

/**
 * The screen where a consumer's (or MMX customer's) device gets its IMEI, serial and model.
 */
interface AddDeviceDetailsView : BaseView2 {
    fun onModelSuggestions(models: ArrayList<String>)

    fun onQuanoLioReady(product: QuanoLio)

    fun onWarrantyDetails(response: Warrantydetails)

    fun onCustomerUpdated(response: Customer)
}
