package alrelio.base.sdk.common.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import logging.Logger

/**
 * Only the one-argument constructor is public, so XML inflation cannot create this view.
 */
@SuppressLint("ViewConstructor")
internal class RandomDigitsView private constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    private var numRows = 0
    private var numColumns = 0
    private var cellWidth = 0
    private var cellHeight = 0
    private val textPaint = Paint().apply {
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private var totalCharsPrinted = ""
    private var characterToBePrinted = ""
    private var shouldObjectDScreenBeBlack = true

    /**
     * Calculate the size of each cell
     */
    private fun calculateDimensions() {
        // Guards against division by zero until both rows and columns are set.
        if (numColumns == 0 || numRows == 0) {
            return
        }

        // Integer division, for example width 1000 over 3 columns gives 333, so the remainder
        // stays blank.
        cellWidth = width / numColumns
        cellHeight = height / numRows
        // Dimensions changed, so redraw with the new cell size.
        invalidate()
    }

    /**
     * Fetches total characters printed string
     */
    val charsPrinted: String
        get() = totalCharsPrinted

    /**
     * Draw the digits on the canvas
     * @param canvas - The canvas to draw on
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is painted even when drawing stops below, so a mismatch shows an empty
        // screen.
        canvas.drawColor(if (shouldObjectDScreenBeBlack) Color.BLACK else Color.WHITE)
        // Needs at least rows times columns characters; extra characters are ignored.
        if (numColumns == 0 || numRows == 0 || characterToBePrinted.length < numRows * numColumns) {
            Logger.log("RandomDigitsView: Rows, columns and text mismatch stop drawing...")
            return
        }
        var charIndex = 0
        // Rebuilt on every draw, so charsPrinted reflects only the last completed draw.
        totalCharsPrinted = ""
        // Fills column by column, so charsPrinted reads top to bottom, then left to right.
        for (col in 0 until numColumns) {
            for (row in 0 until numRows) {
                val text = characterToBePrinted[charIndex++]
                totalCharsPrinted += text

                canvas.drawText(
                    text.toString(),
                    (col + 0.15f) * cellWidth,
                    (row + 0.7f) * cellHeight,
                    textPaint
                )
            }
        }
    }

    /**
     * When the size of the view changes, recalculate the dimensions
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDimensions()
    }

    /**
     * Sets the number of rows
     * @param numRows - The number of rows
     */
    fun setNumberOfRows(numRows: Int) {
        this.numRows = numRows
        calculateDimensions()
    }

    /**
     * Sets the number of columns
     * @param numColumns - The number of columns
     */
    fun setNumberOfColumns(numColumns: Int) {
        this.numColumns = numColumns
        calculateDimensions()
    }

    /**
     * Switches between a black background with white text and a white background with black text
     * @param shouldObjectDScreenBeBlack - Whether the background is black
     */
    fun setBackgroundColor(shouldObjectDScreenBeBlack: Boolean) {
        // Text color is always the opposite of the background so the digits stay readable.
        textPaint.color = if (shouldObjectDScreenBeBlack) Color.WHITE else Color.BLACK
        this.shouldObjectDScreenBeBlack = shouldObjectDScreenBeBlack
    }

    /**
     * Set both the characters and the text size of the views
     * @param characterToBePrinted - The characters to be displayed
     * @param _textSize - The size of the text
     */
    fun setCharsAndTextSize(characterToBePrinted: String, _textSize: Float) {
        textPaint.textSize = _textSize
        // No invalidate here, so the new text appears on the next redraw.
        this.characterToBePrinted = characterToBePrinted
    }

}
