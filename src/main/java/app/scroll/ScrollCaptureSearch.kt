/*
 * Walks the semantics tree below a node and reports the visible, non-empty scrollable nodes it
 * reaches as capture candidates. A non-scrollable node is passed through, so its children are
 * searched at the same depth. Each scrollable node starts a recursive search one level deeper.
 * canScroll decides scrollability from the node's scroll action and its scroll range.
 */
package app.scroll

import androidx.compose.ui.platform.SemanticsNodeVisibility
import checks.Errors
import geometry.Offset
import layout.CoordinateUtils
import semantics.AttributeKeys
import semantics.AttributeLookup
import semantics.DeviceItem
import semantics.ScrollActions
import units.BoundsUtils

internal fun DeviceItem.collectCandidates(
  depth: Int = 0,
  onCandidate: (ScrollCaptureCandidate) -> Unit,
) {
  val stack = mutableListOf<DeviceItem>()

  fun DeviceItem.pushChildren() {
    val children = children(false, false, false)
    stack += children
  }

  pushChildren()
  while (stack.isNotEmpty()) {
    // Taking from the end makes this depth-first, so the last child pushed is examined first.
    val node = stack.removeAt(stack.lastIndex)
    // An invisible or hidden node is dropped together with its whole subtree, because its children
    // are never pushed.
    if (!SemanticsNodeVisibility.isVisible(node) || node.config().contains(AttributeKeys.Hidden)) continue
    val coordinator = node.coordinator ?: Errors.fail("Expected semantics node to have a coordinator.")
    val coordinates = coordinator.layoutCoordinates()
    val viewportBoundsInWindow = BoundsUtils.toRect(CoordinateUtils.boundsInWindow(coordinates))
    // An empty viewport also prunes the subtree.
    if (viewportBoundsInWindow.isEmpty) continue
    if (!node.canScroll()) {
      node.pushChildren()
      continue
    }

    val candidate =
      ScrollCaptureCandidate(
        node = node,
        depth = depth + 1,
        viewportBoundsInWindow = viewportBoundsInWindow,
        coordinates = coordinates,
      )
    onCandidate(candidate)

    // A candidate's descendants are searched by recursion instead of this stack. A list at depth 1
    // that holds another list therefore yields that inner list at depth 2.
    candidate.node.collectCandidates(
      depth = candidate.depth,
      onCandidate = onCandidate,
    )
  }
}

// A node counts as scrollable when it has a scroll-by-offset action and a positive scroll range.
private fun DeviceItem.canScroll(): Boolean {
  val scrollAction = scrollByOffsetAction
  val scrollBy = AttributeLookup.getOrNull(config(), AttributeKeys.scrollByKey)
  // A scroll range of exactly zero counts as not scrollable.
  return scrollAction != null && scrollBy != null && scrollBy.maxValue() > 0f
}

/**
 * Null when the node has no scroll-by-offset action.
 */
val DeviceItem.scrollByOffsetAction: (suspend (Offset) -> Offset)?
  get() = AttributeLookup.getOrNull(config(), ScrollActions.scrollAction)
