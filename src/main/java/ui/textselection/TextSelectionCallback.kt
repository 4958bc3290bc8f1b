package ui.textselection

import android.graphics.RectF
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** What a text selection's floating toolbar is told, and where the selection stands. */
interface TextSelectionCallback {
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean
    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean
    fun onDestroyActionMode()
    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean
    fun getContentRect(): RectF
}
