/*
 * Runs a payment flow in which each public method shows progress, builds a parameter map and sends
 * one repository call through ApiRequest under a string tag. The shared callbacks hide progress
 * and then switch on that tag. A tag used when sending must therefore match a branch below, or its
 * reply only hides progress. Replies with data go to the PaymentView, empty or failed replies show
 * the server message as a toast, and thrown errors show a generic message.
 */
package brimemex

import base.BaseView2
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import android.content.Context
import scheduler.SchedulerProvider
import com.alrelio.threesixty.R
import com.alrelio.threesixty.dmi.model.AffordabilityDetails
import com.alrelio.threesixty.dmi.model.DmiDetails
import com.alrelio.threesixty.dmi.model.OrderDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class PaymentPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BasePaymentPresenter(alrelioRepository, schedulerProvider, baseView, context) {

  /**
   * The view is cast once at construction, so the view passed in must implement PaymentView or
   * creating the presenter throws.
   */
  private var view = baseView as PaymentView

  fun fetchOrderDetails(applicationId: String?) {
    view.showProgress()
    val params = hashMapOf<String, Any?>(
        "applicationId" to applicationId
    )
    ApiRequest.request("getOrderDetails", alrelioRepository.getOrderDetails("Alrelio_PayJust", params), baseView, this)
  }

  fun createTransaction(dmiDetails: DmiDetails) {
    view.showProgress()
    val params = hashMapOf<String, Any?>()
    // The product map always carries all four keys. A missing code or SKU becomes an empty string,
    // while the price may be sent as null.
    params["product"] = hashMapOf<String, Any?>(
        "code" to (dmiDetails?.product?.productCode ?: ""),
        "SKU" to (dmiDetails?.sku?.productSkuCode ?: ""),
        "model" to (dmiDetails?.skuModelSelectedMpn.toString()),
        "price" to (dmiDetails?.productEditedAmount)
    )
    // The plan block is added only when a plan is selected. If a plan is selected but has no code,
    // planCode is sent as an empty string.
    if (dmiDetails.selectedPlan != null) {
      params["plan"] = hashMapOf<String, Any?>(
          "planCode" to (dmiDetails?.selectedPlan?.PlanDetails?.PlanCode
              ?: "")
      )
    }
    // Unlike the other calls, this one goes through ApiRequest.execute and also hands over the
    // params map itself.
    ApiRequest.execute("createTransaction", alrelioRepository.createTransaction("Alrelio_PayJust", params), baseView, this, params)
  }

  fun fetchAffordability(applicationId: String?) {
    view.showProgress()
    val params = hashMapOf<String, Any?>(
        "applicationId" to applicationId
    )
    ApiRequest.request("getAffordability", alrelioRepository.getAffordabilityDetailsList("Alrelio_PayJust", params), baseView, this)
  }

  fun completePayJust(applicationId: String?) {
    view.showProgress()
    // The status sent is always the literal "success".
    val params = hashMapOf<String, Any?>(
        "applicationId" to applicationId,
        "status" to "success"
    )
    ApiRequest.request("completePayJustTransaction", alrelioRepository.completeBnplTransaction("Alrelio_PayJust", params), baseView, this)
  }

  /**
   * The id is read from the untyped response map. A missing or empty id means the view is never
   * told, and since progress is already hidden, the screen stays as it was.
   */
  private fun handleTransactionCreated(map: HashMap<String, Any?>?) {
    val applicationId = map?.get("applicationId") as String? ?: ""
    if (applicationId.isNotEmpty()) {
      view.onTransactionCreated(applicationId)
    }
  }

  /**
   * Only the first entry is shown, and an empty list shows nothing.
   */
  private fun handleAffordability(arrayList: ArrayList<AffordabilityDetails>) {
    if (arrayList.isNotEmpty()) {
      view.showAffordability(arrayList.get(0))
    }
  }

  /**
   * On a success without data, completion is still treated as done, while the two fetch calls and
   * the create call show the server message instead.
   */
  override fun onSuccessWithNullData(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view.hideProgress()
    when (callTag) {
      "getOrderDetails" -> {
        view.showToastMessage(response?.msg, true)
      }
      "createTransaction" -> {
        view.showToastMessage(response?.msg, true)
      }
      "getAffordability" -> {
        view.showToastMessage(response?.msg, true)
      }
      "completePayJustTransaction" -> {
        view.onPaymentCompleted()
      }
    }
  }

  /**
   * Each branch casts the data to the type its own call returns, so the tag decides how the data
   * is read.
   */
  override fun onSuccess(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view.hideProgress()
    when (callTag) {
      "getOrderDetails" -> {
        view.showOrderDetails(response?.data as OrderDetails)
      }
      "createTransaction" -> {
        handleTransactionCreated(response?.data as HashMap<String, Any?>?)
      }
      "getAffordability" -> {
        handleAffordability(response?.data as ArrayList<AffordabilityDetails>)
      }
      "completePayJustTransaction" -> {
        view.onPaymentCompleted()
      }
    }
  }

  override fun onFailure(
      callTag: String,
      response: AlrelioResponse<*>?,
      stateId: HashMap<String, Any?>?
  ) {
    view.hideProgress()
    when (callTag) {
      "getOrderDetails" -> {
        view.showToastMessage(response?.msg, true)
      }
      "createTransaction" -> {
        view.showToastMessage(response?.msg, true)
      }
      "getAffordability" -> {
        view.showToastMessage(response?.msg, true)
      }
      "completePayJustTransaction" -> {
        view.showToastMessage(response?.msg, true)
      }
    }
  }

  /**
   * The base handler runs first, then one generic message is shown for every tag and the exception
   * text is not displayed.
   */
  override fun onError(
      callTag: String,
      e: Throwable?,
      stateId: HashMap<String, Any?>?
  ) {
    super.onError(callTag, e, stateId)
    view.hideProgress()
    view.showToastMessage(context.getString(R.string.something_went_wrong), true)
  }

}
