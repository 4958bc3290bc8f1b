/*
 * Works as an androidx.startup initializer: before returning a new Checkout, it looks up a
 * "gpay_in_a_box" entry in the manifest plugin map and, if one is found, loads that class by
 * reflection and initializes its payment methods.
 */
package com.razorpay

import androidx.startup.Initializer
import android.content.Context

class RazorpayInitializer : Initializer<Checkout> {

    private fun initGPayInABoxIfAvailable(appContext: Context) {
        val gpayInAFlavour = "gpay_in_a_box"
        val map = BaseUtils.getAllPluginsFromManifest(appContext)
        val gpayIAFBoxPlugin =
            map.entries.firstOrNull { it.key.equals(gpayInAFlavour, ignoreCase = true) }
        gpayIAFBoxPlugin?.let {
            gpayIAFBoxPlugin.value?.let {
                // Any failure to load or construct the class, or a class of the wrong type, gives
                // null, and plugin setup is skipped.
                val gpayInABoxExternalPlugin = runCatching {
                    RzpPlugin::class.java.classLoader?.loadClass(it)?.getDeclaredConstructor()?.newInstance()
                        as? RzpGPayInABoxExternalPlugin
                }.getOrNull()
                gpayInABoxExternalPlugin?.initializePaymentMethods(appContext)
            }
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<out Any?>>> {
        // With no dependencies, this initializer does not wait for any other initializer.
        return mutableListOf()
    }

    override fun create(context: Context): Checkout {
        initGPayInABoxIfAvailable(context)
        return Checkout()
    }
}
