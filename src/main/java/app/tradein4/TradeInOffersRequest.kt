/*
 * Fetches trade-in offers with the caller's map through getOffers, with progress shown while the
 * call runs. On success it casts the data to TradeInApplyOffer and looks up the entry that matches
 * the current offer in the device details. It then starts TradeInApplyOfferActivity with that
 * offer, its mpns and the stored position. Errors show a toast. Failures, and successes with no
 * data, go through handleErrorResponse and otherwise only hide progress.
 */
package app.tradein4

import android.content.Intent
import android.widget.Toast
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import com.alrelio.threesixty.R
import com.alrelio.threesixty.tradein.applyoffer.TradeInApplyOfferActivity
import com.alrelio.threesixty.tradein.models.TradeInApplyOffer
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class TradeInOffersRequest(requestContext: RequestContext?, var tradeInDeviceDetails: TradeInDeviceDetails?, var offerPosition: Int?): BaseUseCase(requestContext) {

    lateinit var baseActivity: BaseActivity2

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        activity ?: return
        // A missing activity or map returns before any progress is shown or any request is made.
        data ?: return

        baseActivity = activity

        showProgress(activity)

        ApiRequest.request("getOffers",
            activity.getBaseActivityComponent()?.remoteDataSource?.getOffers(data),
            activity.getBaseActivityComponent()?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onError(tag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
                    super.onError(tag, throwable, requestData)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.unknown_error), Toast.LENGTH_LONG, true)
                }

                override fun onFailure(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    super.onFailure(tag, response, requestData)
                    // If the inherited handler claims the response, nothing more is done here.
                    if (handleErrorResponse(response, activity)) {
                        return
                    }
                    hideProgress(activity)
                }

                override fun onSuccess(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    // The cast to a non-null type throws if data is null or of another type.
                    // Responses with no data are sent to onFailure and never reach this line.
                    val tradeInApplyOffer = response?.data as TradeInApplyOffer
                    val intent = TradeInApplyOfferActivity.newIntent(
                        activity,
                        tradeInDeviceDetails,
                        tradeInDeviceDetails?.offer?.let { tradeInApplyOffer.getSelectedOffer(it) },
                        tradeInDeviceDetails?.offer?.let { tradeInApplyOffer.getSelectedOffer(it)?.mpns },
                        true,
                        offerPosition ?: -1
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    // Replaces the default screen transition with a fade in and fade out.
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }

                override fun onSuccessWithNullData(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    onFailure(tag, response, requestData)
                }
            })
    }

}
