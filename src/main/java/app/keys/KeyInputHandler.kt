/*
 * Listener contract that receives key-down and key-up events as separate calls.
 */
package app.keys

import android.view.KeyEvent
import app.input.KeyListenerBase

interface KeyInputHandler : KeyListenerBase {
    fun onKeyDown(event: KeyEvent): Boolean
    fun onKeyUp(event: KeyEvent): Boolean
}
