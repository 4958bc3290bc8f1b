/*
 * Sends consumer profile updates and turns tagged call results into view updates. updateProfile
 * builds a nested request map and hands it to ApiRequest.requestWithCallbackHook, with this
 * presenter as the callback target and a call tag. Results come back through the overridden
 * onSuccess, onSuccessWithNullData, onFailure and onError, each of which hides the progress
 * indicator and then branches on the tag. Results tagged "getConsumerProfile" fill the profile and
 * summary, while "updateConsumerProfile" results only raise a toast. The view is fixed once, in
 * init, by casting the base view.
 */
package app.consumer.profile

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Consumer
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class ConsumerProfilePresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : ConsumerBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * Assigned only in init; every use goes through ?. so UI calls are skipped if it is ever null.
     */
    private var view: ConsumerProfileView?

    /**
     * This method will process the response and show the consumerProfile data to the view.
     */
    private fun handleProfileResponse(response: AlrelioResponse<Consumer>?) {
        // Nothing is shown when the response or its data is null; otherwise the same Consumer
        // object feeds both view calls.
        if (response?.data != null) {
            val data = response.data
            this.view?.showConsumerProfile(data)
            this.view?.showConsumerSummary(data)
        }
    }

    /**
     * This method will update consumer's profile.
     */
    fun updateProfile(consumerId: Long, name: String?, mailId: String?, alernateNo: String?) {
        this.view?.showProgress()
        // Resulting body shape: ConsumerID, isNew=false and a nested updateObj map with Name,
        // EmailID and AlternateMobileNo; null arguments stay in the map as null values rather than
        // being dropped.
        val requestPramas = HashMap<String, Any>()
        requestPramas["ConsumerID"] = consumerId

        val updateObj = HashMap<String, String?>()
        updateObj["Name"] = name
        updateObj["EmailID"] = mailId
        updateObj["AlternateMobileNo"] = alernateNo

        requestPramas["updateObj"] = updateObj
        requestPramas["isNew"] = false

        // The tag must match the string compared in the callbacks; any other tag only hides the
        // progress without a toast.
        ApiRequest.requestWithCallbackHook(
            "updateConsumerProfile",
            this.alrelioRepository.updateNameEmail(requestPramas),
            this.schedulerProvider,
            this,
            this.compositeDisposable
        )
    }

    /**
     * Runs the base handling first, then reports through handleErrorResponse with no response,
     * whatever the tag.
     */
    override fun onError(callTag: String, t: Throwable?, metadata: HashMap<String, Any>?) {
        super.onError(callTag, t, metadata)
        this.view?.hideProgress()
        handleErrorResponse(null)
    }

    /**
     * The base onFailure is not called here, and any tag other than the two below only hides the
     * progress.
     */
    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        metadata: HashMap<String, Any>?
    ) {
        this.view?.hideProgress()
        if (callTag == "getConsumerProfile") {
            handleErrorResponse(response)
        } else if (callTag == "updateConsumerProfile") {
            //Profile updation failed.
            this.view?.showToastMessage(
                context.getString(R.string.profileUpdateError),
                true
            )

        }
    }

    /**
     * The cast is unchecked; it is right only if the "getConsumerProfile" call yields
     * AlrelioResponse<Consumer>.
     */
    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        metadata: HashMap<String, Any>?
    ) {
        this.view?.hideProgress()
        if (callTag == "getConsumerProfile") {
            handleProfileResponse(response as AlrelioResponse<Consumer>?)
        } else if (callTag == "updateConsumerProfile") {
            //Profile Updated Successfully.
            this.view?.showToastMessage(
                context.getString(R.string.profileUpdateSuccess),
                false
            )

        }
    }

    /**
     * Same branching as onSuccess; for a profile load whose data is null, handleProfileResponse
     * shows nothing, so the screen only loses its progress indicator.
     */
    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        metadata: HashMap<String, Any>?
    ) {
        this.view?.hideProgress()
        if (callTag == "getConsumerProfile") {
            handleProfileResponse(response as AlrelioResponse<Consumer>?)
        } else if (callTag == "updateConsumerProfile") {
            //Profile Updated Successfully.
            this.view?.showToastMessage(
                context.getString(R.string.profileUpdateSuccess),
                false
            )

        }
    }

    init {
        // Throws ClassCastException if the supplied view does not implement ConsumerProfileView,
        // so this presenter can only be built for such a view.
        this.view = baseView as ConsumerProfileView
    }
}
