package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs an action once the runtime permissions it needs are granted, asking for those that are not.
 * denyView is the screen's bottom sheet that the callers hand in for a refusal; nothing is shown on it here.
 */
object PermissionHelper {

    interface Callback {
        fun onPermissionGranted()
        fun onPermissionDenied()
        fun onPermissionDeniedForever()
    }

    private val requestKeys = AtomicInteger()

    @JvmStatic
    var permissionRequested = false

    @JvmStatic
    var rationaleShown = false

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, callback: Callback) =
        ask(activity, arrayOf(permission), callback)

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, action: Runnable, denyView: Any?) =
        requestPermissions(activity, permission, action = action, denyView = denyView)

    @JvmStatic
    fun requestPermission(activity: Activity, owner: Any?, permission: String, action: Runnable, denyView: Any?) =
        requestPermissions(activity, permission, action = action, denyView = denyView)

    @JvmStatic
    fun requestPermissions(activity: Activity, vararg permissions: String, action: Runnable, denyView: Any? = null) =
        ask(activity, arrayOf(*permissions), object : Callback {
            override fun onPermissionGranted() = action.run()
            override fun onPermissionDenied() {}
            override fun onPermissionDeniedForever() {}
        })

    @JvmStatic
    fun runWithPermission(activity: Activity, permissions: Array<String>, action: Runnable, denyView: Any?) =
        requestPermissions(activity, *permissions, action = action, denyView = denyView)

    @JvmStatic
    fun runWithPermissions(activity: Activity, permissions: Array<String>, action: Runnable, denyView: Any?) =
        requestPermissions(activity, *permissions, action = action, denyView = denyView)

    private fun ask(activity: Activity, permissions: Array<String>, callback: Callback) {
        val missing = permissions.filterNot { hasPermission(activity, it) }
        if (missing.isEmpty()) {
            callback.onPermissionGranted()
            return
        }
        val host = activity as? ComponentActivity ?: return
        permissionRequested = true
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = host.activityResultRegistry.register(
            "permissions#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { results ->
            launcher?.unregister()
            when {
                results.values.all { it } -> callback.onPermissionGranted()
                // Denied without the system offering to ask again: only settings can grant it now.
                missing.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                    callback.onPermissionDeniedForever()
                else -> callback.onPermissionDenied()
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
