/*
 * Status screen contract: besides the base view calls, it receives mode lists, status lists,
 * request states, message lists and error text from StatusPresenter.
 */
package app.status

import base.BaseView2
import com.alrelio.threesixty.data.models.Mode
import com.alrelio.threesixty.data.models.RequestState
import com.alrelio.threesixty.data.models.Status

interface StatusView : BaseView2 {

    fun showModes(modes: ArrayList<Mode?>)

    fun showStatuses(statuses: ArrayList<Status?>)

    fun showError(message: String)

    fun showRequestStatuses(requestStatuses: ArrayList<RequestState?>)

    fun showMessages(messages: ArrayList<String?>)
}
