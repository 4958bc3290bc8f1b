package app.slots

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeOwner
import androidx.compose.runtime.SlotTable
import androidx.compose.runtime.InvalidationResult
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.MovableContentState
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.runtimeCheck
import androidx.compose.runtime.CompositionContext

fun countItems(slots: SlotWriter, anchor: Anchor, visitor: Applier<Any>) =
    countItemsMatching(slots, anchor, visitor)

fun seekTo(slots: SlotWriter, visitor: Applier<Any>, index: Int) =
    skipUntil(slots, visitor, index)

fun captureContent(source: ControlledComposition, applier: CompositionContext, pending: MovableContentStateReference, slots: SlotWriter) =
    captureMovableContent(source, applier, pending, slots)

/**
 * Starts at the nearest position at or before parent where isNode holds, following parent(group), then sums up to currentGroup.
 */
private fun countLeafSlots(slots: SlotWriter): Int {
    val end = slots.currentGroup
    var group = slots.parent
    // Step back through parent(group) until isNode holds for the position or it drops below zero
    while (group >= 0 && slots.isNode(group).not()) {
        group = slots.parent(group)
    }
    var i = group + 1
    var count = 0
    while (i < end) {
        // A position where isNode holds resets the running count.
        if (slots.indexInGroup(end, i)) {
            if (slots.isNode(i)) {
                count = 0
            }
            i++
        } else {
            // Positions where isNode holds count once, the others by nodeCount
            count += if (slots.isNode(i)) 1 else slots.nodeCount(i)
            i += slots.groupSize(i)
        }
    }
    return count
}

private fun countItemsMatching(slots: SlotWriter, anchor: Anchor, visitor: Applier<Any>): Int {
    // Precondition, checked by runtimeCheck: the anchor lies past currentGroup.
    val index = slots.anchorIndex(anchor)
    val start = slots.currentGroup
    runtimeCheck(start < index)
    skipUntil(slots, visitor, index)
    var count = countLeafSlots(slots)
    while (slots.currentGroup < index) {
        if (slots.indexInCurrentGroup(index)) {
            if (slots.isNode) {
                // Each position where isNode holds goes to visitor.down, and counting restarts from zero.
                visitor.down(slots.node(slots.currentGroup))
                count = 0
            }
            slots.startGroup()
        } else {
            count += slots.skipGroup()
        }
    }
    // The loop must stop exactly on the anchor, not past it.
    runtimeCheck(slots.currentGroup == index)
    return count
}

private fun skipUntil(slots: SlotWriter, visitor: Applier<Any>, index: Int) {
    while (slots.indexInParent(index).not()) {
        slots.skipToGroupEnd()
        // visitor.up runs between skipToGroupEnd and endGroup, only where isNode holds for parent.
        if (slots.isNode(slots.parent)) {
            visitor.up()
        }
        slots.endGroup()
    }
}

private fun captureMovableContent(
    source: ControlledComposition,
    applier: CompositionContext,
    pending: MovableContentStateReference,
    slots: SlotWriter
) {
    val builder = SlotTable()
    if (slots.collectingSourceInformation) {
        builder.collectSourceInformation()
    }
    if (slots.collectingCalledInformation) {
        builder.collectCalledByInformation()
    }

    val writer = builder.openWriter()
    // The writer is always closed: close(false) when a step throws, before rethrowing, and close(true) on
    // success.
    val anchors: List<Anchor> = try {
        writer.beginInsert()
        writer.startGroup(126665345, pending.content)
        writer.markGroup()
        writer.update(pending.parameter)
        val result = slots.moveTo(pending.anchor, 1, writer)
        writer.skipGroup()
        writer.endGroup()
        writer.endInsert()
        result
    } catch (e: Throwable) {
        writer.close(false)
        throw e
    }
    writer.close(true)

    val content = MovableContentState(builder)
    val dispatcher = RecomposeScopeImpl.Companion
    // The update pass runs only when dispatcher.hasAnchoredRecomposeScopes returns true.
    if (dispatcher.hasAnchoredRecomposeScopes(builder, anchors)) {
        val receiver = object : RecomposeScopeOwner {
            override fun recordReadOf(value: Any) {}
            override fun recomposeScopeReleased(scope: RecomposeScopeImpl) {}
            override fun invalidate(scope: RecomposeScopeImpl, value: Any?): InvalidationResult {
                val delegate = source as? RecomposeScopeOwner
                // A source that is not a RecomposeScopeOwner yields IGNORED.
                var outcome = delegate?.invalidate(scope, value) ?: InvalidationResult.IGNORED
                if (outcome == InvalidationResult.IGNORED) {
                    // Values the source does not handle are appended to the pending changes
                    pending.invalidations = pending.invalidations + (scope to value)
                    outcome = InvalidationResult.SCHEDULED
                }
                return outcome
            }
        }
        val updateWriter = builder.openWriter()
        try {
            dispatcher.adoptAnchoredScopes(updateWriter, anchors, receiver)
        } catch (e: Throwable) {
            updateWriter.close(false)
            throw e
        }
        updateWriter.close(true)
    }
    // Runs whether or not the update pass took place.
    applier.movableContentStateReleased(pending, content)
}
