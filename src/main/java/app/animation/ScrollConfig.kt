package app.animation

import android.view.ViewConfiguration

/**
 * The platform scroll friction, read once and used for fling animations.
 */
val scrollFriction: Float = ViewConfiguration.getScrollFriction()
