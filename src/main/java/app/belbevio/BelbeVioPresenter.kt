/*
 * Drives the charge screen for one consumer service request. Each public load or change method
 * shows progress, builds a request map keyed by the server's field names, and hands the repository
 * call to ApiRequest.request with a tag and this presenter as the callback. Replies come back
 * through onSuccess, onSuccessWithNullData, onFailure or onError, and the tag picks which
 * BelbeVioView method gets the outcome. The only state is the view, fixed at construction, and the
 * presenter enforces no call order.
 */
package app.belbevio

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.data.models.Charge
import com.alrelio.threesixty.data.models.BelbeVioData
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class BelbeVioPresenter(alrelioRepository: AlrelioRepository,
                                  schedulerProvider: SchedulerProvider,
                                  baseView: BaseView2,
                                  context: Context)
    : BaseBelbeVioPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private val view: BelbeVioView?

    init {
        // Throws ClassCastException if the view passed in does not implement
        // BelbeVioView.
        view = baseView as BelbeVioView
    }

    /**
     * updatedCharges is added only when a charge is given, so a null charge sends just the three
     * IDs; otherwise the whole Charge object goes as a one-element list.
     */
    fun addCharges(servicerequestId: Int, serviceTypeId: Int, servicePartnerLocationId: String?, charge: Charge?) {
        view?.showProgress()
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequestID"] = servicerequestId
        map["ServiceTypeID"] = serviceTypeId
        map["PartnerServiceLocationID"] = servicePartnerLocationId as String
        if(charge != null) {
            map["updatedCharges"] = listOf(charge)
        }
        ApiRequest.request("addBelbeVio",
                alrelioRepository.addBelbeVio(map), schedulerProvider, this)
    }

    /**
     * Returns the first charge whose type equals the given type ignoring case, so "parts" matches
     * a charge typed "PARTS"; a null list, no match, or charges with a null type give null.
     */
    fun findCharge(charges: List<Charge>?, type: String): Charge? {
        return charges?.firstOrNull { charge ->
            val chargeType = charge.type
            chargeType?.equals(type, true) == true
        }
    }

    /**
     * Unlike addCharges, the charge is sent as the reduced map from buildChargeMap under BelbeVio;
     * with a null charge only the service request ID is sent.
     */
    fun removeCharges(servicerequestId: Int, charge: Charge?) {
        view?.showProgress()
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequestID"] = servicerequestId

        if(charge != null) {
            map["BelbeVio"] = listOf(buildChargeMap(charge))
        }
        ApiRequest.request("removeBelbeVio",
                alrelioRepository.removeBelbeVio(map), schedulerProvider, this)
    }

    /**
     * Removal needs only the provisional charge ID and its type.
     */
    private fun buildChargeMap(charge: Charge): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["ProvisionalChargeID"] = charge.provisionalChargeid as Long
        map["Type"] = charge.type as String
        return map
    }


    fun sendEstimateToCustomer(servicerequestId: Int) {
        view?.showProgress()
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequestID"] = servicerequestId

        ApiRequest.request("sendProvisionalEstimateToCustomer",
                alrelioRepository.sendProvisionalEstimateToCustomer(map), schedulerProvider, this)
    }

    /**
     * handleFailure is called with false on every success before the tag is dispatched; each
     * branch's string must match the tag its request method passed to ApiRequest.request, and
     * other tags have no branch.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        handleFailure(false, response)
        when (callTag) {
            "getBelbeVio" -> {
                val details = response?.data as BelbeVioData
                deliverCharges(details)
            }
            "removeBelbeVio" -> {
                handleRemoveResponse(response)
            }
            "fetchProvisionalEstimateData" -> {
                handleEstimateFile(response)
            }
            "sendProvisionalEstimateToCustomer" -> {
                handleEstimateSentResponse(response)
            }
            "addBelbeVio" -> {
                notifyChargesAdded()
            }
        }
    }

    /**
     * Only the add call treats a reply without data as success; for every other tag it goes to
     * handleFailure as a failure.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        when (callTag) {
            "addBelbeVio" -> {
                notifyChargesAdded()
            }
            else -> handleFailure(true, response)
        }

    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        handleFailure(true, response)
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        handleFailure(true, null)
    }

    private fun notifyChargesAdded() {
        view?.onChargesAdded()
    }

    private fun handleEstimateSentResponse(response: AlrelioResponse<*>?) {
        view?.showToastMessage(response?.msg, false)
    }

    private fun handleEstimateFile(response: AlrelioResponse<*>?) {
        // The view gets a URL only when the payload map holds a non-null fileUrl; otherwise
        // nothing is shown.
        val map = response?.data as HashMap<String, Any?>?
        if (map!!.containsKey("fileUrl") && map["fileUrl"] != null) {
            view?.showEstimateFileUrl(map["fileUrl"] as String)
        }
    }

    /**
     * The server message is shown before the view is told the removal finished.
     */
    private fun handleRemoveResponse(response: AlrelioResponse<*>?) {
        view?.showToastMessage(response?.msg, false)
        view?.onChargesRemoved()
    }

    /**
     * The reply is handled by handleEstimateFile under the fetchProvisionalEstimateData tag.
     */
    fun loadEstimateData(servicerequestId: Int) {
        view?.showProgress()
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequestID"] = servicerequestId

        ApiRequest.request("fetchProvisionalEstimateData",
                alrelioRepository.fetchProvisionalEstimateData(map), schedulerProvider, this)
    }

    private fun deliverCharges(data: BelbeVioData) {
        view?.showBelbeVio(data)
    }

    /**
     * The reply reaches showBelbeVio through the getBelbeVio branch of onSuccess.
     */
    fun loadCharges(servicerequestId: Int) {
        view?.showProgress()
        val map = HashMap<String, Any?>()
        map["ConsumerServiceRequestID"] = servicerequestId

        ApiRequest.request("getBelbeVio",
                alrelioRepository.getBelbeVio(map), schedulerProvider, this)
    }

}
