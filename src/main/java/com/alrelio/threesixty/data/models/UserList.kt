package com.alrelio.threesixty.data.models

/**
 * Holds information about a user.
 */
data class UserList(
    val userID: Long,
    val userName: String
) {
    /**
     * Returns only the name, so adapters that display items via toString show userName rather than
     * the data class form.
     */
    override fun toString(): String {
        return userName
    }
}
