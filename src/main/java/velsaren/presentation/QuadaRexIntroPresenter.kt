package velsaren.presentation

import android.content.Context
import app.velsaren.repo.VelsaRenRepository
import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import scheduler.SchedulerProvider
import alrelio.base.sdk.data.AlrelioPref
import com.alrelio.threesixty.webservice.model.AlrelioResponse
@BaseSdkActivityScope
class QuadaRexIntroPresenter(
    mAlrelioRepository: VelsaRenRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView, alrelioPref: AlrelioPref, @BaseSdkApplicationContext context: Context
) :  BaseVelsaRenPresenter(mAlrelioRepository, schedulerProvider, baseView, alrelioPref, context) {

    val repository: VelsaRenRepository = mAlrelioRepository

    /**
     * Unchecked cast, so construction throws unless the view implements VelsaRenView.
     */
    val view: VelsaRenView = baseView as VelsaRenView

    /**
     * Failures are ignored by this presenter.
     */
    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // Returns early on a missing response or data; nothing further is done with it.
        response?.data?:return

    }
}
