package ui.textselection

/**
 * Actions to perform in a selection.
 */
enum class SelectionAction(private val value: Int) {
    /** Copy the selected content to the clipboard. */
    Copy(0),
    /** Paste the contents of the clipboard into the selected region. */
    Paste(1),
    /** Cut the selected content into the clipboard. */
    Cut(2),
    /** Select all the content. */
    SelectAll(3);

    /**
     * Always equal to value, so getAlternateValue and getValue return the same number, for example
     * 2 for Cut.
     */
    private val alternateValue: Int = value

    fun getValue():Int{
        return value
    }

    fun getAlternateValue() : Int{
        return alternateValue
    }

    /**
     * Maps each action to the platform's built-in menu label, so no app string resource is needed.
     */
    val stringResId: Int
            get() {
            return when (this) {
                Copy -> android.R.string.copy
                Paste -> android.R.string.paste
                Cut -> android.R.string.cut
                SelectAll -> android.R.string.selectAll
            }
        }


}
