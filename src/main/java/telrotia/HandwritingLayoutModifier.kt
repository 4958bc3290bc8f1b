/*
 * Widens the area a node covers for stylus input. It measures the content with constraints grown
 * by twice each handwriting bounds offset, reports a box that is smaller by that same amount, and
 * places the content shifted up and left by one offset. The inherited pointer handling therefore
 * works over content that overhangs the node on every side.
 */
package telrotia

import androidx.compose.foundation.text.handwriting.HandwritingBoundsHorizontalOffset
import androidx.compose.foundation.text.handwriting.HandwritingBoundsVerticalOffset
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

/**
 * Measures the content larger by the handwriting bounds offsets on every side and places it so
 * that it reaches past the size this node reports.
 */
class HandwritingLayoutModifier(
    enabledProvider: () -> Boolean
) :
    HandwritingPointerNode(enabledProvider),
    LayoutModifierNode {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val yOffset = HandwritingBoundsVerticalOffset.roundToPx()
        val xOffset = HandwritingBoundsHorizontalOffset.roundToPx()
        val doubleYOffset = yOffset * 2
        val doubleXOffset = xOffset * 2
        val placeable =
            measurable.measure(
                constraints.offset(horizontal = doubleXOffset, vertical = doubleYOffset)
            )
        // Example: with both offsets at 10 px and a 120x80 placeable, the node reports 100x60, and
        // the content overhangs it by 10 px on each side.
        return layout(
            width = placeable.width - doubleXOffset,
            height = placeable.height - doubleYOffset
        ) {
            placeable.place(-xOffset, -yOffset)
        }
    }

    override fun sharePointerInputWithSiblings(): Boolean {
        return true
    }
}
