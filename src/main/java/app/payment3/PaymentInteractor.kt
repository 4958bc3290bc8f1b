/*
 * Drives the payment screen's two backend calls, loading payment details and adding payment info,
 * and reports their outcomes to a PaymentView. Each call shows progress, starts its repository
 * call through ApiRequest with a string tag and this object as the callback, and adds the result
 * to subscriptions. The overridden callbacks then hide progress and act on the tag, so both tags
 * must stay in step with the strings passed to ApiRequest. The payment-details request and its
 * params are kept so retry can start the same request again.
 */
package app.payment3

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.PaymentDetail
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import io.reactivex.rxjava3.core.Observable

class PaymentInteractor(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : AlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private var view: PaymentView? = null
    // The last payment-details request, run again by retry.
    private var lastObservable: Observable<AlrelioResponse<PaymentDetail>>? = null
    private var lastParams: HashMap<String, Any?>? = null

    init {
        // The cast throws if baseView is not a PaymentView, so construction fails rather than
        // leaving view null.
        this.view = baseView as PaymentView;
    }

    fun submitPaymentInfo(params: HashMap<String, Any?>, paymentDetail: PaymentDetail?) {
        view?.showProgress();
        // Writes into the caller's map, which is changed in place; with a null paymentDetail both
        // ids are put in as null rather than left out.
        params["PaymentProcessID"] = paymentDetail?.id;
        params["OrderID"] = paymentDetail?.orderId
        params["CountryCode"] = UserSession.getCurrentCountryCode(false, context)
        subscriptions.add(
            ApiRequest.request(
                "addPaymentInfo",
                alrelioRepository.addPaymentInfo(params),
                schedulerProvider,
                this
            )
        )
    }

    fun handlePaymentDetails(
        observable: Observable<AlrelioResponse<PaymentDetail>>?,
        params: HashMap<String, Any?>?
    ) {
        // Stored before the null check, so a null observable is remembered too and a later retry
        // then does nothing.
        lastObservable = observable
        lastParams = params
        if (observable == null) {
            view?.onError(context.getString(R.string.something_went_wrong_try_again))
            return;
        }
        view?.showProgress();

        subscriptions.add(
            ApiRequest.execute("PaymentDetails",
                observable,
                schedulerProvider,
                this,
                params)
        )
    }

    /**
     * Sends the last payment-details request again; nothing happens before the first one.
     */
    fun retry() {
        lastObservable?.let { handlePaymentDetails(it, lastParams) }
    }

    override fun onSuccess(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        view?.hideProgress();
        if (tag == "PaymentDetails") {
            // The cast throws if data is null or of another type.
            view?.onPaymentDetails(alrelioResponse?.data as PaymentDetail, params);

        } else if (tag == "addPaymentInfo") {
            view?.onPaymentInfoAdded();
        }
    }

    override fun onError(tag: String, t: Throwable?, params: HashMap<String, Any?>?) {
        super.onError(tag, t, params)
        view?.hideProgress();
        if (tag == "PaymentDetails" || tag == "addPaymentInfo") {
            // A thrown error has no server response, so handleError gets null.
            handleError(null)
        }
    }

    override fun onFailure(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?
    ) {
        view?.hideProgress();
        if (tag == "PaymentDetails" || tag == "addPaymentInfo") {
            handleError(alrelioResponse)
        }
    }

    override fun onSuccessWithNullData(
        tag: String,
        alrelioResponse: AlrelioResponse<*>?,
        params: HashMap<String, Any?>?,
    ) {
        // A success without data goes down the same path as a failure for that tag.
        onFailure(tag, alrelioResponse, params)
    }
}
