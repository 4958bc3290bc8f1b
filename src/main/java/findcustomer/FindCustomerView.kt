package findcustomer

import base.BaseView2
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.data.models.mmx.Customer

/**
 * The screen that finds a customer by mobile number (or IMEI).
 */
interface FindCustomerView : BaseView2 {
    fun onConsumerFound(consumer: Consumer?)

    /** The MMX flow's customer. */
    fun onCustomerFound(customer: Customer?)

    fun onCustomerNotFound()
}
