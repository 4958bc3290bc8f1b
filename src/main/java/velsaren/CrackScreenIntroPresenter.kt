/*
 * Presents the crack-screen intro. Once a session is ready, it shows loading and starts the config
 * request, then routes each network callback back to the view by its call tag. A success with
 * non-null data hands the typed payload to the view. Any other outcome turns loading off and gives
 * the view either a default CrackDConfig or a null DeviceCharacteristics.
 */
package velsaren

import android.content.Context
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.Session
import alrelio.base.sdk.util.NetworkUtils
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics

class CrackScreenIntroPresenter(mAlrelioRepository: VelsaRenRepository, schedulerProvider: SchedulerProvider,
                                baseView: BaseView, alrelioPref: AlrelioPref,
                                @BaseSdkApplicationContext context: Context) : BaseAlrelioPresenter(mAlrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    val repository: VelsaRenRepository = mAlrelioRepository
    /**
     * The cast throws ClassCastException if the supplied view does not implement
     * VelsaRenView.
     */
    val view: VelsaRenView = baseView as VelsaRenView

    override fun onSessionReady(session: Session) {
        super.onSessionReady(session)
        view.setLoading(true)
        // The returned disposable is kept in compositeDisposable, and the tag passed here must
        // match the string checked in the callbacks.
        compositeDisposable.add(NetworkUtils.makeNetworkCall("fetchCrackDConfig",
                repository.getCrackDConfig(), schedulerProvider, this, null))
    }

    /**
     * Unlike onFailure, this also runs the base presenter's error handling before falling back to
     * the defaults.
     */
    override fun onError(callTag: String, e: Throwable, params: HashMap<String, Any?>?) {
        super.onError(callTag, e, params)
        view.setLoading(false)
        if(callTag == "fetchCrackDConfig"){
            view.onCrackConfigLoaded(CrackDConfig())
        }else if(callTag == "getDeviceInfo"){
            view.onDeviceCharacteristicsLoaded(null)
        }
    }

    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        view.setLoading(false)
        if(callTag == "fetchCrackDConfig"){
            view.onCrackConfigLoaded(CrackDConfig())
        }else if(callTag == "getDeviceInfo"){
            view.onDeviceCharacteristicsLoaded(null)
        }
    }

    /**
     * A response marked unsuccessful or carrying null data is treated as a failure. The as casts
     * throw if the data's type differs from what the tag implies.
     */
    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        view.setLoading(false)
        if(response?.isSuccess == true && response.data != null){
            if(callTag == "fetchCrackDConfig"){
                view.onCrackConfigLoaded(response.data as CrackDConfig)
            }else if(callTag == "getDeviceInfo"){
                view.onDeviceCharacteristicsLoaded(response.data as DeviceCharacteristics)
            }
        }else{
            // Routes to onFailure so the view still receives the default value for the tag.
            onFailure(callTag, response, params)
        }
    }

}
