/*
 * Loads the sales matrix through the repository and routes the result back to a SalesMatrixView.
 * fetchSalesMatrix shows progress and sends a request tagged "getMatrix", with this presenter as
 * the callback target. Each callback hides progress. A success hands the response data to the
 * view, while errors, failures and successful responses with null data all end in handleFailure.
 */
package app.dmi3

import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.dmi.model.SalesMatrix
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
class SalesMatrixPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    context: Context
) : SalesMatrixBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast runs at construction and throws ClassCastException if baseView is not a
     * SalesMatrixView.
     */
    private var view: SalesMatrixView? = baseView as SalesMatrixView

    fun fetchSalesMatrix() {
        view?.showProgress()
        ApiRequest.request("getMatrix", alrelioRepository.getMatrix(hashMapOf()), schedulerProvider, this)
    }

    override fun onError(callTag: String, e: Throwable?, tags: HashMap<String, Any?>?) {
        super.onError(callTag, e, tags)
        view?.hideProgress()
        handleFailure(null)
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<out Any?>?,
        tags: HashMap<String, Any?>?
    ) {
        view?.hideProgress()
        handleFailure(response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<out Any?>?, tags: HashMap<String, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "getMatrix" -> view?.showSalesMatrix(response?.data as SalesMatrix?)
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<out Any?>?,
        tags: HashMap<String, Any?>?
    ) {
        // A successful call that carries no data is treated as a failure, so the view never
        // receives a null matrix from this path.
        onFailure(callTag, response, tags)
    }

}
