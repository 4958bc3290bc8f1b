/*
 * Lays out a GradientSeekbar with two rows that get, for each styled description string, a "|"
 * marker and a marquee-scrolling label. The view listens to its own seek bar: each progress change
 * maps the value to a description index and restyles that label as active and the rest as normal.
 * setActiveTextIndex runs the reverse mapping, moving progress to the middle of the chosen index's
 * slot, and is applied once at inflation with the styled active index. Both mappings throw when
 * fewer than two descriptions exist.
 */
package alrelio.consumer.mirrortestsdk.velsaren.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt
import alrelio.base.sdk.util.dpToPx
import alrelio.base.sdk.util.show
import xe.LayoutIds
import xe.StyleRes
import xe.Styleables
import xe.ViewIds

internal class GradientSeekbarWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), SeekBar.OnSeekBarChangeListener {

    private val seekbar: GradientSeekbar?
    private val descriptions: List<String>?
    private val descriptionContainer: LinearLayoutCompat?

    init {
        val styles = context.obtainStyledAttributes(
            attrs,
            Styleables.gradientSeekbarWithText,
            0,
            0
        )

        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.gradientSeekbarWithText, this, true)

        seekbar = view.findViewById(ViewIds.gradientSeekbar)

        // Registered before the initial index is applied below, so when setting that progress
        // changes the value, onProgressChanged highlights the matching label.
        seekbar?.setOnSeekBarChangeListener(this)

        val textId =
            styles.getResourceId(Styleables.gradientSeekbarWithTextDescriptions, 0)

        descriptions = if (textId > 0) {
            context.resources.getStringArray(textId).toList()
        } else {
            null
        }

        descriptionContainer =
            view.findViewById(ViewIds.llSeekbarDescription)
        val indicatorContainer: LinearLayoutCompat? =
            view.findViewById(ViewIds.seekbarIndicators)

        // One params object is shared by every marker and label: each gets weight 1 and a 3dp top
        // margin.
        val params = LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1F
            )

        params.topMargin = dpToPx(
            3f,
            context
        )
        if (descriptions != null) {
            descriptionContainer?.show()

            indicatorContainer!!.show()
        }

        descriptions?.forEach { text ->
            val indicator = TextView(
                context
            )

            indicator.text = "|"
            indicator.textAlignment = TEXT_ALIGNMENT_CENTER
            orientation = HORIZONTAL
            val itemText = TextView(
                context
            )

            itemText.text = text
            itemText.ellipsize = TextUtils.TruncateAt.MARQUEE
            // A marquee only scrolls while the view is single-line and selected, hence the
            // settings below; -1 repeats it without limit.
            itemText.marqueeRepeatLimit = -1

            itemText.isSingleLine = true
            itemText.maxLines = 1
            itemText.isSelected = true
            itemText.textAlignment = TEXT_ALIGNMENT_CENTER
            orientation = HORIZONTAL
            itemText.overScrollMode =
                OVER_SCROLL_NEVER
            itemText.setPadding(
                dpToPx(
                    2f,
                    context
                ), 0, dpToPx(
                    2f,
                    context
                ), 0
            )

            TextViewCompat.setTextAppearance(
                indicator,
                StyleRes.seekbarIndicatorText
            )

            indicatorContainer?.addView(indicator, params)

            TextViewCompat.setTextAppearance(
                itemText,
                StyleRes.seekbarDescriptionText
            )

            descriptionContainer?.addView(
                itemText, params
            )
        }

        // Runs on inflation when descriptions are styled, so fewer than two of them throw here.
        val index = styles.getInteger(
            Styleables.gradientSeekbarWithTextActiveIndex,
            0
        )

        if (descriptions != null) {
            setActiveTextIndex(
                index
            )
        }
        styles.recycle()
    }

    /**
     * Resets every label to the normal appearance with no background, then restyles the child at
     * index as active; an index with no child leaves none highlighted. getChildAt returns null
     * past the last child, so the final loop pass changes nothing.
     */
    private fun setDescriptionActive(index: Int) {
        descriptionContainer?.let {
            val count = it.childCount
            for (i in 0..count) {
                val j = it.getChildAt(i) as TextView?
                j?.background = null
                j?.let { TextViewCompat.setTextAppearance(it, StyleRes.seekbarDescriptionText) }
            }
        }

        val activeTextView = descriptionContainer
            ?.getChildAt(index) as TextView?

        activeTextView?.let {
            TextViewCompat.setTextAppearance(
                it, StyleRes.seekbarDescriptionTextActive
            )
        }
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        seekBar?.let {
            val value = it.progress
            val max = seekbar?.max ?: 100

            val totalItems = descriptions?.size ?: 0

            // Half the width of one description's slot, by integer division: max 100 with 4
            // descriptions gives 12.
            val minimumStep = max / (totalItems * 2)

            if (totalItems < 2) {
                throw Exception(
                    "Invalid value provided, totalItems cannot be totalItems >= 2"
                )
            }

            val activeIndex: Int = when {
                // Values below minimumStep map to 0 and values above max minus minimumStep to the
                // last index; in between, the offset is scaled by the count and rounded. With max
                // 100 and 4 items: 5 gives 0, 95 gives 3, and 50 gives (38*4)/100 = 1.52, rounded
                // to 2.
                value !in minimumStep until max - minimumStep + 1 -> {
                    if (value >= minimumStep) {
                        totalItems - 1
                    } else {
                        0
                    }
                }

                else -> {
                    ((((value - minimumStep).toFloat() * totalItems) / max).roundToInt())
                }
            }
            setDescriptionActive(activeIndex)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Maps an index to the centre of its slot, half a slot plus index whole slots. With max 100, 4
     * items and index 2: 12 + 50 = 62, which onProgressChanged maps back to 2.
     */
    fun setActiveTextIndex(index: Int) {
        seekbar?.let {
            val max = it.max
            val totalItems = descriptions?.size ?: 0

            val minimumStep = max / (totalItems * 2)

            if (totalItems < 2 || index < 0 || index >= totalItems) {
                throw Exception(
                    "Index provided cannot be less than total description items or description texts cannot be null"
                )
            }

            val progressDelta = ((max.toFloat() * index) / totalItems).roundToInt()

            val progress = minimumStep + progressDelta

            it.progress = progress

        }
    }
}
