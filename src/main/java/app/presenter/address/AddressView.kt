/*
 * Callbacks the address presenter uses to show saved addresses, confirm a saved address and return
 * an updated service request.
 */
package app.presenter.address

import base.BaseView2

import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface AddressView : BaseView2 {
    fun onRequestUpdated(request: ConsumerServiceRequest?)

    fun showAddresses(addressList: ArrayList<ConsumerAddress>?)

    fun onAddressSaved()
}
