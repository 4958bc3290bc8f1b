/*
 * A Logger adapter built on AndroidLogAdapter whose isLoggable returns false for every level and
 * tag, so nothing sent to it is printed.
 */
package com.alrelio.threesixty.android

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy

/**
 * Log tree that disables the logs
 *
 */
class NonLoggableTree(logConfig: PrettyFormatStrategy) : AndroidLogAdapter(logConfig) {
    override fun isLoggable(level: Int, category: String?): Boolean {
        return false
    }
}
