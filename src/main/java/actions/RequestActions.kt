/*
 * Holds an action id paired with optional sub-text.
 */
package actions

data class RequestActions(val id: Int, val subText: String?)
