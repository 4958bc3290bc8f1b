/*
 * Builds a solid-colour rectangle with all four corners rounded equally. Tooltip uses it as the
 * background of its message text.
 */
package alrelio.base.sdk.common.customViews

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

internal class RoundedRectDrawable(@ColorInt color: Int) : GradientDrawable() {

    companion object {
        private const val DEFAULT_CORNER_RADIUS = 16f
    }

    init {
        shape = RECTANGLE

        // The eight values are four x/y radius pairs, from top-left clockwise to bottom-left;
        // equal values give uniform circular corners.
        cornerRadii = floatArrayOf(
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS,
            DEFAULT_CORNER_RADIUS, DEFAULT_CORNER_RADIUS
        )
        setColor(color)
    }
}
