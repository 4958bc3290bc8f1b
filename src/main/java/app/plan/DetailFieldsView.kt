/*
 * Screen contract that receives the refund, billing and transaction row lists.
 */
package app.plan

import com.alrelio.threesixty.data.models.DeviceDetailField

interface DetailFieldsView : PlanView {
    fun showDetailFields(refundFields: ArrayList<DeviceDetailField>?, billingFields: ArrayList<DeviceDetailField>?, transactionFields: ArrayList<DeviceDetailField>?)
}
