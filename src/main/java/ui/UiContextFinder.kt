/*
 * Walks a Context's ContextWrapper chain to the first Activity or InputMethodService and returns
 * it. A wrapper with a null base context is returned as is, and reaching a non-wrapper throws
 * IllegalArgumentException.
 */
package ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

object UiContextFinder {
    fun findUiContext(context: Context): Context {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            if (c is InputMethodService) return c
            val base = c.baseContext ?: return c
            c = base
        }
        throw IllegalArgumentException("Context $context is not a UiContext")
    }
}
