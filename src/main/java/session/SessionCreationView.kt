package session

import alrelio.base.sdk.base.contract.BaseView

/**
 * The screen that gets a session for the diagnosis flow.
 */
interface SessionCreationView : BaseView {
    /** The session id is stored as "sessionID"; the flow goes on. */
    fun onSessionCreated()

    /** No session: the host hears 401 and the flow closes. */
    fun onSessionFailed()
}
