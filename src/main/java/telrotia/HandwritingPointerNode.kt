/*
 * Detects stylus or eraser strokes on a Compose node and swallows them once they look like
 * handwriting. Each gesture waits for an unconsumed stylus or eraser down, then follows that
 * pointer until it moves past the touch slop, lifts, is consumed elsewhere, or reaches the
 * long-press timeout. Only when the slop is crossed and enabledProvider returns true does it
 * consume that change and every later change for the same pointer. The PointerInputListener
 * callback sets handwritingActive, which decides which pass the tracking loop reads.
 */
package telrotia

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import app.focus.PointerInputEvent
import app.focus.PointerInputListener
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Watches stylus and eraser gestures. When one moves farther than the touch slop before the
 * long-press timeout and [enabledProvider] returns true, the rest of the gesture is consumed.
 */
open class HandwritingPointerNode(
    var enabledProvider: () -> Boolean
) : DelegatingNode(), PointerInputModifierNode, PointerInputListener {
    /**
     * Set only from onPointerInputChange; when true, downs outside the bounds are also tracked on
     * the Initial pass.
     */
    private var handwritingActive = false
    private val pointerInputNode = delegate(SuspendingPointerInputModifierNode {
        awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)
            if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
                return@awaitEachGesture
            }
            val isInBounds = down.position.x >= 0f && down.position.x < size.width &&
                    down.position.y >= 0f && down.position.y < size.height
            // when inactive and the down is outside the bounds, let other handlers see the event first
            val pass = if (!handwritingActive && !isInBounds) PointerEventPass.Main else PointerEventPass.Initial
            var exceedTouchSlop: PointerInputChange? = null
            while (true) {
                val change = awaitPointerEvent(pass)
                    .changes
                    .firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                // A null change means the pointer lifted or another handler consumed it. Either
                // case ends tracking without a slop crossing, as does holding past the long-press
                // timeout.
                if (change == null ||
                    change.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis
                ) {
                    break
                }
                if ((change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
                    exceedTouchSlop = change
                    break
                }
            }

            // enabledProvider is read only after the slop is crossed, so a disabled node still
            // observes strokes but never consumes them.
            if (exceedTouchSlop == null || !enabledProvider()) {
                return@awaitEachGesture
            }
            exceedTouchSlop.consume()
            while (true) {
                // consume the rest of the gesture
                awaitPointerEvent(PointerEventPass.Initial)
                    .changes
                    .firstOrNull { !it.isConsumed && it.id == down.id && it.pressed }
                    ?.consume() ?: break
            }
        }
    })

    /**
     * Both pointer callbacks forward to the delegated suspending node, which drives the gesture
     * coroutine above.
     */
    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) = pointerInputNode.onPointerEvent(pointerEvent, pass, bounds)

    override fun onCancelPointerInput() = pointerInputNode.onCancelPointerInput()

    override fun onPointerInputChange(event: PointerInputEvent) {
        handwritingActive = event.isHandwritingActive
    }
}
