/*
 * Supplies a StatusView with modes, statuses, request states and message lists. Some lists are
 * built locally from string resources or trade-in helpers and shown at once. Others come from load
 * methods that show progress, start a tagged ApiRequest and keep its subscription in disposables.
 * Results arrive in the BasePresenter callbacks, which dispatch on the tag string, so each load
 * tag must match its branch in onSuccess and onSuccessWithNullData. Errors and failures both end
 * in showErrorMessage, which shows text and hides progress.
 */
package app.status

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.FallbackValue
import app.tradein.GroupDetail
import tradein.helpers.TradeInHelper
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Mode
import com.alrelio.threesixty.data.models.RequestState
import com.alrelio.threesixty.data.models.Status
import com.alrelio.threesixty.data.models.StatusList
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class StatusPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context?
) :
    BaseStatusPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    /**
     * The cast runs at construction, so a view that is not a StatusView throws when the presenter
     * is built.
     */
    private val view: StatusView = baseView as StatusView

    // Status labels paired with their server-side status codes
    private val defaultStatuses: List<Status>
        get() {
            // This is a getter, so the list and its labels are rebuilt from resources on every
            // read. It holds 7 entries, and three of their codes (18, 19 and 21) do not appear in
            // allStatuses.
            val statusList = ArrayList<Status>()
            statusList.add(Status(context?.getString(R.string.inProgress), "1"))
            statusList.add(Status(context?.getString(R.string.closed), "5"))
            statusList.add(Status(context?.getString(R.string.holdVendor), "9"))
            statusList.add(Status(context?.getString(R.string.holdCustomer), "10"))
            statusList.add(Status(context?.getString(R.string.allocated), "18"))
            statusList.add(Status(context?.getString(R.string.underService), "19"))
            statusList.add(Status(context?.getString(R.string.completed), "21"))
            return statusList
        }

    private val allStatuses: List<Status>
        get() {
            // Holds 15 entries and is rebuilt on every read. With a null context each label is
            // null, but each code is still set.
            val statusList = ArrayList<Status>()
            statusList.add(Status(context?.getString(R.string.inProgress),"1"))
            statusList.add(Status(context?.getString(R.string.searching),"2"))
            statusList.add(Status(context?.getString(R.string.offered),"3"))
            statusList.add(Status(context?.getString(R.string.assigned),"4"))
            statusList.add(Status(context?.getString(R.string.closed),"5"))
            statusList.add(Status(context?.getString(R.string.holdVendor),"9"))
            statusList.add(Status(context?.getString(R.string.holdCustomer),"10"))
            statusList.add(Status(context?.getString(R.string.dispatched),"11"))
            statusList.add(Status(context?.getString(R.string.arrived),"12"))
            statusList.add(Status(context?.getString(R.string.confirmed),"14"))
            statusList.add(Status(context?.getString(R.string.estimationSend),"15"))
            statusList.add(Status(context?.getString(R.string.estimationConfirmed),"16"))
            statusList.add(Status(context?.getString(R.string.waitForCustomePickup),"17"))
            statusList.add(Status(context?.getString(R.string.holdIncomplete),"20"))
            statusList.add(Status(context?.getString(R.string.pickedUp),"22"))
            return statusList
        }

    private val messages: List<String>
        get() {
            // getString itself returns a string, so each ?.run is skipped only when context is
            // null. The result therefore has either three messages or none.
            val messages = ArrayList<String>()
            context?.getString(R.string.resolvedActionPlanMsg)?.run {
                messages.add(this)
            }
            context?.getString(R.string.addingCommentForTheIssueMsg)?.run {
                messages.add(this)
            }
            context?.getString(R.string.genericActionPlanMsg)?.run {
                messages.add(this)
            }
            return messages
        }


    private fun showErrorMessage(message: String?) {
        // Null and empty text both fall back to the generic no-response string; onError passes an
        // empty string to reach this branch.
        val showMessage = if (message == null || message.isEmpty()) {
            context.getString(R.string.ser_not_respond_error)
        } else {
            message
        }
        view.showError(showMessage)
        view.hideProgress()
    }

    private fun handleModesResponse(response: AlrelioResponse<ArrayList<Mode?>>) {
        // response.data goes through FallbackValue, with a new empty list as the alternative,
        // before it reaches the view.
        view.showModes(
            FallbackValue.of(
                response.data,
                ArrayList()
            ).resolve()
        )
    }

    private fun handleRequestStatusesResponse(response: AlrelioResponse<ArrayList<RequestState?>>) {
        view.showRequestStatuses(
            FallbackValue.of(
                response.data,
                ArrayList()
            ).resolve()
        )
    }

    private fun handleStatusListResponse(statusList: StatusList) {
        // The resolved value is cast to ArrayList<Status?>, so it must be that concrete type.
        view.showStatuses(
            FallbackValue.of(
                statusList.statusList,
                ArrayList()
            ).resolve() as ArrayList<Status?>
        )
    }

    fun showMessages() {
        // The cast holds because the messages getter builds an ArrayList.
        view.showMessages(messages as ArrayList<String?>)
    }

    fun loadModes() {
        view.showProgress()
        // The tag GET_MODES comes back as callTag and selects handleModesResponse.
        val schedulers = ApiRequest.request(
            "GET_MODES",
            alrelioRepository.getModeList(),
            schedulerProvider,
            this
        )
        disposables.add(schedulers)
    }

    fun showDefaultStatuses() {
        // The list is shown at once with no request, so no progress indicator is involved.
        view.showStatuses(defaultStatuses as ArrayList<Status?>)
    }

    fun loadRequestStatuses() {
        view.showProgress()
        // The repository is called with an empty map as its argument.
        val schedulers = ApiRequest.request(
            "GetRequestStatuses",
            alrelioRepository.getRequestStateList(HashMap()),
            schedulerProvider,
            this
        )
        disposables.add(schedulers)
    }

    fun loadStatuses() {
        view.showProgress()
        val schedulers = ApiRequest.request(
            "GetStatuses",
            alrelioRepository.getStatusList(HashMap()),
            schedulerProvider,
            this
        )
        disposables.add(schedulers)
    }

    fun showAllStatuses() {
        view.showStatuses(allStatuses as ArrayList<Status?>)
    }

    /** The full request status list, built locally like showAllStatuses. */
    fun loadAllRequestStatuses() = showAllStatuses()

    /** Trade-in type labels; the view's showMessages builds the trade-in type list from them. */
    fun loadTradeInTypes() {
        // The display names are copied into a new ArrayList because the view method takes that
        // type.
        view.showMessages(ArrayList<String?>(TradeInHelper.getDisplayNames(context)))
    }

    /** Trade-in statuses, whose status text is also the value the server matches. */
    fun loadTradeInStatuses() {
        val statuses = ArrayList<Status?>()
        // Builds one Status per TradeInStatus entry, in declaration order.
        GroupDetail.TradeInStatus.entries.forEach {
            val text = context.getString(it.textResId)
            // Label and value are the same resolved resource text, so the value depends on the
            // current locale.
            statuses.add(Status(text, text))
        }
        view.showStatuses(statuses)
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        // The empty string makes showErrorMessage use the generic string, whatever the throwable
        // says.
        showErrorMessage("")
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // Unlike onError, this does not call the superclass handler. A null response or a null
        // message gets the generic string.
        showErrorMessage(response?.msg)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view.hideProgress()
        // Progress is hidden before dispatch, so an unknown tag still clears it.
        when (callTag) {
            "GET_MODES" -> handleModesResponse(response as AlrelioResponse<ArrayList<Mode?>>)
            "GetRequestStatuses" -> handleRequestStatusesResponse(response as AlrelioResponse<ArrayList<RequestState?>>)
            "GetStatuses" -> handleStatusListResponse(response?.data as StatusList)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        view.hideProgress()
        // Null data for GetStatuses becomes an empty StatusList, so the view still receives a
        // list. The other two tags reuse their normal handlers, which take the response with its
        // null data.
        when (callTag) {
            "GET_MODES" -> handleModesResponse(response as AlrelioResponse<ArrayList<Mode?>>)
            "GetRequestStatuses" -> handleRequestStatusesResponse(response as AlrelioResponse<ArrayList<RequestState?>>)
            "GetStatuses" -> handleStatusListResponse(StatusList(ArrayList()))
        }
    }

}
