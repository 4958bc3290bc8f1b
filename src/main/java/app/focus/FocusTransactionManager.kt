/*
 * Keeps a pending focus state for each focus target node, plus a queue of callbacks. setFocusState
 * records a non-null state per node and getFocusState reads it back. runCallbacks drops the
 * recorded states and then runs the queued callbacks in insertion order. clearNodes instead
 * commits each recorded node's focus state before dropping states, the pending flag and the
 * callbacks.
 */
package app.focus

import androidx.collection.MutableScatterMap
import androidx.collection.mutableScatterMapOf
import androidx.compose.ui.focus.FocusTargetNode

import app.checks.failCheck
import app.collection.ObjectVector

internal class FocusTransactionManager {
    private val focusStates: MutableScatterMap<FocusTargetNode, FocusState> = mutableScatterMapOf<FocusTargetNode, FocusState>()
    /**
     * Backing array starts with room for 16 callbacks.
     */
    private val callbacks: ObjectVector<() -> Unit> = ObjectVector(arrayOfNulls<() -> Unit>(16), 0)
    private var pending = false

    private fun setPending() {
        pending = true
    }

    private fun runCallbacks() {
        focusStates.clear()
        pending = false
        val size = callbacks.size
        val content = callbacks.content
        for (index in 0 until size) {
            (content[index] as () -> Unit).invoke()
        }
        callbacks.clear()
    }

    private fun clearNodes() {
        focusStates.forEachKey { node ->
            node.commitFocusState()
        }
        focusStates.clear()
        pending = false
        callbacks.clear()
    }

    fun getFocusState(node: FocusTargetNode): FocusState? {
        return focusStates[node]
    }

    fun setFocusState(node: FocusTargetNode, state: FocusState?) {
        // A null state is rejected through failCheck, so the map never holds null values.
        if (state == null) {
            failCheck("requires a non-null focus state")
        }
        focusStates[node] = state
    }
}
