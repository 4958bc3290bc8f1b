/*
 * Declares the callbacks a view-invoice screen implements: showing the request, showing its
 * actions or an empty state, handling a generated or failed payment, and refreshing.
 */
package com.alrelio.threesixty.requestFulfilment.viewInvoice

import base.BaseView2

import com.alrelio.threesixty.data.models.Action
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest

interface ViewInvoiceContract {

    interface View: BaseView2{

        fun showRequestDetails(consumerServiceRequest: ConsumerServiceRequest)

        fun showActions(actionList: List<Action>)

        fun onNoActionsFound()

        fun onPaymentIDGenerated(paymentId: String?)

        fun onPaymentFailed()

        fun refreshView()
    }
}
