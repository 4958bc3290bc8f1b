/*
 * Builds and shows the app's modal bottom sheets, one message dialog and a date range picker. Most
 * builders put a newly inflated view binding into a BottomSheetDialog that the caller passes in,
 * through AppUtils.setSheetContent. They then follow the same order: install the content, set the
 * cancel rules, show or hide each text and button by whether its string is empty, wire clicks to
 * private handlers, and call show() only while the activity is not finishing. Most handlers
 * dismiss the sheet and then run the caller's Runnable. Many public names are thin wrappers that
 * fill in defaults and forward down a chain to a few builders, so a change in a builder reaches
 * every name that forwards to it.
 */
package app.util

import app.util.AppUtils
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AssuredAmountBinding
import app.binding.ButtonBarBinding
import app.binding.DeviceSheetBinding
import app.binding.DiscountDialogBinding
import app.binding.DialogFormScreenBinding
import app.binding.ImageCardLayout
import app.binding.DialogItemInfoBinding
import app.binding.ItemLabelsBinding
import app.binding.LinearTextItemBinding
import app.binding.PieChartBaseBinding
import app.binding.RecyclerScreenBinding
import app.binding.ScrollLayoutBinding
import app.di3.BaseActivity2
import app.form.FormFieldFactory
import adapter.AdapterBuilder
import adapter.BindingAdapter
import app.ui.input.SubmitListener
import app.viewholders.DownloadViewHolder
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.splash.SplashActivity
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import alrelio.base.sdk.util.notDead

/**
 * Holds no fields, so all state lives in the sheet that is passed in and in the views inflated for
 * it. A sheet reused across calls keeps the listeners and cancel flags set by earlier calls unless
 * the new call sets them again.
 */
object DialogUtils {
    /**
     * Shows or hides the no-internet sheet based on AppUtils.isNetworkAvailable at the moment of
     * the call. The content is replaced on every call, even when the sheet ends up dismissed.
     * Offline and not showing: a dismiss listener is attached and the sheet is shown. Offline and
     * already showing on any screen other than SplashActivity: the sheet is dismissed, and the
     * listener then calls back here, finds it not showing and shows it again with the new content.
     * Online: the sheet is dismissed.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun showStatusSheet(bottomSheet: BottomSheetDialog, activity: Activity) {
        val binding = LinearTextItemBinding.inflate(LayoutInflater.from(activity))

        AppUtils.setSheetContent(bottomSheet, binding.root)
        // The title is always the no-internet string; this method never shows an online message.
        binding.titleText.text = activity.getString(R.string.txt_no_internet)

        if (!AppUtils.isNetworkAvailable(activity)) {
            if (!bottomSheet.isShowing) {
                // The listener is set only on this path, but it stays on the sheet afterwards.
                // Later dismissals from the other branches therefore also pass through
                // onStatusSheetDismissed.
                bottomSheet.setOnDismissListener { onStatusSheetDismissed(activity, bottomSheet, it) }
                // This isFinishing guard, repeated in most builders below, keeps show() from
                // running for an activity that is closing.
                if (!activity.isFinishing) {
                    bottomSheet.show()
                }
            } else if (activity !is SplashActivity) {
                // On SplashActivity a sheet that is already showing is left as it is. On other
                // screens this dismissal is what triggers the re-show through the listener set
                // earlier.
                bottomSheet.dismiss()
            }
        } else {
            // Once the network is back, this dismissal is the only step. If the listener was
            // attached, it runs too, sees the network available and leaves the sheet closed.
            bottomSheet.dismiss()
        }
    }

    /**
     * Dismiss listener body. Connectivity is checked again because it may have changed between
     * showing and dismissal. Still offline on a screen other than SplashActivity re-enters
     * showStatusSheet, which rebuilds and shows the sheet, so on those screens the sheet comes
     * back whenever it is closed while offline. On SplashActivity a dismissal while offline is
     * final. The interface argument is not read.
     */
    private fun onStatusSheetDismissed(activity: Activity, sheet: BottomSheetDialog, it: DialogInterface) {
        if (!AppUtils.isNetworkAvailable(activity)) {
            if (activity !is SplashActivity) {
                showStatusSheet(sheet, activity)
            }
        } else {
            // Online by the time of dismissal; the sheet is already closing, so this extra dismiss
            // changes nothing visible.
            sheet.dismiss()
        }
    }

    /**
     * Builds a non-cancelable message sheet from R.layout.dialog_message and returns it. It is
     * shown only if notDead(context) holds, yet the dialog is returned either way, so the caller
     * can still show or dismiss it later. Each view is looked up by id and may be null; every step
     * uses safe calls, so a layout without a view skips that part. A null drawableRes or imageRes,
     * or a null or empty text or label, hides the matching view.
     */
    @JvmStatic
    fun createMessageDialog(
        context: BaseActivity2,
        title: String?,
        message: String?,
        drawableRes: Int?,
        imageRes: Int?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?
    ): Dialog {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        AppUtils.setSheetLayout(dialog, R.layout.dialog_message)

        val window = dialog.window
        // The transparent window background lets only the layout's own shape and colours show
        // around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Neither back press nor an outside tap closes this dialog. With both button labels null
        // or empty, both buttons are hidden and only the caller can close the returned dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Get views
        val dialogIcon = dialog.findViewById<ImageView>(R.id.iconImage)
        val titleView = dialog.findViewById<android.widget.TextView>(R.id.titleLabel)
        val messageView = dialog.findViewById<android.widget.TextView>(R.id.descriptionLabel)
        val bannerView = dialog.findViewById<ImageView>(R.id.bannerImage)
        // progressButton is used as the positive button and iconView as the negative one; keep
        // these ids in step with the layout when changing either.
        val okButton = dialog.findViewById<android.widget.Button>(R.id.progressButton)
        val cancelButton = dialog.findViewById<android.widget.Button>(R.id.iconView)

        // Set values
        dialogIcon?.visibility = if (drawableRes != null) View.VISIBLE else View.GONE
        // let runs only for a non-null id, so a null drawableRes leaves the hidden icon with the
        // layout's default image.
        drawableRes?.let { dialogIcon?.setImageResource(it) }

        titleView?.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
        // A null title becomes "", so the view never holds null text; visibility was already
        // decided above.
        titleView?.text = title ?: ""

        messageView?.visibility = if (!message.isNullOrEmpty()) View.VISIBLE else View.GONE
        messageView?.text = message ?: ""

        bannerView?.visibility = if (imageRes != null) View.VISIBLE else View.GONE
        if (bannerView != null) {
            // Glide loads the resource id into the banner whenever the view exists, also when
            // imageRes is null and the banner is hidden.
            Glide.with(context).load(imageRes).into(bannerView)
        }

        okButton?.visibility = if (!positiveButtonText.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The label is written even when it is null; the visibility set just above decides whether
        // the button shows.
        okButton?.text = positiveButtonText
        // Both buttons dismiss first and then run their Runnable, so a callback that opens another
        // dialog does so after this one has started closing.
        okButton?.setOnClickListener { onMessagePositiveClick(dialog, onPositiveClick, it) }

        cancelButton?.visibility = if (!negativeButtonText.isNullOrEmpty()) View.VISIBLE else View.GONE
        cancelButton?.text = negativeButtonText
        cancelButton?.setOnClickListener { onMessageNegativeClick(dialog, onNegativeClick, it) }

        // notDead is the guard here, in place of the isFinishing test the other builders use.
        if (notDead(context)) {
            dialog.show()
        }

        return dialog
    }

    /**
     * Dismisses, then runs the optional callback; a null callback makes the button a plain close.
     * The View argument is not read.
     */
    private fun onMessagePositiveClick(dialog: BottomSheetDialog, onPositive: Runnable?, it: View) {
        dialog.dismiss()
        if (onPositive != null) {
            onPositive.run()
        }
    }

    /**
     * Same order as the positive handler: dismiss first, then the negative callback if one was
     * given.
     */
    private fun onMessageNegativeClick(dialog: BottomSheetDialog, onNegative: Runnable?, it: View) {
        dialog.dismiss()
        if (onNegative != null) {
            onNegative.run()
        }
    }

    /**
     * One-line message with a single button. showColorPrimary picks one of two text appearances
     * for the message. An empty buttonText falls back to the txt_okay string, so "" becomes the
     * localized okay label. Cancel flags are not touched, so the sheet keeps what an earlier call
     * or its defaults set.
     */
    @JvmStatic
    fun showInfoSheet(bottomSheet: BottomSheetDialog, activity: Activity, showColorPrimary: Boolean, description: String, buttonText: String, listener: Runnable?) {
        val binding = ButtonBarBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        // The text appearance is applied before the text. It overwrites the attributes its style
        // defines, so any further styling of titleLabel has to come after this call.
        TextViewCompat.setTextAppearance(binding.titleLabel,
            if (showColorPrimary) R.style.TextAppearance_ColorPrimary_V3 else R.style.TextAppearance_ColorOnSurface_V3)

        binding.titleLabel.text = description

        var btnDesc = buttonText
        if (btnDesc.isEmpty()) {
            btnDesc = activity.getString(R.string.txt_okay)
        }
        binding.secondaryButton.text = btnDesc

        // The button dismisses the sheet and then runs the listener, if one was given.
        binding.secondaryButton.setOnClickListener { onInfoSheetButtonClick(bottomSheet, listener, it) }

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Dismiss first, then the optional listener; the View argument is not read.
     */
    private fun onInfoSheetButtonClick(sheet: BottomSheetDialog, listener: Runnable?, it: View) {
        sheet.dismiss()
        if (listener != null) {
            listener.run()
        }
    }

    /**
     * Pie chart of percentage shares with a title and a total. pieChartColor is the palette. With
     * exactly two colours, the legend labels get their drawable tints from it: labelFour from
     * index 0 and labelOne from index 1; otherwise the labels keep their layout tint. Each
     * PieEntry's data must be an Int index into pieChartColor: another data type fails the cast
     * and an index past the end fails the lookup, both before the sheet is shown.
     */
    @JvmStatic
    fun showPieChartSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        title: String,
        totalAmount: String,
        pieEntryValues: ArrayList<PieEntry>,
        pieChartColor: IntArray
    ) {
        val binding = PieChartBaseBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.root)
        // Only back-press cancel is set here; outside-touch cancel keeps the sheet's current
        // setting.
        bottomSheet.setCancelable(true)

        binding.labelThree.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.labelThree.text = title

        binding.labelTwo.visibility = if (totalAmount.isEmpty()) View.GONE else View.VISIBLE
        binding.labelTwo.text = totalAmount

        // In percent mode the chart passes each slice's share of the total to the formatter, on a
        // 0 to 100 scale, not the raw entry value. For example, entries 30 and 90 arrive as 25 and
        // 75.
        binding.chart.setUsePercentValues(true)

        if (pieChartColor.size == 2) {
            TextViewCompat.setCompoundDrawableTintList(binding.labelFour, ColorStateList.valueOf(pieChartColor[0]))
            TextViewCompat.setCompoundDrawableTintList(binding.labelOne, ColorStateList.valueOf(pieChartColor[1]))
        }

        // The data set label is empty; the legend that would show it is disabled below.
        val dataSet = PieDataSet(pieEntryValues, "")
        // Slice colours and value text colours come from the same array: each entry's data is the
        // index of its part's colour, so a slice keeps its legend colour when a zero part is left out.
        val sliceColors = pieEntryValues.map { pieChartColor[it.data as Int] }
        // Entry order decides slice order, and each slice's colour is picked through its own
        // index, not by its position in the list.
        dataSet.setColors(sliceColors)
        // Values and labels are drawn outside the slices, joined to them by lines in the slice's
        // own colour. The value text uses the same per-slice colours, set just below.
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.valueTypeface = Typeface.DEFAULT_BOLD
        dataSet.valueLinePart1Length = 0.3f
        dataSet.valueLinePart2Length = 0.1f
        dataSet.valueLineWidth = 1f
        dataSet.valueLinePart1OffsetPercentage = 95f
        dataSet.isUsingSliceColorAsValueLineColor = true
        dataSet.valueTextSize = 14f
        dataSet.setValueTextColors(sliceColors)
        // The percent value arrives on a 0 to 100 scale, so it is divided by 100 before
        // NumberFormat's percent instance multiplies it back. With at least two fraction digits,
        // 25.5 prints as 25.50% in an English locale. A new format is made for each value, so the
        // default locale at draw time applies.
        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val format = NumberFormat.getPercentInstance()
                format.minimumFractionDigits = 2
                return format.format((value / 100))
            }
        }

        val pieData = PieData(dataSet)
        // holeRadius is a percentage of the pie radius, so 65 leaves a ring 35 percent of the
        // radius wide. Rotation is off, so the 35 degree start angle stays fixed. The extra
        // offsets make room for the labels drawn outside the slices.
        binding.chart.apply {
            this.data = pieData

            setDrawHoleEnabled(true)
            // The legend is hidden and description = null drops the chart's description text, so
            // only slices and their labels are drawn.
            legend.isEnabled = false
            description = null
            holeRadius = 65f
            setUsePercentValues(true)
            isRotationEnabled = false
            rotationAngle = 35f
            setEntryLabelColor(Color.BLACK)
            setEntryLabelTextSize(14f)
            extraBottomOffset = 10f
            extraTopOffset = 5f
            extraLeftOffset = 5f
            extraRightOffset = 10f
        }

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Yes/no sheet built on the device-sheet layout, with its section block hidden and the
     * description enlarged to 24sp. Both buttons share one listener that tells them apart by view
     * id: the positive button dismisses and runs onResult, the negative one only dismisses. An
     * empty label hides its button. Cancel flags are not set here.
     */
    @JvmStatic
    fun showConfirmSheet(bottomSheet: BottomSheetDialog, activity: Activity, description: String, positiveButtonText: String, negativeButtonText: String, onResult: Runnable?) {
        val binding = DeviceSheetBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        binding.sectionLayout.visibility = View.GONE
        binding.descriptionText.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.descriptionText.text = description
        binding.descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

        binding.positiveButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        binding.negativeButton.visibility = if (negativeButtonText.isEmpty()) View.GONE else View.VISIBLE

        binding.positiveButton.text = positiveButtonText
        binding.negativeButton.text = negativeButtonText

        // One listener object serves both buttons; onConfirmSheetClick routes by id.
        val onClick = View.OnClickListener { onConfirmSheetClick(bottomSheet, onResult, it) }

        binding.positiveButton.setOnClickListener(onClick)
        binding.negativeButton.setOnClickListener(onClick)

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * A view with any other id falls through the when, nothing happens and the sheet stays open.
     */
    private fun onConfirmSheetClick(sheet: BottomSheetDialog, onResult: Runnable?, v: View) {
        when (v.id) {
            R.id.positiveButton -> {
                sheet.dismiss()
                onResult?.run()
            }

            R.id.negativeButton -> {
                sheet.dismiss()
            }
        }
    }

    /**
     * Detail sheet with a title, a description, a bitmap icon, a subtitle and up to two buttons. A
     * non-empty subDescSpannable takes priority over subDesc and gets link handling; otherwise
     * subDesc goes through TextUtils2.toSpanned. isCancelable sets both back-press and
     * outside-touch cancel. Proceed dismisses and runs onProceedClick; cancel only dismisses. A
     * button whose label is null or empty is hidden and gets no listener.
     */
    @JvmStatic
    fun showDetailSheet(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String?,
        desc: String?,
        iconRes: Bitmap?,
        subDesc: String?,
        subDescSpannable: SpannableString?,
        proceedBtn: String?,
        cancelBtn: String?,
        onProceedClick: Runnable?,
        isCancelable: Boolean
    ) {
        val binding = DialogItemInfoBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.rootView)

        bottomSheet.setCancelable(isCancelable)
        bottomSheet.setCanceledOnTouchOutside(isCancelable)

        // The title is set without a visibility check; a null title leaves the view showing empty
        // text.
        binding.titleText.text = title

        binding.detailText.visibility =
            if (desc.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        binding.detailText.text = desc

        // A null bitmap clears the icon view.
        binding.icon.setImageBitmap(iconRes)

        if (!subDescSpannable.isNullOrEmpty()) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = subDescSpannable
            // LinkMovementMethod makes the ClickableSpans in the spannable respond to taps; the
            // transparent highlight removes the tint flash on the tapped span.
            binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
            binding.subtitleText.highlightColor = Color.TRANSPARENT
        } else {
            binding.subtitleText.visibility =
                if (subDesc.isNullOrEmpty()) View.GONE
                else View.VISIBLE

            // On this path the view keeps the layout's movement method; the binding is new on each
            // call, so nothing carries over from an earlier spannable.
            binding.subtitleText.text = TextUtils2.toSpanned(subDesc)
        }

        binding.btnProceed.visibility =
            if (proceedBtn.isNullOrEmpty()) View.GONE
            else View.VISIBLE

        // isVisible is read right after visibility is set, so text and listener are wired only
        // when the label passed the null-or-empty test.
        if (binding.btnProceed.isVisible) {
            binding.btnProceed.text = proceedBtn
            binding.btnProceed.setOnClickListener {
                bottomSheet.dismiss()
                onProceedClick?.run()
            }
        }

        binding.btnCancel.visibility =
            if (cancelBtn.isNullOrEmpty()) View.GONE
            else View.VISIBLE

        // Cancel just dismisses; there is no cancel callback, so the caller learns of it only
        // through the sheet's own listeners.
        if (binding.btnCancel.isVisible) {
            binding.btnCancel.text = cancelBtn

            binding.btnCancel.setOnClickListener {
                bottomSheet.dismiss()
            }
        }

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Same detail sheet with no spannable subtitle, and never cancelable by back press or outside
     * tap. The buttons are the only way out; with both labels empty the user cannot close it.
     */
    @JvmStatic
    fun showDetailSheetSimple(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String?,
        desc: String?,
        iconRes: Bitmap?,
        subDesc: String?,
        proceedBtn: String?,
        cancelBtn: String?,
        onProceedClick: Runnable?
    ) {
        showDetailSheet(bottomSheet, baseActivity, title, desc, iconRes, subDesc, null, proceedBtn, cancelBtn, onProceedClick, false)
    }

    /**
     * Up to three contact rows. Each row shows only when its value is non-empty and uses the value
     * as its text. A tap dismisses the sheet and then runs the matching callback. The value is not
     * passed to the callback, so callers capture it themselves. Cancel flags are not set here.
     */
    @JvmStatic
    fun showContactSheet(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String?,
        phone: String?,
        message: String?,
        email: String?,
        onPhoneClick: Runnable?,
        onMessageClick: Runnable?,
        onEmailClick: Runnable?
    ) {
        val binding = ItemLabelsBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.getRoot())

        binding.tvBottomSheetTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // setText runs only when the title is non-null and non-empty, matching the visibility just
        // set.
        if (binding.tvBottomSheetTitle.isVisible) binding.tvBottomSheetTitle.setText(title)

        binding.tvCall.visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.tvCall.isVisible) {
            binding.tvCall.text = phone
            binding.tvCall.setOnClickListener { onContactCallClick(bottomSheet, onPhoneClick, it) }
        }

        binding.tvSms.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.tvSms.isVisible) {
            binding.tvSms.text = message
            binding.tvSms.setOnClickListener { onContactSmsClick(bottomSheet, onMessageClick, it) }
        }

        binding.tvEmail.visibility = if (email.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (binding.tvEmail.isVisible) {
            binding.tvEmail.text = email
            binding.tvEmail.setOnClickListener { onContactEmailClick(bottomSheet, onEmailClick, it) }
        }

        if (!baseActivity.isFinishing) bottomSheet.show()
    }

    /**
     * This handler and the two below share one shape: dismiss, then run the given callback if
     * there is one.
     */
    private fun onContactCallClick(sheet: BottomSheetDialog, onPhoneClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onPhoneClick != null) onPhoneClick.run()
    }

    private fun onContactSmsClick(sheet: BottomSheetDialog, onMessageClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onMessageClick != null) onMessageClick.run()
    }

    private fun onContactEmailClick(sheet: BottomSheetDialog, onEmailClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onEmailClick != null) onEmailClick.run()
    }

    /**
     * Free-text input sheet. With fieldRequired the send button starts as submit, disabled, and
     * the watcher enables it once the field holds at least one character. Without it the button
     * starts enabled with the cancel label, and the label switches between cancel and submit as
     * the field empties or fills. A tap always goes to onInputSubmit, so an empty optional field
     * submits "". Back press cancels; an outside tap does not.
     */
    @JvmStatic
    fun showInputSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, subtitle: String?, fieldRequired: Boolean, callback: SubmitListener?) {
        val binding: DiscountDialogBinding = DiscountDialogBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.root)
        bottomSheet.setCancelable(true)
        bottomSheet.setCanceledOnTouchOutside(false)

        binding.titleText.text = title

        binding.subtitleText.text = subtitle
        binding.subtitleText.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.inputField.visibility = View.VISIBLE
        // The hint is always the txt_eg_message_type string; callers cannot change it.
        binding.inputField.hint = baseActivity.getString(R.string.txt_eg_message_type)

        // ADJUST_PAN moves the window so the focused field stays above the keyboard, instead of
        // resizing the layout.
        bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Only the bottom padding is given a value; left, top and right become 0, replacing any
        // padding from the layout.
        binding.inputField.setPadding(0, 0, 0, AppUtils.dpToPixels(5f, baseActivity))
        binding.inputField.requestFocus()

        val watcher = object : TextWatcher {
            // Left empty on purpose: only the text after the change matters.
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // In required mode only the enabled state changes and the label stays submit; the
                // early return keeps the optional-mode label logic from running.
                if (fieldRequired) {
                    binding.btnSend.isEnabled = editable.isNotEmpty()
                    return
                }

                binding.btnSend.text = if (editable.isEmpty()) baseActivity.getString(R.string.txt_cancel)
                else baseActivity.getString(R.string.txt_submit)
            }
        }

        binding.inputField.addTextChangedListener(watcher)

        // The starting state matches what the watcher would give for an empty field, since the
        // watcher runs only on later edits.
        binding.btnSend.text = if (fieldRequired) baseActivity.getString(R.string.txt_submit) else baseActivity.getString(R.string.txt_cancel)
        binding.btnSend.isEnabled = !fieldRequired
        binding.btnSend.visibility = View.VISIBLE
        // Send submits through onInputSubmit; the cancel button below only hides the keyboard and
        // dismisses, without calling the SubmitListener.
        binding.btnSend.setOnClickListener({ onInputSubmit(binding, baseActivity, callback, bottomSheet, it) })

        binding.btnCancel.visibility = View.VISIBLE
        binding.btnCancel.setOnClickListener({ onInputCancel(baseActivity, bottomSheet, it) })

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }

        // The keyboard is requested after the show step, including when show() was skipped for a
        // finishing activity.
        AppUtils.showKeyboard2(binding.inputField, baseActivity)
    }

    /**
     * Send sheet whose parts are set by the caller. showInputView decides whether the field shows,
     * takes focus and gets the caller's watcher; when it is hidden, send submits "". Send goes to
     * onSendClick, which checks and trims the text, calls the SubmitListener and dismisses. The
     * negative button dismisses and then runs onNegativeBtnClick. isCancelable and
     * canceledOnTouchOutside are applied as given.
     */
    @JvmStatic
    fun showSendSheet(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String?,
        subTitle: String?,
        positiveButtonText: String,
        negativeButtonText: String,
        showInputView: Boolean,
        callback: SubmitListener?,
        onNegativeBtnClick: Runnable?,
        watcher: TextWatcher?,
        isCancelable: Boolean,
        canceledOnTouchOutside: Boolean
    ) {
        val binding: DiscountDialogBinding = DiscountDialogBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        bottomSheet.setCancelable(isCancelable)
        bottomSheet.setCanceledOnTouchOutside(canceledOnTouchOutside)

        binding.titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = title

        binding.subtitleText.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = subTitle

        if (showInputView) {
            bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            binding.inputField.visibility = View.VISIBLE
            binding.inputField.requestFocus()
            // The watcher is added only on this path; with the field hidden, the caller's watcher
            // never sees text.
            binding.inputField.addTextChangedListener(watcher)
        } else {
            binding.inputField.visibility = View.GONE
        }

        binding.btnSend.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.btnSend.isVisible) {
            binding.btnSend.text = positiveButtonText
            // showInputView is captured, so onSendClick reads the field only when it was shown.
            binding.btnSend.setOnClickListener { onSendClick(showInputView, binding, callback, bottomSheet, baseActivity, it) }
        }

        binding.btnCancel.visibility = if (negativeButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.btnCancel.isVisible) {
            binding.btnCancel.text = negativeButtonText
            binding.btnCancel.setOnClickListener { onSendCancelClick(bottomSheet, onNegativeBtnClick, it) }
        }

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Trims leading and trailing characters at or below the space character, the same set
     * String.trim removes. start walks forward to the first non-blank character, then end walks
     * back. Trace for "  hi \n": start goes 0 to 2, end goes 5 to 3, giving subSequence(2, 4) =
     * "hi". An empty or all-blank field gives "". The callback runs before the dismiss, and a null
     * callback still dismisses.
     */
    private fun onSendClick(showInputView: Boolean, binding: DiscountDialogBinding, callback: SubmitListener?, sheet: BottomSheetDialog, activity: BaseActivity2, it: View) {
        var submittingString = ""
        if (showInputView) {
            val text = binding.inputField.text.toString()
            var start = 0
            var end = text.length - 1
            var startFound = false

            while (start <= end) {
                // Until the first non-blank character is found, only the front is inspected; after
                // that, only the back.
                val check: Char = if (!startFound) text[start] else text[end]

                // This check runs on the whole untrimmed field text at every loop step, so it
                // applies only when the field holds at least one character. When it returns true,
                // the method leaves at once: no callback, and the sheet stays open.
                if (IntentExtras.isBlocked(binding.inputField.text.toString(), activity)) {
                    return
                }

                // Comparing with ' ' counts every control character, tab and newline included, as
                // blank.
                val checkEmpty = check <= ' '
                if (!startFound) {
                    if (!checkEmpty) {
                        startFound = true
                    } else {
                        start++
                    }
                } else {
                    if (!checkEmpty) {
                        break
                    }
                    end--
                }
            }

            // end + 1 because subSequence's end is exclusive; when every character was blank,
            // start is past end and the range is empty.
            submittingString = text.subSequence(start, end + 1).toString()
        }

        if (callback != null) {
            callback.onSubmit(submittingString)
        }

        sheet.dismiss()
    }

    /**
     * The negative button dismisses first, then runs onNegativeBtnClick if one was given.
     */
    private fun onSendCancelClick(sheet: BottomSheetDialog, onNegativeBtnClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onNegativeBtnClick != null) onNegativeBtnClick.run()
    }

    /**
     * Tappable list of plain strings with dividers; the title goes into subtitleText. Each row
     * uses a DownloadViewHolder made by createItemViewHolder. The binder passes each row's
     * selected flag to its holder. A tap hands the position and item to onListItemClick along with
     * the given type.
     */
    @JvmStatic
    fun showListSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, itemList: List<String>, type: String?) {
        val binding = RecyclerScreenBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        binding.subtitleText.text = title
        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.setHasFixedSize(true)

        val adapter: BindingAdapter<*, *> = AdapterBuilder(baseActivity, String::class.java, R.layout.item_linear_progress) { parent: ImageCardLayout -> createItemViewHolder(baseActivity, parent) }
            .setHasDivider(true)
            .setBinder { viewHolder: AbstractBetterViewHolder<String, ImageCardLayout>, selected: Boolean -> bindItemViewHolder(viewHolder, selected) }
            .setItems(itemList)
            .setHasFixedSize(true)
            .setOnItemClick { position: Int, item: Any? -> onListItemClick(type, baseActivity, bottomSheet, position, item) }
            .build()

        binding.recyclerView.adapter = adapter

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Type "phone" passes the text to AppUtils.callPhone and "email" to AppUtils.sendEmail; any
     * other value, null included, only closes the sheet. A null item becomes the text "null"
     * through toString. The sheet is dismissed, if still showing, after the action has been
     * started.
     */
    private fun onListItemClick(type: String?, context: BaseActivity2, sheet: BottomSheetDialog, position: Int, item: Any?) {
        val s: String = (item as String?).toString()
        when (type) {
            "phone" -> AppUtils.callPhone(context, s)
            "email" -> AppUtils.sendEmail(context, s)
        }

        if (sheet.isShowing) {
            sheet.dismiss()
        }
    }

    /**
     * The cast requires every holder in the list to be a DownloadViewHolder, as
     * createItemViewHolder builds them; any other holder type throws ClassCastException.
     */
    private fun bindItemViewHolder(viewHolder: AbstractBetterViewHolder<*, *>, selected: Boolean) {
        (viewHolder as DownloadViewHolder<*>).setItemSelected(selected)
    }

    /**
     * Makes a new holder for each row; its binding is inflated without a parent view.
     */
    private fun createItemViewHolder(context: BaseActivity2, parent: ImageCardLayout): DownloadViewHolder<String> {
        val binding: ImageCardLayout = ImageCardLayout.inflate(LayoutInflater.from(context))
        return DownloadViewHolder(binding, true)
    }

    /**
     * Same trim as onSendClick: " ok " goes start 0 to 1 and end 3 to 2, giving "ok". Here the
     * IntentExtras.isBlocked check runs once, on the trimmed result, even when it is empty. If it
     * returns true, nothing else happens: no callback, keyboard still up, sheet still open.
     * Otherwise the callback gets the trimmed text, then the keyboard is hidden and the sheet
     * dismissed, in that order.
     */
    private fun onInputSubmit(binding: DiscountDialogBinding, c: BaseActivity2, callback: SubmitListener?, sheet: BottomSheetDialog, it: View) {
        val text = binding.inputField.text.toString()
        var start = 0
        var end = text.length - 1
        var startFound = false

        while (start <= end) {
            val check: Char = if (!startFound) text[start] else text[end]

            val checkEmpty = check <= ' '
            if (!startFound) {
                if (!checkEmpty) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!checkEmpty) {
                    break
                }
                end--
            }
        }

        val trim = text.subSequence(start, end + 1).toString()

        if (IntentExtras.isBlocked(trim, c)) {
            return
        }

        if (callback != null) {
            callback.onSubmit(trim)
        }

        // The keyboard is hidden while the sheet is still showing, before the dismiss.
        AppUtils.hideKeyboardFromFocus(c)
        sheet.dismiss()
    }

    /**
     * Calls showFullSheet with no checkbox, no footer and no centring, so the action button is
     * enabled from the start.
     */
    @JvmStatic
    fun showOptionsSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        logo: Int,
        title: String,
        subTitle: String,
        description: String,
        buttonText: String,
        cancelable: Boolean,
        listener: Runnable?
    ) {
        showFullSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener, false, null, false)
    }

    /**
     * Single okay button with no subtitle. logo 0 leaves the layout's icon as it is.
     */
    @JvmStatic
    fun showMessageSheet(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, listener: Runnable?, cancelable: Boolean) {
        val btnDesc = activity.getString(R.string.txt_okay)
        showOptionsSheet(bottomSheet, activity, 0, title, "", description, btnDesc, cancelable, listener)
    }

    /**
     * Cancel path of the input sheet: hides the keyboard and dismisses; the SubmitListener is not
     * called.
     */
    private fun onInputCancel(c: BaseActivity2, sheet: BottomSheetDialog, it: View) {
        AppUtils.hideKeyboardFromFocus(c)
        sheet.dismiss()
    }

    /**
     * Single-action sheet built on the assured-amount layout. After the three text views are
     * reordered, each text shows only when non-empty; the description goes through
     * TextUtils2.toSpanned. showCenter centres the icon and every text that shows. With
     * showCheckbox, the action row and the linked footer ssb appear, and the button stays disabled
     * until the box is checked. The click runs the listener before dismissing.
     */
    @JvmStatic
    fun showFullSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        logo: Int,
        title: String,
        subTitle: String,
        description: String,
        buttonText: String,
        cancelable: Boolean,
        listener: Runnable?,
        showCheckbox: Boolean,
        ssb: SpannableString?,
        showCenter: Boolean
    ) {
        val binding = AssuredAmountBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.rootView)
        // The layout reads heading (titleText), amount, disclaimer (captionText) for the assured-amount sheet;
        // here captionText holds the title and titleText the description, so their order turns round below the icon.
        val texts = listOf(binding.captionText, binding.subtitleText, binding.titleText)
        // After removal, the reversed list inserts titleText, then subtitleText, then captionText,
        // each right after icon. The final order is icon, captionText, subtitleText, titleText.
        // This needs all four to be direct children of rootView; if icon were not, indexOfChild
        // gives -1 and the texts go to the front.
        texts.forEach { binding.rootView.removeView(it) }
        texts.reversed().forEach { binding.rootView.addView(it, binding.rootView.indexOfChild(binding.icon) + 1) }

        bottomSheet.setCancelable(cancelable)
        bottomSheet.setCanceledOnTouchOutside(cancelable)

        // logo 0 leaves the icon's visibility and image as the layout set them.
        if (logo != 0) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(ContextCompat.getDrawable(activity, logo))
            if (showCenter) {
                // The cast holds only while the icon's parent is a LinearLayout; moving it into
                // another container type makes this throw.
                val params = binding.icon.getLayoutParams() as LinearLayout.LayoutParams
                params.gravity = Gravity.CENTER
                binding.icon.setLayoutParams(params)
            }
        }

        if (title.isEmpty()) {
            binding.captionText.visibility = View.GONE
        } else {
            binding.captionText.visibility = View.VISIBLE
            binding.captionText.text = title
            if (showCenter) binding.captionText.gravity = Gravity.CENTER
        }

        if (subTitle.isEmpty()) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = subTitle
            if (showCenter) binding.subtitleText.gravity = Gravity.CENTER
        }

        if (description.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = TextUtils2.toSpanned(description)
            if (showCenter) binding.titleText.gravity = Gravity.CENTER
        }

        // Set before the branch: without the checkbox the button is enabled; with it, the button
        // starts disabled and the checkbox listener drives it from here on.
        binding.actionButton.isEnabled = !showCheckbox

        if (showCheckbox) {
            binding.actionLayout.visibility = View.VISIBLE
            binding.footerText.text = ssb
            binding.footerText.movementMethod = LinkMovementMethod.getInstance()
            binding.footerText.highlightColor = Color.TRANSPARENT

            // Each change of the box copies its checked state to the button's enabled state.
            binding.checkBox.setOnCheckedChangeListener({ compoundButton: CompoundButton?, b: Boolean -> onAgreeCheckChanged(binding, compoundButton, b) })
        } else {
            binding.actionLayout.visibility = View.GONE
        }

        binding.actionButton.text = buttonText
        binding.actionButton.setOnClickListener({ onFullSheetConfirmClick(listener, bottomSheet, it) })

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Unchecking disables the button again; the CompoundButton argument is not read.
     */
    private fun onAgreeCheckChanged(binding: AssuredAmountBinding, compoundButton: CompoundButton?, b: Boolean) {
        binding.actionButton.isEnabled = b
    }

    /**
     * Unlike the other handlers, the listener runs before the dismiss, so it sees the sheet still
     * showing.
     */
    private fun onFullSheetConfirmClick(listener: Runnable?, sheet: BottomSheetDialog, it: View) {
        if (listener != null) {
            listener.run()
        }
        sheet.dismiss()
    }

    /**
     * Sheet with an optional tinted icon, three texts, a block of detail fields and two buttons.
     * Both buttons dismiss and then run their callback. onDismiss is set as the cancel listener,
     * so it runs on back press or outside tap when cancelable, not when a button dismisses the
     * sheet. iconColor is a colour resource id, resolved with ContextCompat.getColor; 0 means no
     * tint.
     */
    @JvmStatic
    fun showDeviceSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        icon: Int,
        iconColor: Int,
        title: String,
        subTitle: String,
        description: String,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        onDismiss: Runnable?,
        details: List<DeviceDetailField>?
    ) {
        val binding = DeviceSheetBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        bottomSheet.setCancelable(cancelable)
        bottomSheet.setCanceledOnTouchOutside(cancelable)
        // setOnCancelListener replaces any earlier listener, so on a reused sheet only the latest
        // onDismiss runs.
        bottomSheet.setOnCancelListener({ it: DialogInterface -> onSheetCancel(onDismiss, it) })

        if (icon != 0) {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(ContextCompat.getDrawable(activity, icon))

            if (iconColor != 0) {
                binding.icon.setColorFilter(ContextCompat.getColor(activity, iconColor))
            }
        }

        binding.titleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = title

        binding.subtitleText.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = subTitle

        binding.descriptionText.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.descriptionText.text = description

        if (!details.isNullOrEmpty()) {
            binding.fieldsContainer.visibility = View.VISIBLE

            // activity must be a BaseActivity2 whenever details is non-empty; any other Activity
            // fails the cast here. The change callback does nothing, and the other literal
            // arguments are passed as they stand.
            FormFieldFactory.buildFields(
                activity as BaseActivity2,
                details,
                { doNothing() },
                false,
                true,
                false,
                1
            ).attachTo(binding.fieldsContainer)
        } else {
            binding.fieldsContainer.visibility = View.GONE
        }

        binding.positiveButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.positiveButton.isVisible) {
            binding.positiveButton.text = positiveButtonText
            binding.positiveButton.setOnClickListener { onDeviceSheetPositiveClick(bottomSheet, onPositiveClick, it) }
        }

        binding.negativeButton.visibility = if (negativeButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.negativeButton.isVisible) {
            binding.negativeButton.text = negativeButtonText
            binding.negativeButton.setOnClickListener { onDeviceSheetNegativeClick(bottomSheet, onNegativeClick, it) }
        }

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Calls showDeviceSheet with no icon tint and no detail fields.
     */
    @JvmStatic
    fun showActionSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        icon: Int,
        title: String,
        subTitle: String,
        description: String,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        onDismiss: Runnable?
    ) {
        showDeviceSheet(
            bottomSheet,
            activity,
            icon,
            0,
            title,
            subTitle,
            description,
            positiveButtonText,
            negativeButtonText,
            cancelable,
            onPositiveClick,
            onNegativeClick,
            onDismiss,
            null
        )
    }

    /**
     * Calls showActionSheet with icon 0, so the icon keeps its layout state.
     */
    @JvmStatic
    fun showTitledActionSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        title: String,
        subTitle: String,
        description: String,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        onDismiss: Runnable?
    ) {
        showActionSheet(
            bottomSheet,
            activity,
            0,
            title,
            subTitle,
            description,
            positiveButtonText,
            negativeButtonText,
            cancelable,
            onPositiveClick,
            onNegativeClick,
            onDismiss
        )
    }

    /**
     * Calls showTitledActionSheet with an empty subtitle, which hides the subtitle view. Most
     * two-button names at the bottom of this object end up here.
     */
    @JvmStatic
    fun showSimpleActionSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        title: String,
        description: String,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        onDismiss: Runnable?
    ) {
        showTitledActionSheet(
            bottomSheet,
            activity,
            title,
            "",
            description,
            positiveButtonText,
            negativeButtonText,
            cancelable,
            onPositiveClick,
            onNegativeClick,
            onDismiss
        )
    }

    /**
     * Empty change callback for the detail fields built in showDeviceSheet.
     */
    private fun doNothing() {
    }

    /**
     * Dismiss first, then the positive callback; the negative handler below does the same with its
     * own callback.
     */
    private fun onDeviceSheetPositiveClick(sheet: BottomSheetDialog, onPositiveClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onPositiveClick != null) onPositiveClick.run()
    }

    private fun onDeviceSheetNegativeClick(sheet: BottomSheetDialog, onNegativeClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onNegativeClick != null) onNegativeClick.run()
    }

    /**
     * Runs only through the cancel listener, on back press or outside tap.
     */
    private fun onSheetCancel(onDismiss: Runnable?, it: DialogInterface) {
        if (onDismiss != null) onDismiss.run()
    }

    /**
     * Texts and buttons go into numbered views: title into thirdTitle, subtitle into secondTitle,
     * description into firstTitle. The positive button is secondButton and the negative one
     * firstButton. Only back-press cancel is set; outside-touch cancel keeps the sheet's current
     * setting. onDismiss runs on cancel, not when a button closes the sheet. Both buttons dismiss,
     * then run their callback.
     */
    @JvmStatic
    fun showScrollSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        title: String,
        subTitle: String,
        description: String,
        positiveButtonText: String,
        negativeButtonText: String,
        cancelable: Boolean,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        onDismiss: Runnable?
    ) {
        val binding = ScrollLayoutBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.rootView)

        bottomSheet.setCancelable(cancelable)
        // Replaces any cancel listener set on this sheet earlier.
        bottomSheet.setOnCancelListener({ it: DialogInterface -> onScrollSheetCancel(onDismiss, it) })

        binding.thirdTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.thirdTitle.text = title

        binding.secondTitle.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        binding.secondTitle.text = subTitle

        binding.firstTitle.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        binding.firstTitle.text = description

        binding.secondButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.secondButton.isVisible) {
            binding.secondButton.text = positiveButtonText
            binding.secondButton.setOnClickListener { onScrollPositiveClick(bottomSheet, onPositiveClick, it) }
        }

        binding.firstButton.visibility = if (negativeButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.firstButton.isVisible) {
            binding.firstButton.text = negativeButtonText
            binding.firstButton.setOnClickListener { onScrollNegativeClick(bottomSheet, onNegativeClick, it) }
        }

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Same as onSheetCancel: runs onDismiss, if one was given, on cancel only.
     */
    private fun onScrollSheetCancel(onDismiss: Runnable?, it: DialogInterface) {
        if (onDismiss != null) onDismiss.run()
    }

    /**
     * Both scroll-sheet buttons dismiss first and then run their callback.
     */
    private fun onScrollPositiveClick(sheet: BottomSheetDialog, onPositiveClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onPositiveClick != null) onPositiveClick.run()
    }

    private fun onScrollNegativeClick(sheet: BottomSheetDialog, onNegativeClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onNegativeClick != null) onNegativeClick.run()
    }

    /**
     * Calls showRecyclerSheetWithSubtitle with no subtitle and the button enabled.
     */
    @JvmStatic
    fun showRecyclerSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) {
        showRecyclerSheetWithSubtitle(bottomSheet, baseActivity, title, "", positiveButtonText, adapter, true, listener)
    }

    /**
     * Vertical list driven by the caller's adapter, with the title in subtitleText and one action
     * button that dismisses and then runs onClick. isCancelable sets both back-press and
     * outside-touch cancel. A null adapter leaves the list empty.
     */
    @JvmStatic
    fun showRecyclerSheetWithButton(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String,
        positiveButtonText: String,
        adapter: BindingAdapter<*, *>?,
        onClick: Runnable?,
        isCancelable: Boolean
    ) {
        val binding = RecyclerScreenBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        bottomSheet.setCancelable(isCancelable)
        bottomSheet.setCanceledOnTouchOutside(isCancelable)

        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.adapter = adapter
        // The adapter receives the sheet instance after it is attached and before show(); a null
        // adapter skips this.
        adapter?.setSheet(bottomSheet)
        binding.recyclerView.setHasFixedSize(true)

        binding.subtitleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = title

        binding.actionButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.actionButton.isVisible) {
            binding.actionButton.text = positiveButtonText
            binding.actionButton.setOnClickListener { onRecyclerSheetButtonClick(bottomSheet, onClick, it) }
        }

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * title fills subtitleText and subTitle fills titleText. isButtonEnabled applies only when the
     * button is visible; the button dismisses, then runs onClick. Cancel flags are not set here.
     */
    @JvmStatic
    fun showRecyclerSheetWithSubtitle(
        bottomSheet: BottomSheetDialog,
        baseActivity: BaseActivity2,
        title: String,
        subTitle: String,
        positiveButtonText: String,
        adapter: BindingAdapter<*, *>?,
        isButtonEnabled: Boolean,
        onClick: Runnable?
    ) {
        val binding = RecyclerScreenBinding.inflate(LayoutInflater.from(baseActivity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        binding.recyclerView.layoutManager = LinearLayoutManager(baseActivity)
        binding.recyclerView.adapter = adapter
        adapter?.setSheet(bottomSheet)
        binding.recyclerView.setHasFixedSize(true)

        binding.subtitleText.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = title

        binding.titleText.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = subTitle

        binding.actionButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.actionButton.isVisible) {
            binding.actionButton.isEnabled = isButtonEnabled
            binding.actionButton.text = positiveButtonText
            binding.actionButton.setOnClickListener { onRecyclerSheetNextClick(bottomSheet, onClick, it) }
        }

        if (!baseActivity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * This handler and the next share one shape: dismiss, then run onClick if one was given.
     */
    private fun onRecyclerSheetNextClick(sheet: BottomSheetDialog, onClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onClick != null) onClick.run()
    }

    private fun onRecyclerSheetButtonClick(sheet: BottomSheetDialog, onClick: Runnable?, it: View) {
        sheet.dismiss()
        if (onClick != null) onClick.run()
    }

    /**
     * Search list: the title goes into the subtitle slot, with no title text and no buttons. The
     * field shows with the caller's watcher; there is no divider, and back press cancels.
     */
    @JvmStatic
    fun showTextInputSheet(bottomSheet: BottomSheetDialog, activity: Activity, title: String?, adapter: BindingAdapter<*, *>?, listener: TextWatcher?) {
        showEditSheet(bottomSheet, activity, title, "", "", adapter, null, listener, true, false, true)
    }

    /**
     * Calls showEditSheetWithNegative with no negative button and no negative callback.
     */
    @JvmStatic
    fun showEditSheet(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        subTitle: String?,
        title: String?,
        positiveButtonText: String,
        adapter: BindingAdapter<*, *>?,
        positiveListener: Runnable?,
        watcher: TextWatcher?,
        showEditView: Boolean,
        showDivider: Boolean,
        cancelable: Boolean
    ) {
        showEditSheetWithNegative(
            bottomSheet,
            activity,
            subTitle,
            title,
            positiveButtonText,
            "",
            adapter,
            positiveListener,
            null,
            watcher,
            showEditView,
            showDivider,
            cancelable
        )
    }

    /**
     * Calls showEditSheetWithNotes with the notes footer hidden.
     */
    @JvmStatic
    fun showEditSheetWithNegative(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        subTitle: String?,
        title: String?,
        positiveButtonText: String,
        negativeButtonText: String,
        adapter: BindingAdapter<*, *>?,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        listener: TextWatcher?,
        showEditView: Boolean,
        showDivider: Boolean,
        cancelable: Boolean
    ) {
        showEditSheetWithNotes(
            bottomSheet,
            activity,
            subTitle,
            title,
            positiveButtonText,
            negativeButtonText,
            adapter,
            onPositiveClick,
            onNegativeClick,
            listener,
            showEditView,
            showDivider,
            cancelable,
            "",
            false
        )
    }

    /**
     * List sheet with an optional filter field on top. When shown, the field holds at most 50
     * characters, reports changes to the caller's watcher and hides the keyboard on the search
     * key. The positive button is secondaryButton and the negative one primaryButton. Neither
     * handler dismisses the sheet; closing it is left to the callbacks or the adapter. Only
     * back-press cancel is set.
     */
    @JvmStatic
    fun showEditSheetWithNotes(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        subTitle: String?,
        title: String?,
        positiveButtonText: String,
        negativeButtonText: String,
        adapter: BindingAdapter<*, *>?,
        onPositiveClick: Runnable?,
        onNegativeClick: Runnable?,
        listener: TextWatcher?,
        showEditView: Boolean,
        showDivider: Boolean,
        cancelable: Boolean,
        notes: String,
        showNote: Boolean
    ) {

        val binding = DialogFormScreenBinding.inflate(LayoutInflater.from(activity))
        AppUtils.setSheetContent(bottomSheet, binding.root)

        bottomSheet.setCancelable(cancelable)

        binding.subtitleText.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.subtitleText.text = subTitle
        binding.titleText.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = title

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter?.setSheet(bottomSheet)
        binding.recyclerView.setHasFixedSize(true)

        if (showDivider) {
            // Added once per call; the recycler view is new each time, so dividers do not stack.
            binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }

        if (showEditView) {
            bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            binding.topPanel.visibility = View.VISIBLE

            // Replaces any filters from the layout with a single 50-character limit; typing or
            // pasting past 50 is cut off.
            binding.inputField.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(50)
            )

            // The field is new on each call, so only this watcher is attached to it.
            binding.inputField.addTextChangedListener(listener)

            binding.inputField.setOnEditorActionListener({ it: TextView?, actionId: Int, event: KeyEvent? ->
                onEditorAction(
                    activity,
                    binding,
                    it,
                    actionId,
                    event
                )
            })
        } else {
            binding.topPanel.visibility = View.GONE
        }

        binding.secondaryButton.visibility = if (positiveButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.secondaryButton.isVisible) {
            binding.secondaryButton.text = positiveButtonText
            // No dismiss here, unlike the handlers of the other sheets.
            binding.secondaryButton.setOnClickListener { onEditPositiveClick(onPositiveClick, it) }
        }

        binding.primaryButton.visibility = if (negativeButtonText.isEmpty()) View.GONE else View.VISIBLE
        if (binding.primaryButton.isVisible) {
            binding.primaryButton.text = negativeButtonText
            binding.primaryButton.setOnClickListener { onEditNegativeClick(onNegativeClick, it) }
        }

        // Both conditions must hold: showNote true with empty notes still hides the footer.
        binding.footerText.visibility = if (notes.isNotEmpty() && showNote) View.VISIBLE else View.GONE
        if (binding.footerText.isVisible) {
            binding.footerText.text = notes
        }

        if (!activity.isFinishing) {
            bottomSheet.show()
        }
    }

    /**
     * Only the search action is consumed: it hides the keyboard for the input field and returns
     * true, keeping the text. Any other action returns false, leaving the default handling.
     */
    private fun onEditorAction(activity: Activity, binding: DialogFormScreenBinding, textView: TextView?, actionID: Int, event: KeyEvent?): Boolean {
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.hideKeyboard2(activity, binding.inputField)
            return true
        }

        return false
    }

    /**
     * The positive and negative handlers only run their callback; the sheet stays open until
     * someone dismisses it.
     */
    private fun onEditPositiveClick(onPositiveClick: Runnable?, it: View) {
        if (onPositiveClick != null) onPositiveClick.run()
    }

    private fun onEditNegativeClick(onNegativeClick: Runnable?, it: View) {
        if (onNegativeClick != null) onNegativeClick.run()
    }

    /**
     * No field and no watcher, no divider, back press cancels, and a single positive button that
     * does not dismiss.
     */
    @JvmStatic
    fun showEditSheetSimple(
        bottomSheet: BottomSheetDialog,
        activity: Activity,
        subTitle: String?,
        title: String?,
        positiveButtonText: String,
        adapter: BindingAdapter<*, *>?,
        listener: Runnable?
    ) {
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, listener, null, false, false, true)
    }

    /**
     * Material date range picker limited to days up to now. A Date whose time is 0 counts as unset
     * and becomes today in UTC. Any other Date moves forward 24 hours on a UTC calendar before
     * becoming the initial selection, so time 86,400,000 becomes 172,800,000. The positive click
     * hands the chosen pair to onDateRangeApply; the negative one dismisses. The picker is shown
     * with tag "DATE_RANGE_PICKER", without an isFinishing check.
     */
    @JvmStatic
    fun showDateRangePicker(
        baseActivity: BaseActivity2,
        title: String,
        startDate: Date,
        endDate: Date,
        positiveButtonText: String,
        onDateRangeApplyListener: OnDateRangeApplyListener
    ) {
        var startMillis: Long
        if (startDate.time == 0L) {
            startMillis = MaterialDatePicker.todayInUtcMilliseconds()
        } else {
            // On a UTC calendar, adding 24 to HOUR_OF_DAY is exactly 86,400,000 ms, with no
            // daylight-saving shift.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = startDate
            calendar.add(Calendar.HOUR_OF_DAY, 24)
            startMillis = calendar.timeInMillis
        }

        var endMillis: Long
        if (endDate.time == 0L) {
            endMillis = MaterialDatePicker.todayInUtcMilliseconds()
        } else {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = endDate
            calendar.add(Calendar.HOUR_OF_DAY, 24)
            endMillis = calendar.timeInMillis
        }

        // DateValidatorPointBackward.now() disables every day after the current moment.
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
            .build()

        val picker: MaterialDatePicker<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(R.style.CalenderViewCustom)
            .setTitleText(title)
            .setPositiveButtonText(positiveButtonText)
            .setCalendarConstraints(constraints)
            .setSelection(Pair(startMillis, endMillis))
            .build()

        // Method reference: the picker's Pair<Long, Long> selection, start then end in UTC
        // milliseconds, goes straight to the listener.
        picker.addOnPositiveButtonClickListener(onDateRangeApplyListener::onDateRangeApply)
        picker.addOnNegativeButtonClickListener { v -> picker.dismiss() }
        picker.show(baseActivity.supportFragmentManager, "DATE_RANGE_PICKER")
    }

    /** A Yes answer, run as a sheet's button action. */
    interface PositiveCallback : Runnable {
        fun onYes()
        /**
         * run forwards to onYes, so a PositiveCallback fits any Runnable parameter above.
         */
        override fun run() = onYes()
    }

    // The names the screens call these sheets by.

    @JvmStatic fun showActionDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    /**
     * Every nine-argument form with a logo in this group forwards to showOptionsSheet unchanged.
     */
    @JvmStatic fun showAlertDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    @JvmStatic fun showConfirmDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    @JvmStatic fun showIconDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    @JvmStatic fun showMessageDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    /**
     * Ten-argument two-button forms forward to showSimpleActionSheet, so they never show a
     * subtitle or a custom icon.
     */
    @JvmStatic fun showConfirmDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showAlertDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showActionDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    /**
     * Arguments come in another order here: negativeButtonText before description and
     * positiveButtonText after it. The call below puts them back in showActionSheet's order.
     */
    @JvmStatic fun showConfirmDialog(bottomSheet: BottomSheetDialog, activity: Activity, icon: Int, title: String, subTitle: String, negativeButtonText: String, description: String, positiveButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showActionSheet(bottomSheet, activity, icon, title, subTitle, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    /**
     * The six-argument form opens the yes/no sheet, whose negative button only dismisses.
     */
    @JvmStatic fun showConfirmDialog(bottomSheet: BottomSheetDialog, activity: Activity, description: String, positiveButtonText: String, negativeButtonText: String, onResult: Runnable?) =
        showConfirmSheet(bottomSheet, activity, description, positiveButtonText, negativeButtonText, onResult)

    /**
     * The title/description/listener forms forward to showMessageSheet: no icon change, no
     * subtitle, an okay button.
     */
    @JvmStatic fun showAlertDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, listener: Runnable?, cancelable: Boolean) =
        showMessageSheet(bottomSheet, activity, title, description, listener, cancelable)

    @JvmStatic fun showErrorDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, listener: Runnable?, cancelable: Boolean) =
        showMessageSheet(bottomSheet, activity, title, description, listener, cancelable)

    @JvmStatic fun showMessageDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, listener: Runnable?, cancelable: Boolean) =
        showMessageSheet(bottomSheet, activity, title, description, listener, cancelable)

    /**
     * The showColorPrimary forms forward to showInfoSheet.
     */
    @JvmStatic fun showMessageDialog(bottomSheet: BottomSheetDialog, activity: Activity, showColorPrimary: Boolean, description: String, buttonText: String, listener: Runnable?) =
        showInfoSheet(bottomSheet, activity, showColorPrimary, description, buttonText, listener)

    @JvmStatic fun showActionDialog(bottomSheet: BottomSheetDialog, activity: Activity, showColorPrimary: Boolean, description: String, buttonText: String, listener: Runnable?) =
        showInfoSheet(bottomSheet, activity, showColorPrimary, description, buttonText, listener)

    /**
     * The six-argument input form opens showInputSheet; the twelve-argument form below opens
     * showSendSheet.
     */
    @JvmStatic fun showInputDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, subtitle: String?, fieldRequired: Boolean, callback: SubmitListener?) =
        showInputSheet(bottomSheet, baseActivity, title, subtitle, fieldRequired, callback)

    @JvmStatic fun showInputDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, subTitle: String?, positiveButtonText: String, negativeButtonText: String, showInputView: Boolean, callback: SubmitListener?, onNegativeBtnClick: Runnable?, watcher: TextWatcher?, isCancelable: Boolean, canceledOnTouchOutside: Boolean) =
        showSendSheet(bottomSheet, baseActivity, title, subTitle, positiveButtonText, negativeButtonText, showInputView, callback, onNegativeBtnClick, watcher, isCancelable, canceledOnTouchOutside)

    /**
     * The showListDialog overloads reach different sheets: a title plus adapter goes to
     * showRecyclerSheet, eleven arguments to showEditSheet, fifteen to showEditSheetWithNotes, and
     * a List<String> to showListSheet.
     */
    @JvmStatic fun showListDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    @JvmStatic fun showSelectionSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    @JvmStatic fun showSelectionSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, subTitle: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, isButtonEnabled: Boolean, onClick: Runnable?) =
        showRecyclerSheetWithSubtitle(bottomSheet, baseActivity, title, subTitle, positiveButtonText, adapter, isButtonEnabled, onClick)

    @JvmStatic fun showListDialog(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, adapter: BindingAdapter<*, *>?, positiveListener: Runnable?, watcher: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean) =
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, positiveListener, watcher, showEditView, showDivider, cancelable)

    @JvmStatic fun showListDialog(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, negativeButtonText: String, adapter: BindingAdapter<*, *>?, onPositiveClick: Runnable?, onNegativeClick: Runnable?, listener: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean, notes: String, showNote: Boolean) =
        showEditSheetWithNotes(bottomSheet, activity, subTitle, title, positiveButtonText, negativeButtonText, adapter, onPositiveClick, onNegativeClick, listener, showEditView, showDivider, cancelable, notes, showNote)

    @JvmStatic fun showListDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, itemList: List<String>, type: String?) =
        showListSheet(bottomSheet, baseActivity, title, itemList, type)

    /** The one phone number or email address, offered to call or write to. */
    @JvmStatic fun showContactOptions(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, value: String, type: String?) =
        showListSheet(bottomSheet, baseActivity, title, listOf(value), type)

    /**
     * Same status sheet, with the same re-show behaviour while offline.
     */
    @JvmStatic fun showNetworkBottomSheet(bottomSheet: BottomSheetDialog, activity: Activity) = showStatusSheet(bottomSheet, activity)

    @JvmStatic fun showAlert(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showBottomSheetDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showConfirmation(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showConfirmationDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showOptionsDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showConfirmationDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    /**
     * Takes negativeButtonText before positiveButtonText. It forwards no subtitle, no negative
     * callback and no dismiss callback, so the negative button only closes the sheet.
     */
    @JvmStatic fun showConfirmationSheet(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, description: String, negativeButtonText: String, positiveButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?) =
        showActionSheet(bottomSheet, activity, logo, title, "", description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, null, null)

    @JvmStatic fun showInfoDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    @JvmStatic fun showCallbackDialog(bottomSheet: BottomSheetDialog, activity: Activity, icon: Int, title: String, subTitle: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showActionSheet(bottomSheet, activity, icon, title, subTitle, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showConfirmationDialog(bottomSheet: BottomSheetDialog, activity: Activity, icon: Int, title: String, subTitle: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showActionSheet(bottomSheet, activity, icon, title, subTitle, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)

    @JvmStatic fun showAdapterSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    @JvmStatic fun showBottomSheetList(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    @JvmStatic fun showListBottomSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    /**
     * Differs from the string-list showListSheet by taking an adapter; it forwards to
     * showRecyclerSheet.
     */
    @JvmStatic fun showListSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    /** A QR code with its text under it: the first button shares the text (unless onShare is given), the second closes. */
    @JvmStatic
    fun showQrDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, code: String?, qr: Bitmap?,
                     shareButtonText: String?, closeButtonText: String?, subDesc: String?, onShare: Runnable?) {
        // Without onShare, the default share sends a text/plain ACTION_SEND holding code (null
        // becomes "") through a chooser titled with shareButtonText. It runs from the proceed
        // button, after showDetailSheet has dismissed the sheet.
        val share = onShare ?: Runnable {
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, code.orEmpty())
            baseActivity.startActivity(android.content.Intent.createChooser(intent, shareButtonText))
        }
        // code goes into the description slot and the QR bitmap into the icon. There is no
        // spannable, and back press and outside tap both cancel. A null or empty shareButtonText
        // hides the share button.
        showDetailSheet(bottomSheet, baseActivity, title, code, qr, subDesc, null, shareButtonText, closeButtonText, share, true)
    }

    /**
     * Remark and note forms both open the same input sheet as showInputDialog.
     */
    @JvmStatic fun showRemarkDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, subtitle: String?, fieldRequired: Boolean, callback: SubmitListener?) =
        showInputSheet(bottomSheet, baseActivity, title, subtitle, fieldRequired, callback)

    @JvmStatic fun showNoteDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, subtitle: String?, fieldRequired: Boolean, callback: SubmitListener?) =
        showInputSheet(bottomSheet, baseActivity, title, subtitle, fieldRequired, callback)

    /**
     * The adapter form with a subtitle and an enabled flag forwards to
     * showRecyclerSheetWithSubtitle.
     */
    @JvmStatic fun showAdapterSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, subTitle: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, isButtonEnabled: Boolean, onClick: Runnable?) =
        showRecyclerSheetWithSubtitle(bottomSheet, baseActivity, title, subTitle, positiveButtonText, adapter, isButtonEnabled, onClick)

    @JvmStatic fun showInfoDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, listener: Runnable?, cancelable: Boolean) =
        showMessageSheet(bottomSheet, activity, title, description, listener, cancelable)

    /**
     * The positive label comes from R.string.yes and cancelable is fixed to true. Only the
     * positive callback is passed, so the negative button just closes.
     */
    @JvmStatic fun showConfirmationDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, negativeButtonText: String, onPositiveClick: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, activity.getString(R.string.yes), negativeButtonText, true, onPositiveClick, null, null)

    @JvmStatic fun showContactDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String?, itemList: List<String>, type: String?) =
        showListSheet(bottomSheet, baseActivity, title, itemList, type)

    /**
     * Same palette and entry-data rule as showPieChartSheet.
     */
    @JvmStatic fun showPieChartDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, totalAmount: String, pieEntryValues: ArrayList<PieEntry>, pieChartColor: IntArray) =
        showPieChartSheet(bottomSheet, activity, title, totalAmount, pieEntryValues, pieChartColor)

    @JvmStatic fun showSearchDialog(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, adapter: BindingAdapter<*, *>?, positiveListener: Runnable?, watcher: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean) =
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, positiveListener, watcher, showEditView, showDivider, cancelable)

    @JvmStatic fun showSearchSheet(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, adapter: BindingAdapter<*, *>?, positiveListener: Runnable?, watcher: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean) =
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, positiveListener, watcher, showEditView, showDivider, cancelable)

    @JvmStatic fun showSearchableBottomSheet(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, adapter: BindingAdapter<*, *>?, positiveListener: Runnable?, watcher: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean) =
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, positiveListener, watcher, showEditView, showDivider, cancelable)

    @JvmStatic fun showSearchableListDialog(bottomSheet: BottomSheetDialog, activity: Activity, subTitle: String?, title: String?, positiveButtonText: String, adapter: BindingAdapter<*, *>?, positiveListener: Runnable?, watcher: TextWatcher?, showEditView: Boolean, showDivider: Boolean, cancelable: Boolean) =
        showEditSheet(bottomSheet, activity, subTitle, title, positiveButtonText, adapter, positiveListener, watcher, showEditView, showDivider, cancelable)

    /**
     * The searchable forms with a watcher open the search list sheet through showTextInputSheet.
     */
    @JvmStatic fun showSearchableDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String?, adapter: BindingAdapter<*, *>?, listener: TextWatcher?) =
        showTextInputSheet(bottomSheet, activity, title, adapter, listener)

    @JvmStatic fun showSearchableListSheet(bottomSheet: BottomSheetDialog, activity: Activity, title: String?, adapter: BindingAdapter<*, *>?, listener: TextWatcher?) =
        showTextInputSheet(bottomSheet, activity, title, adapter, listener)

    @JvmStatic fun showSelectionDialog(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    @JvmStatic fun showSheet(bottomSheet: BottomSheetDialog, baseActivity: BaseActivity2, title: String, positiveButtonText: String, adapter: BindingAdapter<*, *>?, listener: Runnable?) =
        showRecyclerSheet(bottomSheet, baseActivity, title, positiveButtonText, adapter, listener)

    /**
     * Forwards to showOptionsSheet, the same as the other forms with a logo.
     */
    @JvmStatic fun showStatusDialog(bottomSheet: BottomSheetDialog, activity: Activity, logo: Int, title: String, subTitle: String, description: String, buttonText: String, cancelable: Boolean, listener: Runnable?) =
        showOptionsSheet(bottomSheet, activity, logo, title, subTitle, description, buttonText, cancelable, listener)

    /**
     * Two-button form, forwarded the same way as showDialog.
     */
    @JvmStatic fun showTwoButtonDialog(bottomSheet: BottomSheetDialog, activity: Activity, title: String, description: String, positiveButtonText: String, negativeButtonText: String, cancelable: Boolean, onPositiveClick: Runnable?, onNegativeClick: Runnable?, onDismiss: Runnable?) =
        showSimpleActionSheet(bottomSheet, activity, title, description, positiveButtonText, negativeButtonText, cancelable, onPositiveClick, onNegativeClick, onDismiss)
}
