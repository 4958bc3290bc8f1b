/*
 * Loads the purchase configuration for the selected plan and product sub-category and passes the
 * result to the caller's listener. Failure or error instead shows a toast and finishes the
 * activity.
 */
package app.billing

import app.api.ResponseListener
import app.di3.BaseActivity2
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import android.widget.Toast

/**
 * mileLioDetails supplies the plan ID and sub-category IDs, and execute does nothing when it is
 * null.
 */
class PurchaseConfigRequest(requestContext: RequestContext?, private var mileLioDetails: MileLioDetails?) : BaseUseCase(requestContext) {

    override fun execute(map: HashMap<String, Any?>?, activity: BaseActivity2?, callback: ResponseListener?) {
        if (activity == null || mileLioDetails == null) return

        showProgress(activity)
        // The checks below run after showProgress, so their early return leaves without calling
        // hideProgress or the callback.
        val planId: Int? = mileLioDetails?.selectedPlan?.planId
        // A plan is needed and neither product may carry sub-category 0
        if (planId == null || mileLioDetails?.validatedProduct?.productSubCategoryID == 0
                || mileLioDetails?.product?.productSubCategoryId == 0) {
            activity.alrelioToast(activity.getString(R.string.text_please_check_your_internet), Toast.LENGTH_SHORT, true)
            return
        }

        val requestMap = HashMap<String, Any?>()
        requestMap["PlanID"] = mileLioDetails?.selectedPlan?.planId
        requestMap["CountryCode"] = UserSession.getCurrentCountryCode(false, activity)
        // The validated product's sub-category wins, and the product's is used only when that is
        // null. For example, null and 12 gives 12. When both are null, the key is stored with a
        // null value.
        requestMap["ProductSubCategoryID"] = mileLioDetails?.validatedProduct?.productSubCategoryID ?: mileLioDetails?.product?.productSubCategoryId

        val request = activity.baseActivityComponent?.remoteDataSource?.getPlanPurchaseConfigByProductSubcategory(requestMap)
        ApiRequest.request("getPlanPurchaseConfigByProductSubcategory", request, activity.baseActivityComponent?.schedulerProvider, object : ApiRequest.ApiCallbackAdapter() {
            // Unlike failure, null data is not an error here: progress is hidden and the response
            // goes to the listener's matching method.
            override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any?>?) {
                hideProgress(activity)
                callback?.onSuccessWithNullData(callTag, response, call)
            }

            override fun onFailure(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any?>?) {
                super.onFailure(callTag, response, call)
                hideProgress(activity)
                activity.alrelioToast(response?.msg, Toast.LENGTH_SHORT, true)
                // Failure closes the activity after the toast, so the caller's callback gets no
                // failure call from here.
                activity.finish()
            }

            override fun onError(callTag: String, throwable: Throwable?, call: HashMap<String, Any?>?) {
                super.onError(callTag, throwable, call)
                hideProgress(activity)
                activity.alrelioToast(activity.getString(R.string.text_please_check_your_internet), Toast.LENGTH_SHORT, true)
                activity.finish()
            }

            override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, call: HashMap<String, Any?>?) {
                hideProgress(activity)
                callback?.onSuccess(callTag, response, call)
            }
        })
    }
}
