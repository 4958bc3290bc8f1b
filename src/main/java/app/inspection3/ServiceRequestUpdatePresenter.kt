/*
 * Sends a status update for a consumer service request through one of two repository calls, picked
 * by a numeric status, and shows progress on the view while the call runs. Results return through
 * the callbacks, keyed by call tag. Only the standard update tag reaches the view on success.
 */
package app.inspection3

import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
import java.util.HashMap

class ServiceRequestUpdatePresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
                                    baseView: BaseView, context: Context)
  : BaseInspectionPresenter(alrelioRepository, schedulerProvider, baseView, context) {

  /**
   * This is a plain cast, so constructing the presenter with a view that does not implement
   * InspectionView throws ClassCastException.
   */
  private var view: InspectionView? = baseView as InspectionView

  fun updateServiceRequest(requestStatus: Int?, serviceRequestId: Int?,
                           remarks: String?, statusString: String?, tokenId: Long?, token: String?) {
    view?.showProgress()
    val request = HashMap<String, Any?>()
    request["ConsumerServiceRequestID"] = serviceRequestId
    request["Remarks"] = remarks
    request["Status"] = statusString
    // TokenID is added for every value except 0, so a null tokenId still puts a null entry in the
    // map.
    if (tokenId == 0L) tokenId else request["TokenID"] = tokenId
    token?.takeIf { it.isNotEmpty() }?.let { request["Token"] = it }

    // Statuses 1 and 2 use the standard update and 11 and 12 the claim update. Null or any other
    // value sends nothing and only hides the progress shown above.
    when (requestStatus) {
      1, 2 -> {
        disposables.add(ApiRequest.requestDisposable("updateConsumerServiceRequest", repository.updateConsumerServiceRequest(request),
            schedulerProvider, this, disposables))
      }
      11, 12 -> {
        disposables.add(ApiRequest.requestDisposable("updateClaimConsumerServiceRequest", repository.updateClaimConsumerServiceRequest(request),
            schedulerProvider, this, disposables))
      }
      else -> view?.hideProgress()
    }
  }

  override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
    view?.hideProgress()

    // A claim update's tag matches no branch, so on success it only hides progress and the view is
    // not notified.
    when (callTag) {
      "updateConsumerServiceRequest" -> view?.onServiceRequestUpdated(response?.data as ConsumerServiceRequest?)
    }
  }

  override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
    view?.hideProgress()

    when (callTag) {
      "updateConsumerServiceRequest" -> handleFailure(response)
    }
  }

  override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
    onFailure(callTag, response, map)
  }

  override fun onError(callTag: String, throwable: Throwable?, map: HashMap<String, Any?>?) {
    super.onError(callTag, throwable, map)

    view?.hideProgress()
    // Errors from either call reach handleFailure with no response.
    handleFailure(null)
  }
}
