/*
 * Derives layout hints for a DeviceItem and offers them to a HintSink. A size hint comes from the
 * item's own dimensions attribute or, for a group item, from how many children carry the layout
 * attribute. An alternate hint comes from the item's hint spec and, for a layout child of a group
 * parent, from how many layout siblings have a smaller area. Both counting paths call
 * isCompactLayout, which compares the summed horizontal and vertical distances between child
 * centers to pick an orientation.
 */
package tradein.layout

import kotlin.math.abs
import geometry.OffsetUtils
import geometry.PointMath
import model.AttributeKeys
import model.DeviceItem
import model.Dimensions
import model.HintSpec
import model.find
import sink.HintSink

/**
 * True when the item has a dimensions or a group attribute, the two attributes addSizeHint reads.
 */
public fun hasLayoutFlag(item: DeviceItem): Boolean {
    return item.attributes.find(AttributeKeys.dimensions()) != null ||
        item.attributes.find(AttributeKeys.group()) != null
}

public fun addSizeHint(item: DeviceItem, sink: HintSink) {
    val explicitDimensions = item.attributes.find(AttributeKeys.dimensions())
    // Explicit dimensions take precedence and end the method, so group children are not counted.
    if (explicitDimensions != null) {
        sink.offerSizeHint(explicitDimensions.toSizeHint())
        return
    }

    val layoutItems = ArrayList<DeviceItem>()
    if (item.attributes.find(AttributeKeys.group()) != null) {
        val children = item.children
        for (index in children.indices) {
            val child = children[index]
            val childFlag = child.attributes.contains(AttributeKeys.layout())
            if (childFlag) {
                layoutItems.add(child)
            }
        }
    }

    if (layoutItems.isNotEmpty()) {
        // Three layout children whose centers spread more horizontally than vertically give width
        // 1 and height 3; otherwise the result is width 3 and height 1.
        val isHorizontal = isCompactLayout(layoutItems)
        sink.offerSizeHint(
            HintSink.SizeHint.create(
                width = if (isHorizontal) 1 else layoutItems.size,
                height = if (isHorizontal) layoutItems.size else 1,
                anyWidth = false,
                anyHeight = 0,
            ),
        )
    }
}

public fun addAlternateHint(item: DeviceItem, sink: HintSink) {
    val hintSpec = item.attributes.find(AttributeKeys.hintSpec())
    // No return follows, so an item with its own hint spec can still offer a second, counted hint
    // below.
    if (hintSpec != null) {
        sink.offerAlternateHint(hintSpec.toAlternateHint(item))
    }

    val parent = item.parent ?: return
    // Counting needs a group parent without negative dimensions and an item that itself carries
    // the layout attribute; any miss returns early.
    val parentFlag = parent.attributes.find(AttributeKeys.group())
    if (parentFlag == null) {
        return
    }
    val parentDimensions = parent.attributes.find(AttributeKeys.dimensions())
    if (parentDimensions != null && parentDimensions.hasNegativeSize) {
        return
    }
    if (!item.attributes.contains(AttributeKeys.layout())) {
        return
    }

    var smallerSiblingCount = 0
    val layoutItems = ArrayList<DeviceItem>()

    val children = parent.children
    for (index in children.indices) {
        val child = children[index]
        val childFlag = child.attributes.contains(AttributeKeys.layout())
        if (!childFlag) {
            continue
        }
        layoutItems.add(child)
        // The item is among its own siblings but never counts itself, since its area is not
        // smaller than itself: sibling areas 10, 20 and 30, with the item at 30, give a count of
        // 2.
        if (child.bounds.area < item.bounds.area) {
            smallerSiblingCount += 1
        }
    }

    if (layoutItems.isNotEmpty()) {
        val isHorizontal = isCompactLayout(layoutItems)
        // The smaller-sibling count goes to the alternate slot for horizontal layouts and to the
        // primary slot otherwise, with the other slot set to 0.
        val hint =
            HintSink.AlternateHint.create(
                primaryCount = if (isHorizontal) 0 else smallerSiblingCount,
                primarySpan = 1,
                alternateCount = if (isHorizontal) smallerSiblingCount else 0,
                alternateSpan = 1,
                anyAlternate = false,
                excludePredicate = item.attributes.getOrDefault(AttributeKeys.layout()) { false },
            )
        // create can return null, and then nothing is offered.
        if (hint != null) {
            sink.offerAlternateHint(hint)
        }
    }
}

// Sums the distances between the centers of consecutive items; the items count as
// horizontal when the summed vertical distance is smaller than the horizontal one.
private fun isCompactLayout(items: List<DeviceItem>): Boolean {
    val firstItem = items
    // With fewer than two items there is no distance to compare, so the layout counts as
    // horizontal.
    if (firstItem.size < 2) {
        return true
    }
    val horizontalSpread =
        run {
            val speads = items.map { it.rootBounds.center }
            if (speads.size == 0 || speads.size == 1) {
                emptyList<OffsetUtils>()
            } else {
                var prev = speads.first()
                val iter = speads.drop(1).iterator()
                val result = ArrayList<OffsetUtils>()
                while (iter.hasNext()) {
                    val next = iter.next()
                    val diff =
                        PointMath.of(
                            abs(prev.x - next.x),
                            abs(prev.y - next.y),
                        )
                    result.add(diff)
                    prev = next
                }
                result
            }
        }
    val origin =
        if (horizontalSpread.size == 1) {
            horizontalSpread.first()
        } else {
            if (horizontalSpread.isEmpty()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
            }
            val acc = horizontalSpread.first()
            var sum = acc
            for (index in 1..horizontalSpread.lastIndex) {
                sum = sum.add(horizontalSpread[index])
            }
            sum
        }
    // Centers (0,0), (10,1) and (20,0) give differences (10,1) twice, summing to (20,2); since 2 <
    // 20 the result is horizontal, and equal sums count as not horizontal.
    return origin.y < origin.x
}

private val Dimensions.hasNegativeSize: Boolean
    get() = width < 0 || height < 0

/**
 * Copies width and height unchanged, with anyWidth false and anyHeight 0.
 */
private fun Dimensions.toSizeHint(): HintSink.SizeHint {
    return HintSink.SizeHint.create(
        width = this.width,
        height = this.height,
        anyWidth = false,
        anyHeight = 0,
    )
}

private fun HintSpec.toAlternateHint(item: DeviceItem): HintSink.AlternateHint {
    return HintSink.AlternateHint.create(
        primaryCount = primaryCount,
        primarySpan = primarySpan,
        alternateCount = alternateCount,
        alternateSpan = alternateSpan,
        anyAlternate = false,
        excludePredicate = item.attributes.getOrDefault(AttributeKeys.layout()) { false },
    )
}
