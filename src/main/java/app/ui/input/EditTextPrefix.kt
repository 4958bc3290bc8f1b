/*
 * Reads and writes EditText text that starts with an optional prefix.
 */
package app.ui.input

import android.widget.EditText
import util.isEmptyText

fun EditText.getTextWithoutPrefix(prefix: String?): String {
    if (prefix.isNullOrEmpty())
        return text?.toString()?.trim().orEmpty()
    if (prefix.isEmptyText())
        return ""
    val str = text?.toString()
    // Once past the earlier checks, prefix "+91" turns "+91 98" into "98", while "+91" alone or
    // "91 98" gives "".
    return if (str?.startsWith(prefix) == true && prefix.length != text?.length)
        str.substring(prefix.length).trim()
    else
        ""
}

fun EditText.setTextWithPrefix(prefix: String?, text: String?) {
    if (prefix.isNullOrEmpty())
        setText(text.orEmpty())
    else
        setText(prefix + text)
}
