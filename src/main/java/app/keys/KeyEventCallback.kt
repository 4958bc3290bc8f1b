/*
 * Callback contract that receives key press and release events.
 */
package app.keys

import android.view.KeyEvent
import app.input.KeyListenerBase

interface KeyEventCallback : KeyListenerBase {
    fun onKeyPress(event: KeyEvent): Boolean
    fun onKeyRelease(event: KeyEvent): Boolean
}
