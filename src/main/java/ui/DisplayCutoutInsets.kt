/*
 * Reads the four safe-inset pixel values of a DisplayCutout, one accessor per edge, passing each
 * through unchanged with no caching.
 */
package ui

import android.view.DisplayCutout

object DisplayCutoutInsets {
    fun leftInset(cutout: DisplayCutout): Int =
        cutout.safeInsetLeft

    fun rightInset(cutout: DisplayCutout): Int =
        cutout.safeInsetRight

    fun topInset(cutout: DisplayCutout): Int =
        cutout.safeInsetTop

    fun bottomInset(cutout: DisplayCutout): Int =
        cutout.safeInsetBottom
}
