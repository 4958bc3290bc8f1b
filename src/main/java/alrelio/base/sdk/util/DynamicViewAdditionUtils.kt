/*
 * Builds views at runtime and appends them to a LinearLayout. A list of strings becomes
 * icon-and-text rows, and a list of steps becomes HTML-styled text views. Both entry points do
 * nothing when the list is null or empty. The helpers set padding in pixels through dpToPx, use
 * 14sp text in the TEXT colour and add extra line spacing.
 */
package alrelio.base.sdk.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import resources.ColorRes
import resources.DrawableRes
import alrelio.base.sdk.data.models.Step

fun addLayoutDynamically(context:Context, layout: LinearLayout, list:List<String>?){
    // The expression is true only for a non-null, non-empty list, which lets the smart cast inside
    // treat list as non-null.
    if (list?.isEmpty() == false){
        list.forEach {
            val row = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
                // The icon is added before the text, so it sits on the left of each horizontal
                // row.
                addView(getImageView(context))
                addView(getTextView(it, context))
            }
            layout.addView(row)
        }
    }
}

fun addStepsDynamically(context:Context, layout: LinearLayout, list:List<Step>?){
    if (list?.isEmpty() == false){
        // Turning each step into a Spanned selects the Spanned overload of getTextView, which has
        // no left padding, unlike the String overload.
        list.map{
            getClearedString(it)
        }.forEach {
            layout.addView(getTextView(it,context))
        }
    }
}

fun getImageView(context: Context): ImageView {
    return ImageView(context).apply {
        layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.WRAP_CONTENT
        )
        setImageDrawable(ContextCompat.getDrawable(context,DrawableRes.STEP_ICON))
        // Only the top padding is nonzero: 23dp, converted to pixels.
        setPadding(dpToPx(0f, context),dpToPx(23f, context),dpToPx(0f, context),dpToPx(0f, context))
    }
}

fun getTextView(it: String, context: Context): TextView {
   return TextView(context).apply {
        layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.WRAP_CONTENT
        )
        setPadding(dpToPx(12f, context),dpToPx(16f, context),dpToPx(0f, context),dpToPx(0f, context))
        // The 1.43dp is converted to pixels and added to each line, and the multiplier of 1 keeps
        // the normal line height.
        setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1.43f,
                context.resources.displayMetrics
            ),
            1f
        )
        text = it
        setTextColor(ContextCompat.getColor(context, ColorRes.TEXT))
        setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
    }
}

fun getTextView(it: Spanned, context: Context): TextView {
    return TextView(context).apply {
        setPadding(dpToPx(0f, context),dpToPx(16f, context),dpToPx(0f, context),dpToPx(0f, context))
        setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1.43f,
                context.resources.displayMetrics
            ),
            1f
        )
        text = it
        setTextColor(ContextCompat.getColor(context, ColorRes.TEXT))
        setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
    }
}

fun getClearedString(it:Step):Spanned{
    // The step text is bolded and followed by a space and the description, both inserted as is, so
    // any markup they contain is parsed too.
    return Html.fromHtml("<b>${it.stepText}</b> ${it.stepDescription}", Html.FROM_HTML_MODE_LEGACY)
}
