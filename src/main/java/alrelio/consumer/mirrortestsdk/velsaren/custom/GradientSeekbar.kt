/*
 * Draws a seek bar whose track is a left-to-right gradient of a styled color array and whose 16dp
 * round thumb gets an outline in the gradient color at the current progress. The constructor reads
 * the attributes, clears the horizontal padding, builds the rounded track and the thumb, then
 * recycles the attribute array. Each onDraw finds the color at progress divided by max between the
 * two neighbouring array entries and sets it as the thumb stroke.
 */
package alrelio.consumer.mirrortestsdk.velsaren.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import alrelio.base.sdk.util.dpToPx
import xe.ColorRes
import xe.Styleables

internal class GradientSeekbar : AppCompatSeekBar {
    /**
     * Null when no color array resource is styled; onDraw then skips all thumb recoloring and the
     * inherited track drawable stays.
     */
    private val colors: IntArray?
    private val thumbDrawable: GradientDrawable

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val styles = context.obtainStyledAttributes(
            attrs,
            Styleables.gradientSeekbar,
            0,
            0
        )

        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        setPadding(0, paddingTop, 0, paddingBottom)

        val colorId = styles.getResourceId(Styleables.gradientSeekbarColors, 0)

        // getResourceId returns the default 0 when the attribute is absent, so only a real
        // resource id loads the array.
        colors = if (colorId > 0) {
            context.resources.getIntArray(colorId)
        } else {
            null
        }

        // The 16 default is taken as pixels, not dp, because getDimension returns pixels and
        // passes the default through unchanged.
        val cornerRadius = styles.getDimension(
            Styleables.gradientSeekbarCornerRadius,
            16f
        )

        isEnabled = styles.getBoolean(Styleables.gradientSeekbarEnabled, true)

        colors?.let {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                it
            )
            // Eight values are four corners, each given as an x and y radius pair.
            drawable.cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
            progressDrawable = drawable
        }

        thumbDrawable = GradientDrawable()
        thumbDrawable.setSize(
            dpToPx(
                16f,
                context
            ),
            dpToPx(
                16f,
                context
            )
        )

        thumbDrawable.shape = GradientDrawable.OVAL
        thumbDrawable.cornerRadii =
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

        thumbDrawable.setColor(
            ContextCompat.getColor(
                context,
                ColorRes.seekbarThumb
            )
        )
        thumb = thumbDrawable
        styles.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        colors?.let {
            val thumb = thumbDrawable
            // Stroke width is 30% of the view height, truncated: a 50 px tall bar gives a 15 px
            // ring.
            val thumbStroke: Int = (height * 0.30).toInt()

            val stage = progress.toFloat() / max

            val color: Int = when {
                stage <= 0.0f -> it[0]
                stage >= 1.0f -> it[it.size - 1]
                else -> {

                    // The progress fraction is spread over the gaps between colors: with three
                    // colors and stage 0.75, position is 1.5, so colors[1] and colors[2] are mixed
                    // half and half. With at least two colors, stage below 1 keeps baseIndex + 1
                    // in range.
                    val position = stage * (it.size - 1)

                    val baseIndex = position.toInt()
                    val factor = position - baseIndex

                    val color1 = it[baseIndex]
                    val color2 = it[baseIndex + 1]

                    val blendRed = blend(
                        Color.red(color1),
                        Color.red(color2),
                        factor
                    )
                    val blendGreen =
                        blend(
                            Color.green(
                                color1
                            ),
                            Color.green(
                                color2
                            ),
                            factor
                        )

                    val blendBlue = blend(
                        Color.blue(color1),
                        Color.blue(color2),
                        factor
                    )
                    // Color.rgb yields a fully opaque color, so any alpha in the styled colors is
                    // not blended.
                    android.graphics.Color.rgb(
                        blendRed,
                        blendGreen,
                        blendBlue
                    )
                }
            }

            thumb.setStroke(thumbStroke, color)

            setThumb(thumbDrawable)
        }
    }

    // Interpolates one color channel between two values, rounded to the nearest int.
    private fun blend(from: Int, to: Int, factor: Float): Int =
        ((to - from) * factor).roundToInt() + from
}
