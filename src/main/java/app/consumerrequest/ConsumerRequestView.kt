/*
 * Contract the consumer request presenter calls back into: it shows a request list or a single
 * request, toggles refreshing, shows errors with an action and release results, retries, and
 * supplies user preferences.
 */
package app.consumerrequest

import com.alrelio.threesixty.requestFulfilment.inspection.model.ConsumerServiceRequest
import base.BaseView2
import app.prefs.AlrelioPreferences
interface ConsumerRequestView : BaseView2 {
    fun showRequests(requests: List<ConsumerServiceRequest?>?, showNoShowOption: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun onRetry()
    fun showErrorWithAction(message: String, actionText: String, onActionClicked: Runnable)
    fun getAlrelioPref(): AlrelioPreferences?
    fun showReleaseResult(success: Boolean, msg: String?)
    fun showRequest(request: ConsumerServiceRequest?)
}
