/*
 * Calls the getComplianceWarning endpoint with the caller's parameters and decides whether the
 * screen may go on. The four-argument execute stores a Runnable and then delegates to the
 * overridden execute, which shows a loader, sends the request and hides the loader in every
 * callback. A success, with or without data, runs the stored action. A failure reads a map from
 * the response data and shows its warning in an action sheet, passing the action on only when
 * isBlock is present and false. Errors show a generic toast.
 */
package app.device.checks

import android.widget.Toast
import app.api.ResponseListener
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.util.ApiRequest
import app.util.DialogUtils
import com.alrelio.threesixty.R
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class ComplianceWarningUseCase(requestContext: RequestContext?) : BaseUseCase(requestContext) {

    /** What the screen does once the warning allows it to go on. */
    private var successAction: Runnable? = null

    /**
     * The action must be stored before the request starts, because the callbacks read the field
     * only when the response arrives; calling the three-argument execute alone keeps whatever
     * action an earlier call left.
     */
    fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?, successAction: Runnable?) {
        this.successAction = successAction
        execute(hashMap, activity, listener)
    }



    @Suppress("UNCHECKED_CAST")
    override fun execute(hashMap: HashMap<String, Any?>?, activity: BaseActivity2?, listener: ResponseListener?) {
        // Nothing happens, not even the loader, when the activity or the parameters are null.
        if (activity == null || hashMap == null) return

        showLoader(activity)


        ApiRequest.request(
            "getComplianceWarning",
            activity.baseActivityComponent?.remoteDataSource?.getComplianceWarning(hashMap),
            activity.baseActivityComponent?.schedulerProvider,
            object : ApiRequest.ApiCallbackAdapter() {
                override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                    hideLoader(activity)
                    successAction?.run()
                }

                override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                    hideLoader(activity)
                    successAction?.run()
                }

                override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
                    super.onFailure(callTag, response, map)
                    hideLoader(activity)

                    val result = response?.data as HashMap<String, Any?>?

                    val isBlock = result?.get("isBlock") as Boolean?
                    val successAction =  if (isBlock == null || isBlock) null else successAction

                    // No sheet is shown when warningMsg is absent, and the value is cast to String
                    // before display.
                    result?.get("warningMsg")?.let {
                        DialogUtils.showActionSheet(activity.bottomSheet,activity,0,"","",it as String,activity.getString(
                            R.string.cancel),"",false,successAction,null,null)
                    }
                }

                // An error carries a Throwable rather than a server response, so the user gets a
                // generic toast and the action never runs.
                override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
                    super.onError(callTag, e, map)
                    hideLoader(activity)
                    activity.alrelioToast(activity.getString(R.string.something_went_wrong),Toast.LENGTH_SHORT,true)
                }





            }
        )
    }
}
