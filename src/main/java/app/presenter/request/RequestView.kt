/*
 * Screen callbacks that RequestPresenter drives: showing products and a consumer, the not-found
 * and empty states for requests and devices, a single request or a list, an appointment token with
 * its id, and a plain error message.
 */
package app.presenter.request

import base.BaseView2

import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface RequestView : BaseView2 {
    fun showProducts(products: List<QuanoLio>?)
    fun showConsumer(consumer: Consumer?)
    fun onConsumerNotFound()
    fun showNoActiveRequests()
    fun showNoDevicesUnderRepair()
    fun showSingleRequest(request: ConsumerServiceRequest?)
    fun showRequestList(requests: List<ConsumerServiceRequest?>?)
    fun showAppointmentToken(appointmentType: AppointmentType?, token: String?, tokenId: Long)
    fun showDevicesUnderRepair(products: List<QuanoLio>?)
    fun showError(error: String?)
}
