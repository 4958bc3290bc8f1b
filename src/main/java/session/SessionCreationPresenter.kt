package session

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.getAppSignature
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import alrelio.base.sdk.util.NetworkUtils
import android.content.Context
import app.di7.BasePresenter
import app.velsaren.repo.VelsaRenRepository
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider

/**
 * Asks the SDK backend for a session of this device when the host gave none.
 */
class SessionCreationPresenter(
    repository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    context: Context
) : BasePresenter(repository, schedulerProvider, baseView, alrelioPref, context) {

    private val sessionView = baseView as SessionCreationView

    fun getSessionId() {
        val body = HashMap<String, Any?>()
        alrelioPref.restClientAppName?.let { body["deviceSignature"] = getAppSignature(it) }
        compositeDisposable.add(
            NetworkUtils.makeNetworkCall("getSessionIdForDevice", repository.getSessionIdForDevice(body), schedulerProvider, this, null)
        )
    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view.hideProgress()
        val session = response?.data as? Session
        if (session?.sessionID.isNullOrEmpty()) {
            sessionView.onSessionFailed()
            return
        }
        alrelioPref.putString("sessionID", session?.sessionID ?: "")
        alrelioPref.putString("partnerName", session?.partnerName ?: "")
        sessionView.onSessionCreated()
    }

    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        super.onFailure(tag, response, params)
        sessionView.onSessionFailed()
    }

    override fun onError(tag: String?, t: Throwable?, params: HashMap<String, Any>?) {
        super.onError(tag, t, params)
        sessionView.onSessionFailed()
    }
}
