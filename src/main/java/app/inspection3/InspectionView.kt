/*
 * View contract for receiving the service request returned after an update, possibly null.
 */
package app.inspection3

import base.BaseView2 as BaseView
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface InspectionView : BaseView {

  fun onServiceRequestUpdated(serviceRequest: ConsumerServiceRequest?)
}
