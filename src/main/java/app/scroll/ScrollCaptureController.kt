/*
 * Picks the scrollable node that a scroll-capture request should capture, and hands it to the
 * system as a ScrollCaptureTarget. requestScrollCaptureTarget collects candidates from the
 * semantics tree and keeps the deepest one, using the larger viewport extent to break ties. It
 * wraps that node in a ScrollCaptureSession that has this controller as its listener, so the
 * session's start and stop calls flip the capturing flag that isCapturing reads.
 */
package app.scroll

import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import coroutines.ScopeFactory
import graphics.AndroidRectConverter
import java.util.function.Consumer
import kotlin.comparisons.compareBy
import kotlin.coroutines.CoroutineContext
import layout.CoordinateUtils
import runtime.mutableStateOf
import semantics.SemanticsOwner
import units.BoundsUtils

class ScrollCaptureController : ScrollCaptureSession.Listener {
  /**
   * Written only through setCapturing, which the session's start and stop callbacks drive.
   */
  private val capturing = mutableStateOf(false)

  val isCapturing: Boolean
    get() = capturing.value

  override fun startCapture() {
    setCapturing(true)
  }

  override fun stopCapture() {
    setCapturing(false)
  }

  fun requestScrollCaptureTarget(
    view: View,
    semanticsOwner: SemanticsOwner,
    context: CoroutineContext,
    consumer: Consumer<ScrollCaptureTarget>,
  ) {
    val candidates = mutableListOf<ScrollCaptureCandidate>()
    semanticsOwner.rootSemanticsNode.collectCandidates(onCandidate = candidates::add)
    // Sorting is ascending, so the last entry has the greatest depth. For example, depths 1 and 2
    // select depth 2, and two candidates at depth 2 select the one with the larger extent.
    candidates.sortWith(
      compareBy<ScrollCaptureCandidate>({ it.depth }, { it.viewportBoundsInWindow.extent })
    )
    // With no scrollable candidate, the consumer is never called.
    val selected = candidates.lastOrNull() ?: return
    val coroutineScope = ScopeFactory.createScope(context)
    val session =
      ScrollCaptureSession(
        selected.node,
        selected.viewportBoundsInWindow,
        coroutineScope,
        this,
      )
    val bottomRight = selected.viewportBoundsInWindow.packedOrigin
    val scrollTarget =
      ScrollCaptureTargetFactory.create(
        view,
        AndroidRectConverter.toAndroidRect(
          BoundsUtils.toRect(CoordinateUtils.boundsInRoot(selected.coordinates))
        ),
        Point(bottomRight.x(), bottomRight.y()),
        ScrollCaptureCallbackFactory.create(session),
      )
    // The target's rect comes from the node's root-relative bounds, while its scroll bounds use
    // the window viewport.
    scrollTarget.scrollBounds = AndroidRectConverter.toAndroidRect(selected.viewportBoundsInWindow)
    consumer.accept(scrollTarget)
  }

  private fun setCapturing(value: Boolean) {
    capturing.value = value
  }
}
