/*
 * Adapts a TextSelectionCallback to Android's ActionMode.Callback2. Menu creation, preparation and
 * clicks are forwarded with their arguments. Destruction is forwarded without the mode.
 */
package ui.textselection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class ActionModeCallbackAdapter(private val callback:TextSelectionCallback):ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.onActionItemClicked(mode, item)

    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroyActionMode()
    }


    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.onPrepareActionMode(mode, menu)
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val contentRect =callback.getContentRect()
        // Each edge is converted with toInt, so 10.7 becomes 10; a null outRect leaves nothing
        // set.
        outRect?.set(contentRect.left.toInt(),contentRect.top.toInt(),contentRect.right.toInt(),contentRect.bottom.toInt())
    }

}
