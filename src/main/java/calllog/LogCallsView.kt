package calllog

import base.BaseView2
import com.alrelio.threesixty.data.models.CallStatus

/**
 * The screen that logs a call made to the consumer.
 */
interface LogCallsView : BaseView2 {
    fun setCallStatus(callStatus: CallStatus)

    /** The call is logged: the screen closes. */
    fun close()
}
