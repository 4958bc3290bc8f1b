/*
 * Builds a bottom sheet from an optional icon, title, message, image and up to two buttons, and
 * shows it from a BaseActivity. Each view is found by id and hidden when its input is null or
 * empty, so one layout serves every mix of content. A button click dismisses the sheet first and
 * then runs its Runnable. The button row's orientation picks the divider drawable, and in vertical
 * mode the buttons' order is reversed. The dialog is returned whether or not it was shown.
 */
package alrelio.consumer.mirrortestsdk.util

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.HORIZONTAL
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import alrelio.base.sdk.base.activity.BaseActivity
import alrelio.base.sdk.util.notDead
import alrelio.base.sdk.util.reverseChildrenOrder
import alrelio.base.sdk.util.setImmersiveContentViewById
import alrelio.consumer.mirrortestsdk.R

fun showNewBottomSheetDialog(
        context: BaseActivity<*, *, *>,
        title: String?,
        message: String?,
        @DrawableRes icon: Int?,
        @DrawableRes image: Int?,
        positiveText: String?,
        negativeText: String?,
        positiveAction: Runnable?,
        negativeAction: Runnable?,
        @ButtonOrientationMode buttonOrientationMode: Int = HORIZONTAL
): Dialog {
    val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
    dialog.setImmersiveContentViewById(R.layout.alrelio_bottom_sheet_view)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // With both of these off, back presses and touches outside do nothing, so the sheet closes
    // only through dismiss calls such as the button listeners below.
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)

    // Bind views
    val ivIcon = dialog.findViewById<ImageView>(R.id.ivIcon)
    ivIcon?.apply {
        visibility = if (icon != null) View.VISIBLE else View.GONE
    }
    // A null icon leaves the view GONE without setting any resource.
    icon?.let { ivIcon?.setImageResource(it) }

    val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
    tvTitle?.apply {
        visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }
    // A null title becomes empty text; the view is hidden for both null and "".
    tvTitle?.text = title ?: ""

    val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
    tvMessage?.apply {
        visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE
    }
    tvMessage?.text = message ?: ""

    val ivImage = dialog.findViewById<ImageView>(R.id.ivImage)
    ivImage?.apply {
        visibility = if (image != null) View.VISIBLE else View.GONE
        context.glide?.load(image)?.into(this)
    }

    val btnPositive = dialog.findViewById<Button>(R.id.btnPositive)
    btnPositive?.apply {
        visibility = if (TextUtils.isEmpty(positiveText)) View.GONE else View.VISIBLE
        text = positiveText
        // Dismiss runs before the action, so the action sees the sheet already closed and may open
        // another dialog.
        setOnClickListener {
            dialog.dismiss()
            if (positiveAction != null) positiveAction.run()
        }
    }

    val btnNegative = dialog.findViewById<Button>(R.id.btnNegative)
    btnNegative?.apply {
        visibility = if (TextUtils.isEmpty(negativeText)) View.GONE else View.VISIBLE
        text = negativeText
        setOnClickListener {
            dialog.dismiss()
            if (negativeAction != null) negativeAction.run()
        }
    }

    val buttonContainer = dialog.findViewById<LinearLayout>(R.id.llButtonContainer)
    buttonContainer?.apply {
        orientation = buttonOrientationMode
    }
    // HORIZONTAL gets the horizontal divider; any other value, which the annotation limits to
    // VERTICAL, gets the vertical divider and reversed children.
    if (buttonOrientationMode == HORIZONTAL) {
        buttonContainer?.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.alrelio_horizontal_divider_shape)
    }
    else {
        buttonContainer?.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.alrelio_vertical_divider_shape)
        buttonContainer?.reverseChildrenOrder()
    }

    // When notDead(context) fails, the sheet is built but not shown, and the caller still gets it
    // back.
    if (notDead(context)) {
        dialog.show()
    }
    return dialog
}
