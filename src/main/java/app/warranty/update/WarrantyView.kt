/*
 * Callbacks the warranty presenter uses for sales channel results and for update success or
 * failure.
 */
package app.warranty.update

import base.BaseView2 as BaseView
import com.alrelio.threesixty.data.models.SalesChannel

interface WarrantyView : BaseView {
    fun showSalesChannels(channels: List<SalesChannel>?)
    fun onWarrantyUpdated()
    fun onWarrantyUpdateFailed(message: String?)
}
