package com.alrelio.threesixty.android

import com.orhanobut.logger.AndroidLogAdapter as a_2
import com.orhanobut.logger.PrettyFormatStrategy as h_2

/**
 * Log tree that disables the logs
 *
 */
class NonLoggableTree(logConfig: h_2) : a_2(logConfig) {
    /**
     * Rejects every level and category, so nothing passes through this tree.
     */
    override fun isLoggable(level: Int, category: String?): Boolean {
        return false
    }
}
