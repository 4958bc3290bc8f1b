package com.alrelio.threesixty.addDevice.gsx

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.product.ProductLookupFragment
import com.alrelio.threesixty.R

/**
 * The serial/IMEI entry of a device: hosts ProductLookupFragment, whose arguments are this
 * screen's extras (a consumer's product and its allowed formats, or the picked sub-category,
 * brand and product with the consumer and token), as its factories give them.
 */
class SerialIMEIActivity : BaseActivity2() {

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding(R.layout.activity_user_devices)
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.userDevicesContainer, ProductLookupFragment().apply { arguments = intent.extras }).commit()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, lookup: ProductLookupFragment): Intent =
            Intent(context, SerialIMEIActivity::class.java).putExtras(lookup.arguments!!)
    }
}
