/*
 * Callbacks through which ConsumerPresenter drives its screen: OTP prompts and results, saved
 * profiles, registered customers and area lists, besides the base view methods.
 */
package app.consumer

import base.BaseView2
import com.alrelio.threesixty.data.models.Area
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.mmx.Customer

interface ConsumerView : BaseView2 {

    fun showOtpSent(error: Boolean, isCreateAccount: Boolean)
    fun showConsumerProfile(consumerBean: Consumer?)
    fun showOtpDialog(skippable: Boolean)
    fun onProfileSaveFailed();
    fun onOtpVerified(error: Boolean);
    fun showCustomerRegistered(customer: Customer?);
    fun showAreas(areas: List<Area?>?);
}
