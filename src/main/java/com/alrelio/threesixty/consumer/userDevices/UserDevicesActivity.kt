package com.alrelio.threesixty.consumer.userDevices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.quanolio.presenter.CustomerProductsFragment
import app.quanolio.presenter.UserDevicesFragment
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AppointmentType
import com.alrelio.threesixty.data.models.SystemBarInfo
import com.alrelio.threesixty.data.models.UserDevicesResponse
import com.alrelio.threesixty.data.models.mmx.Customer

/**
 * Hosts a customer's products (an MMX customer) or a consumer's devices, carrying the token and
 * the appointment type its callers give.
 */
class UserDevicesActivity : BaseActivity2() {

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding(R.layout.activity_user_devices)
        if (savedInstanceState != null) return
        val customer = intent.getParcelableExtra<Customer>("Customer")
        val fragment: Fragment = if (customer != null) {
            CustomerProductsFragment.newInstance(customer)
        } else {
            UserDevicesFragment().apply { arguments = intent.extras }
        }
        supportFragmentManager.beginTransaction().replace(R.id.userDevicesContainer, fragment).commit()
    }

    override fun getSystemBarInfo(): SystemBarInfo =
        systemBarInfoBuilder.setToolbarTitle(getString(R.string.customer_devices)).build()

    companion object {
        @JvmStatic
        fun createIntentForCustomer(context: Context, customer: Customer?, token: String?, tokenId: Long): Intent =
            Intent(context, UserDevicesActivity::class.java)
                .putExtra("Customer", customer).putExtra("Token", token).putExtra("TokenID", tokenId)

        @JvmStatic
        fun createIntentForProducts(context: Context, consumerId: Long?, devices: UserDevicesResponse?, token: String?, tokenId: Long): Intent =
            Intent(context, UserDevicesActivity::class.java).putExtra("ConsumerID", consumerId ?: 0L)
                .putExtra("UserDevices", devices).putExtra("Token", token).putExtra("TokenID", tokenId)

        @JvmStatic
        fun createIntentForAppointment(context: Context, consumerId: Long?, appointmentType: AppointmentType?, token: String?, tokenId: Long): Intent =
            createIntentForProducts(context, consumerId, null, token, tokenId).putExtra("AppointmentType", appointmentType)
    }
}
