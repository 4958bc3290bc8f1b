/*
 * Extension functions that store a DetachListenerList in a view tag, created on first use, and an
 * on/off flag in another tag. Listeners run only when dispatchDetachToDescendants or
 * dispatchDetachToChildren is called explicitly. They are not tied to the view's own attach state.
 */
package app.view

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import com.alrelio.threesixty.R

@SuppressLint("ExecutorRegistration")
fun View.addDetachListener(viewDetachListener: ViewDetachListener) {
    getListenerHolder(this).addListener(viewDetachListener)
}

fun View.dispatchDetachToDescendants() {
    // allViews covers this view and all its descendants. Views without listeners also get an empty
    // list stored in their tag.
    allViews.forEach { view -> getListenerHolder(view).notifyListeners() }
}

fun ViewGroup.dispatchDetachToChildren() {
        // Only direct children are notified, not the group itself or deeper views.
        children.forEach { view -> getListenerHolder(view).notifyListeners() }
}

    private val listenerTagKey = R.id.view_detach_listener_holder
    // The listener list is kept in a view tag and created on first use
    private fun getListenerHolder(view: View): DetachListenerList {
        var holder = view.getTag(listenerTagKey) as DetachListenerList?
        if (holder == null) {
            holder = DetachListenerList()
            view.setTag(listenerTagKey, holder)
        }
        return holder
    }

private val isFlaggedTagKey = R.id.view_flag

/**
 * A missing or non-Boolean tag reads as false.
 */
fun View.isFlagSet(): Boolean = getTag(isFlaggedTagKey) as? Boolean ?: false

/**
 * ancestors can yield parents that are not Views, hence the filter; the view's own flag is not
 * checked.
 */
fun View.hasFlaggedAncestor(): Boolean = ancestors.filterIsInstance(View::class.java).any { view -> view.isFlagSet() }

@SuppressLint("ExecutorRegistration")
fun View.removeDetachListener(viewDetachListener: ViewDetachListener) {
    getListenerHolder(this).removeListener(viewDetachListener)
}

fun View.setFlag(flag: Boolean) = setTag(isFlaggedTagKey, flag)
