/*
 * Keeps one view's ViewDetachListener list in registration order, duplicates allowed. Notifying
 * calls each listener newest first, and removing drops a single matching entry.
 */
package app.view

internal class DetachListenerList {

    private val listeners : ArrayList<ViewDetachListener> = ArrayList()

    fun addListener(subscriber : ViewDetachListener) {
        listeners.add(subscriber)
    }

    // Listeners are notified in reverse order of registration
    fun notifyListeners() {
        for (i in (listeners.lastIndex downTo 0)) {
            listeners[i].onViewDetached()
        }
    }

    fun removeListener(subscriber : ViewDetachListener) {
        listeners.remove(subscriber)
    }
}
