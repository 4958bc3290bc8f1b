/*
 * Holds one scrollable node found by the capture search, with its nesting depth, its non-empty
 * window viewport and its layout coordinates.
 */
package app.scroll

import layout.NodeCoordinates
import semantics.DeviceItem
import units.Rect

internal class ScrollCaptureCandidate(
  val node: DeviceItem,
  val depth: Int,
  val viewportBoundsInWindow: Rect,
  val coordinates: NodeCoordinates,
) {
  override fun toString(): String =
    "ScrollCaptureCandidate(node=$node, depth=$depth, viewportBoundsInWindow=$viewportBoundsInWindow, " +
      "coordinates=$coordinates)"
}
