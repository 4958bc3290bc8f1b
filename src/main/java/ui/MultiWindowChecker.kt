/*
 * Reports whether the given Activity is currently shown in multi-window mode.
 */
package ui

import android.app.Activity

object MultiWindowChecker {
    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
