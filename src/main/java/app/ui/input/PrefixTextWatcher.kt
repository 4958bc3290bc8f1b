package app.ui.input

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a fixed prefix at the start of the text and reports text to the listener with that prefix
 * stripped.
 */
class PrefixTextWatcher(
        private val editText: EditText?,
        private val prefix: String?,
        mListener: PrefixTextListener
) : TextWatcher {
    private val listener: PrefixTextListener? = mListener

    init {
        // Seeds the field with the prefix so the first edit already starts after it.
        editText?.setText(if (prefix.isNullOrEmpty()) "" else prefix)
    }

    private fun stripPrefix(s: Editable): Editable {
        if (prefix.isNullOrEmpty()) {
            return s
        }
        val prefixLength = prefix.length;
        val str = s.toString()
        // Returns empty when the text lacks the prefix or equals it exactly; otherwise the rest is
        // trimmed, so "+91 98" with prefix "+91" gives "98".
        return SpannableStringBuilder(
                    if (str.startsWith(prefix) && prefixLength != s.length)
                        str.substring(prefixLength).trim { it <= ' ' }
                    else ""
                )
    }

    /**
     * Same rule as the Editable overload, used for the before/on change callbacks.
     */
    private fun stripPrefix(s: CharSequence): CharSequence {
        if (prefix.isNullOrEmpty()) {
            return s
        }
        val prefixLength = prefix.length;
        return SpannableStringBuilder(
            if (s.toString().startsWith(prefix) && prefixLength != s.length)
                s.toString().substring(prefixLength).trim { it <= ' ' }
            else ""
        )
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        var length = s.toString().length
        // Text shorter than the prefix means part of it was deleted, so the whole prefix is
        // restored; text typed without the prefix is kept after it.
        if (!prefix.isNullOrEmpty() && !s.startsWith(prefix)) { //If string does not include prefix
            editText?.setText(if (length < prefix.length) prefix else prefix + s)
            // The cursor ends up at least at the prefix length, never inside the prefix.
            length++

            // Keeps the cursor after the prefix
            val index = maxOf(editText?.length() ?: length, prefix.length)
            editText?.setSelection(index)
            return
        }
        // Reports s with the prefix stripped; after a reset the nested call has already reported it.
        listener?.afterTextChanged(stripPrefix(s))
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        listener?.beforeTextChanged(stripPrefix(charSequence), start, count, after)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        listener?.onTextChanged(stripPrefix(charSequence), start, before, count)
    }
}
