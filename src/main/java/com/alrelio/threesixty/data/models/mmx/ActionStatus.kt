/*
 * Pairs a status label with its id and prints as the label.
 */
package com.alrelio.threesixty.data.models.mmx

data class ActionStatus(
        var actionStatus: String?,
        var actionStatusId: Long?
) {
    override fun toString(): String {
        return actionStatus ?: ""
    }
}
