/*
 * Sends a "createPassword" request carrying the stored access token, the new password and a fixed
 * reason, then reports the result to a PasswordView. Progress is shown when the request starts and
 * hidden on every outcome. Success calls onPasswordChanged, while failure and error go to
 * handleFailure.
 */
package app.password

import base.BaseView2
import scheduler.SchedulerProvider
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import java.util.HashMap
import app.prefs.AlrelioPreferences

class PasswordPresenter constructor(
        alrelioRepository: AlrelioRepository,
        schedulerProvider: SchedulerProvider,
        baseView: BaseView2,
        context: Context,
        alrelioPref: AlrelioPreferences
) : PasswordBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Throws ClassCastException unless the view passed in implements PasswordView.
     */
    private var passwordView: PasswordView? = baseView as PasswordView?
    private val pref: AlrelioPreferences

    fun changePassword(newPassword: String) {
        passwordView?.showProgress()
        val hashMap = HashMap<String, Any?>()
        // The token is read from preferences under the key "AccessToken" each time a change is
        // requested.
        hashMap["access_token"] = pref.getString("AccessToken")
        hashMap["password"] = newPassword
        hashMap["reason"] = "Force Update"
        // The callTag is never examined in the callbacks below because this is the only request
        // the presenter sends.
        ApiRequest.request(
                "createPassword",
                alrelioRepository.createPassword(hashMap),
                baseView,
                this
        )
    }

    override fun onSuccess(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        passwordView?.hideProgress()
        passwordView?.onPasswordChanged()
    }

    override fun onFailure(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        passwordView?.hideProgress()
        handleFailure(body)
    }

    override fun onError(callTag: String, e: Throwable?, param: HashMap<String, Any?>?) {
        // Base error handling runs first; handleFailure then gets null since an error has no
        // response body.
        super.onError(callTag, e, param)
        passwordView?.hideProgress()
        handleFailure(null)
    }

    override fun onSuccessWithNullData(callTag: String, body: AlrelioResponse<*>?, param: HashMap<String, Any?>?) {
        // A success without data still counts as a completed change.
        onSuccess(callTag, body, param)
    }

    init {
        // pref is a val with no initializer, so it must be assigned here.
        pref = alrelioPref
    }
}
