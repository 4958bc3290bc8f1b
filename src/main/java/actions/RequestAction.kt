package actions

/** A request action offered in a checklist: its ServiceAction id and the text shown for it. */
data class RequestAction(val id: Int, val text: String?)
