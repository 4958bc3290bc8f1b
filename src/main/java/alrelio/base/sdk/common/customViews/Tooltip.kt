/*
 * Shows a message in a full-width popup centred on the anchor's window, with a rounded coloured
 * background and a close button. show and dismiss both post to the anchor's queue, so they run on
 * the UI thread after pending work. The PopupWindow is created lazily once and reused, and its
 * layout is inflated again on every show.
 */
package alrelio.base.sdk.common.customViews

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import res.R

internal class Tooltip(private val anchor: View, private val message: String, @ColorInt private val color: Int) {

    private val context: Context = anchor.context

    private val popup: PopupWindow by lazy { PopupWindow(MATCH_PARENT, WRAP_CONTENT) }

    fun dismiss() {
        // Posting keeps a dismiss ordered after any show that is already queued.
        anchor.post {
            popup.dismiss()
        }
    }

    fun show() {
        anchor.post {
            preparePopup()
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        }
    }

    private fun preparePopup() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with a null parent ignores the root's layout params, so the popup's
        // MATCH_PARENT by WRAP_CONTENT size applies.
        val layout = layoutInflater.inflate(R.layout.tooltip, null)
        val textView = layout.findViewById<TextView>(R.id.tooltip_text)
        textView.background = RoundedRectDrawable(color)
        textView.text = message

        popup.contentView = layout
        popup.isOutsideTouchable = true

        popup.contentView = layout
        layout.findViewById<View>(R.id.tooltip_close).setOnClickListener { dismiss() }
    }
}
