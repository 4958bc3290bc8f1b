/*
 * Callbacks that InspectionPresenter invokes after an estimate approval or a request update
 * succeeds.
 */
package app.inspection

import base.BaseView2 as BaseView
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface InspectionView : BaseView {
    fun onEstimateUpdated()
    fun onRequestUpdated(request: ConsumerServiceRequest)
}
