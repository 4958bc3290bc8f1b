/*
 * Registers a trade-in offer by sending the caller's map to registerTradeInOffer, with progress
 * shown while the call runs. A success is passed to the listener, and a success with no data is
 * routed through onFailure. Failures go through the overridden handleErrorResponse, which parses a
 * dotted status code. For the codes 3043 to 3045 it shows a retry sheet whose action builds a new
 * offers query from the stored device details and passes it to TradeInOffersRequest. execute sets
 * baseActivity and requestOffers reads it, so the retry only works after execute has run.
 */
package app.tradein4

import android.text.TextUtils
import android.widget.Toast
import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import app.util.DialogUtils
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class RegisterOfferRequest(requestContext: RequestContext?, tradeInDeviceDetails: TradeInDeviceDetails, private var offerPosition: Int?): BaseUseCase(requestContext) {

    /**
     * Nullable copy of the constructor argument; execute returns early when it is null.
     */
    private var tradeInDeviceDetails: TradeInDeviceDetails? = tradeInDeviceDetails

    /**
     * Reading this before execute has set it throws UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BaseActivity2

    /**
     * Builds the query for fresh offers and uses -1 or 0.0 when a device detail is missing. It
     * runs the query with no listener and passes offerPosition through to the next screen.
     */
    private fun requestOffers() {
        val map = HashMap<String, Any>()
        map["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        map["ProductSubCategoryID"] = tradeInDeviceDetails?.product?.productSubCategoryID ?: -1
        map["TradeInAmount"] = tradeInDeviceDetails?.tradeInRequest?.tradeInAmount ?: 0.0
        map["BrandID"] = tradeInDeviceDetails?.brand?.brandID ?: -1
        TradeInOffersRequest(null, tradeInDeviceDetails, offerPosition).handle(map, baseActivity, null)
    }

    override fun execute(data: HashMap<String, Any>?, activity: BaseActivity2?, responseListener: ResponseListener?) {
        activity ?: return
        data ?: return
        tradeInDeviceDetails ?: return

        baseActivity = activity

        showProgress(activity)

        ApiRequest.request("registerOffer",
            activity.getBaseActivityComponent()?.remoteDataSource?.registerTradeInOffer(data),
            activity.getBaseActivityComponent()?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onError(tag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
                    super.onError(tag, throwable, requestData)
                    hideProgress(activity)
                    activity.alrelioToast(activity.getString(R.string.unknown_error), Toast.LENGTH_LONG, true)
                }

                override fun onFailure(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    super.onFailure(tag, response, requestData)
                    if (handleErrorResponse(response, activity)) {
                        return
                    }
                    // Unlike onError, an unhandled failure only hides progress and shows no toast.
                    hideProgress(activity)
                }

                override fun onSuccess(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    hideProgress(activity)
                    responseListener?.onSuccess(tag, response, requestData)
                }

                override fun onSuccessWithNullData(tag: String, response: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
                    // A success with no data is treated as a failure, so it goes through the same
                    // status-code handling.
                    onFailure(tag, response, requestData)
                }
            })
    }

    /**
     * Returns true only when it has shown the retry sheet. It has already hidden progress by then,
     * so the caller skips its own hideProgress.
     */
    override fun handleErrorResponse(response: AlrelioResponse<*>?, activity: BaseActivity2?): Boolean {
        super.handleErrorResponse(response, activity)
        // A missing or empty status code is reported as not handled.
        if (null == response?.statusCode || response.statusCode!!.isEmpty()) {
            return false
        }

        // For example, "1.2.3044" splits into three parts whose last part is all digits, so it
        // reaches the retry sheet. "1.3044" has two parts and returns false.
        val array = response.statusCode?.split(".")?.toTypedArray()

        if (array == null || array.size != 3 || !TextUtils.isDigitsOnly(array[2])) {
            return false
        }

        // Progress is hidden for every three-part numeric code, including codes that fall to else.
        // The caller then hides it again.
        hideProgress(activity)

        when (array[2].toInt()) {
            // The sheet shows the server's msg under the offer-unavailable title, and its action
            // lambda calls requestOffers.
            3043, 3044, 3045 -> {
                activity?.let {
                    DialogUtils.showSimpleActionSheet(
                        it.bottomSheet, it, it.getString(R.string.offer_unavailable), response.msg, it.getString(R.string.retry), it.getString(R.string.cancel), false, { requestOffers() }, null, null
                    )
                }
                // Returns true even when activity is null and no sheet was shown.
                return true
            }
            else -> {
                return false
            }
        }
    }
}
