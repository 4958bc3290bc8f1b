/*
 * Adds drag start and end callbacks to KeyListenerBase, each returning a Boolean.
 */
package app.drag

import node.KeyListenerBase

interface DragHandler : KeyListenerBase {
    fun onDragStarted(draggable: ParcelBooleanWriter): Boolean
    fun onDragEnded(draggable: ParcelBooleanWriter): Boolean
}
