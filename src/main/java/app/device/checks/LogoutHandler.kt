/*
 * Logs the user out on the server and then locally. handle adds the stored unique ID and access
 * token to the caller's params, shows progress, and sends the logout call, tracking it in
 * requestContext. On success, with or without data, performLogout hides progress, sends a second
 * call that registers an empty device token, clears the cached push token and runs the local
 * logout. On failure or error the session stays as is and a toast is shown.
 */
package app.device.checks

import android.widget.Toast
import app.di3.BaseActivity2
import app.api.ResponseListener
import app.util.ApiRequest
import app.util.AppUtils
import app.util.DeviceIdHelper
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.prefs.AlrelioPreferences
import java.util.HashMap

class LogoutHandler(
    requestContext: RequestContext?
) : BaseUseCase(requestContext) {

    override fun handle(
        params: HashMap<String, Any>,
        activity: BaseActivity2?,
        listener: ResponseListener?
    ) {
        if (activity == null) return

        // A missing preferences object or a null value both become an empty string, so the request
        // always carries both keys.
        val uid = activity.alrelioPref
                ?.getString("UniqueID")
                ?: ""

        val token = activity.alrelioPref
                ?.getString("AccessToken")
                ?: ""

        // These writes change the caller's map, so the same map keeps UID and authorization after
        // this call.
        params["UID"] = uid
        params["authorization"] = token

        showProgress(activity)

        requestContext.add(
            ApiRequest.request(
                "logout",
                activity.baseActivityComponent
                    .remoteDataSource
                    .logout(params),
                activity.baseActivityComponent
                    .schedulerProvider,

                object : ApiRequest.ApiCallbackAdapter() {

                    override fun onSuccess(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        // Null data still counts as a completed server logout, so both success
                        // paths run the same local teardown.
                        performLogout(activity.alrelioPref, activity)
                    }

                    override fun onSuccessWithNullData(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        performLogout(activity.alrelioPref, activity)
                    }

                    override fun onFailure(
                        tag: String,
                        response: AlrelioResponse<*>?,
                        extras: HashMap<String, Any>?
                    ) {
                        super.onFailure(tag, response, extras)
                        // Progress is hidden but no local logout happens, so the user stays signed
                        // in.
                        hideProgress(activity)
                        activity.alrelioToast(
                            response?.getMsg(),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }

                    override fun onError(
                        tag: String,
                        error: Throwable?,
                        extras: HashMap<String, Any>?
                    ) {
                        super.onError(tag, error, extras)
                        hideProgress(activity)
                        activity.alrelioToast(
                            activity.getString(R.string.error_unexpected),
                            Toast.LENGTH_SHORT,
                            true
                        )
                    }
                }
            )
        )
    }

    /**
     * Callback for the push-token call. Both success handlers are empty, so a successful result is
     * ignored, and failure and error fall through to the adapter's inherited handling.
     */
    internal class LogoutCallback
        : ApiRequest.ApiCallbackAdapter() {

        override fun onSuccess(
            tag: String,
            response: AlrelioResponse<*>?,
            extras: HashMap<String, Any>?
        ) {
        }

        override fun onSuccessWithNullData(
            tag: String,
            response: AlrelioResponse<*>?,
            extras: HashMap<String, Any>?
        ) {
        }
    }

    private fun performLogout(
        pref: AlrelioPreferences,
        activity: BaseActivity2
    ) {
        hideProgress(activity)
        // Order matters: the push-token request map, including pref.getUserId(), is built
        // synchronously here, before AppUtils.logout runs.
        updatePushToken(pref, activity)
        // Stores an empty string under the key rather than deleting it.
        Hawk.put("pushToken", "")
        AppUtils.logout(pref, activity)
    }

    private fun updatePushToken(
        pref: AlrelioPreferences,
        activity: BaseActivity2
    ) {
        val request = HashMap<String, Any>()
        // Registers an empty token for this user and device ID, with the device type fixed to
        // android.
        request["DeviceToken"] = ""
        request["DeviceType"] = "android"
        request["UserID"] = pref.getUserId()
        request["DeviceUniqueID"] =
            DeviceIdHelper.deviceIdProvider
                .getDeviceId(activity)

        requestContext.add(
            ApiRequest.request(
                "updatePushToken",
                activity.baseActivityComponent
                    .remoteDataSource
                    .registerDeviceToken(request),
                activity.baseActivityComponent
                    .schedulerProvider,
                LogoutCallback()
            )
        )
    }

}
