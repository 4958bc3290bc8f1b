/*
 * Small text helpers: they turn HTML into styled text, add a colored asterisk to French labels and
 * check a string against the platform email pattern.
 */
package app.util

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import androidx.core.content.ContextCompat

object TextUtils2 {

    @JvmStatic
    fun toSpanned(string: String?): Spanned {
        return Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
    }

    @JvmStatic
    fun formatRequiredLabel(context: Context?, string: String, isFrench: Boolean): SpannableString {
        if (!isFrench) return SpannableString(string)

        // Example: "Name" becomes "Name *", and the span covers indexes 4 to 6, so only " *" is
        // colored. The context must be non-null on this path.
        val requiredLabel = "$string *"
        val result = SpannableString(requiredLabel)
        val color = ContextCompat.getColor(context!!, 2131101021)
        result.setSpan(
            ForegroundColorSpan(color),
            string.length,
            result.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    @JvmStatic
    fun isValidEmail(text: String?): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS.pattern()
        // Null is rejected, and matches needs the whole text to fit the pattern, not just a
        // substring.
        return text != null && Regex(pattern).matches(text)
    }
}
