package app.util

import alrelio.base.sdk.util.QRUtils
import alrelio.scanner.sdk.Scanner
import alrelio.scanner.sdk.ScannerCallback
import alrelio.scanner.sdk.FAILURE_CODE_TECHNICAL_ERROR
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import alrelio.scanner.sdk.model.ScannerParameters
import alrelio.scanner.sdk.model.ScannerRequestFields
import android.Manifest
import android.widget.EditText
import app.ui.input.ActivityCallbacks
import com.alrelio.threesixty.R
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView
import app.di3.BaseActivity2
import app.features.AppFeature
import app.prefs.AlrelioPreferences
import com.alrelio.threesixty.BuildConfig
import com.alrelio.threesixty.data.models.AllowedValue
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.IdAndDisplayText
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.data.models.FilterRequest
import com.alrelio.threesixty.data.models.Issue
import com.alrelio.threesixty.data.models.Pagination
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.ProofDetail
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import gallery.ListItem
import java.io.File
import java.io.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern

/**
 * The app's utilities as a class, for the callers that name them AppUtils.x (or AppUtils2.x): the
 * helpers of AppUtils.kt are handed on, the others are here.
 */
object AppUtils {

    // ---- handed on to AppUtils.kt ----

    @JvmStatic fun addEmailSuggestion(loginID: String, alrelioPref: AlrelioPreferences) = app.util.addEmailSuggestion(loginID, alrelioPref)
    @JvmStatic fun applyStrikeThrough(textView: TextView) = textView.applyStrikeThrough()
    @JvmStatic fun buildAttachFiles(docs: List<AttachFile>, proofDetails: List<ProofDetail>) = app.util.buildAttachFiles(docs, proofDetails)
    @JvmStatic fun calculatePercentage(total: Double, value: Double) = app.util.calculatePercentage(total, value)
    @JvmStatic fun classifyQuery(query: String) = app.util.classifyQuery(query)
    @JvmStatic fun containsInt(array: IntArray, value: Int) = app.util.containsInt(array, value)
    @JvmStatic fun createImagePaddingListener(imageView: ImageView, padding: Int) = app.util.createImagePaddingListener(imageView, padding)
    @JvmStatic fun dayOfYearFromMillis(millis: Long) = app.util.dayOfYearFromMillis(millis)
    @JvmStatic fun extractBoldTexts(consentString: String) = app.util.extractBoldTexts(consentString)
    @JvmStatic fun findAttachFileByTag(list: List<AttachFile>?, tag: String) = app.util.findAttachFileByTag(list, tag)
    @JvmStatic fun <T> findFirst(list: List<T>, filter: (T) -> Boolean) = app.util.findFirst(list, filter)
    @JvmStatic fun findOtherIssueIndex(context: Context, issues: ArrayList<ListItem?>?) = app.util.findOtherIssueIndex(context, issues)
    @JvmStatic fun getApplicationInfoCompat(pm: PackageManager, packageName: String, flags: Int): ApplicationInfo = pm.getApplicationInfoCompat(packageName, flags)
    @JvmStatic fun getEmailSuggestions(alrelioPref: AlrelioPreferences) = app.util.getEmailSuggestions(alrelioPref)
    @JvmStatic fun getInputFilter() = app.util.getInputFilter()
    @JvmStatic fun getPatternForType(type: String, isAlphanumericAndSpecial: Boolean) = app.util.getPatternForType(type, isAlphanumericAndSpecial)
    @JvmStatic fun <T : Serializable> getSerializableExtraCompat(intent: Intent, key: String, clazz: Class<T>) = app.util.getSerializableExtraCompat(intent, key, clazz)
    @JvmStatic fun <T : Serializable> getSerializableExtra(intent: Intent, key: String, clazz: Class<T>) = app.util.getSerializableExtraCompat(intent, key, clazz)
    @JvmStatic fun groupIssuesByCategory(issues: ArrayList<Issue>) = app.util.groupIssuesByCategory(issues)
    @JvmStatic fun hasAdvanceCashMode(options: ArrayList<PaymentOptions>?) = app.util.hasAdvanceCashMode(options)
    @JvmStatic fun hasCashPayment(options: ArrayList<PaymentOptions>?) = app.util.hasCashPayment(options)
    @JvmStatic fun hasExternalMode(options: ArrayList<PaymentOptions>?) = app.util.hasExternalMode(options)
    @JvmStatic fun hasOnlinePayment(options: ArrayList<PaymentOptions>?) = app.util.hasOnlinePayment(options)
    @JvmStatic fun isAllowedId(id: Int) = app.util.isAllowedId(id)
    @JvmStatic fun isAllowedProcess(code: Int) = app.util.isAllowedProcess(code)
    @JvmStatic fun isValidAlphanumericLength(input: String?, lengths: IntArray, special: Boolean) = app.util.isValidAlphanumericLength(input, lengths, special)
    @JvmStatic fun isValidImei(imei: String?) = app.util.isValidImei(imei)
    /** A valid IMEI of exactly the given length. */
    @JvmStatic fun isValidImei(imei: String?, length: Int) = imei?.length == length && app.util.isValidImei(imei)
    @JvmStatic fun isValidNumericId(input: String?, length: Int) = app.util.isValidNumericId(input, length)
    @JvmStatic fun joinAddress(house: String?, landmark: String?, area: String?) = app.util.joinAddress(house, landmark, area)
    @JvmStatic fun matchesAnyString(context: Context, value: String?) = app.util.matchesAnyString(context, value)
    @JvmStatic fun saveUserSession(userID: Long, accessToken: String, uniqueID: String, alrelioPref: AlrelioPreferences) =
        app.util.saveUserSession(userID, accessToken, uniqueID, alrelioPref)
    @JvmStatic fun subcategoryImageUrl(subCatID: Int) = app.util.subcategoryImageUrl(subCatID)
    @JvmStatic fun validateAllowedValues(value: String, allowed: List<AllowedValue>, context: BaseActivity2, special: Boolean) =
        app.util.validateAllowedValues(value, allowed, context, special)
    @JvmStatic fun wrapAllWithType(items: List<Any>?) = app.util.wrapAllWithType(items)
    @JvmStatic fun wrapWithIndex(index: Int, list: List<*>?) = app.util.wrapWithIndex(index, list)
    @JvmStatic fun buildBulletList(lines: List<String>, color: Int, gap: Int?) = lines.buildBulletList(color, gap)

    // ---- amounts and currencies ----

    /** The country whose currency amounts are shown in: the chosen one, else India. */
    private fun countryCode(code: String?): String =
        if (code.isNullOrBlank()) Hawk.get<String>("currentCountryCode").takeUnless { it.isNullOrBlank() } ?: "IN" else code.trim()

    private fun toDouble(amount: Any?): Double = when (amount) {
        null -> 0.0
        is Number -> amount.toDouble()
        else -> amount.toString().trim().toDoubleOrNull() ?: 0.0
    }

    /** The amount in the country's currency format, with or without its symbol; a currency code (INR) formats in that currency in the chosen country's format. */
    @JvmStatic @JvmOverloads
    fun formatCurrency(amount: Any?, countryCode: String?, withSymbol: Boolean = true): String {
        val currency = countryCode?.trim()?.takeIf { it.length == 3 }?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        val locale = Locale("en", countryCode(if (currency == null) countryCode else null))
        val format = if (withSymbol) NumberFormat.getCurrencyInstance(locale) else NumberFormat.getNumberInstance(locale)
        if (currency != null) format.currency = currency
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        return format.format(toDouble(amount))
    }

    @JvmStatic
    fun getCurrencySymbol(currencyCode: String?): String =
        try { Currency.getInstance(currencyCode?.trim()).getSymbol(Locale.getDefault()) } catch (e: Exception) { currencyCode.orEmpty() }

    @JvmStatic
    fun getDefaultCurrencySymbol(): String =
        try { Currency.getInstance(Locale("en", countryCode(null))).getSymbol(Locale("en", countryCode(null))) } catch (e: Exception) { "" }

    @JvmStatic
    fun formatAmount(amount: Any?): String = String.format(Locale.ENGLISH, "%.2f", toDouble(amount))

    /** The amount with the currency's symbol, or without it. */
    @JvmStatic @JvmOverloads
    fun formatAmount(amount: Any?, currencyCode: String?, withSymbol: Boolean = true): String =
        if (withSymbol) formatPrice(amount, currencyCode) else formatAmount(amount)

    @JvmStatic
    fun formatAmountWithSymbol(amount: Any?, currencySymbol: String?): String = getCurrencySymbol(currencySymbol) + formatAmount(amount)

    /** One entry of a request's ModifiedData: which field of which entity (named by its id key) takes which value. */
    @JvmStatic
    fun buildEntityParams(context: Context?, entityKey: String, fieldName: String, value: Any?): HashMap<String, Any?> =
        hashMapOf("Entity" to entityKey, "FieldName" to fieldName, "Value" to value)

    /** The same entry, saying who gave the value (its source entity and id). */
    @JvmStatic
    fun buildSourceEntityParams(context: Context?, entityKey: String, fieldName: String, value: Any?, sourceEntity: String, sourceId: String): HashMap<String, Any?> =
        buildEntityParams(context, entityKey, fieldName, value).apply {
            put("SourceEntity", sourceEntity)
            put("SourceID", sourceId)
        }

    @JvmStatic
    fun formatPrice(amount: Any?, currencyCode: String?): String =
        (if (currencyCode.isNullOrBlank()) getDefaultCurrencySymbol() else getCurrencySymbol(currencyCode)) + formatAmount(amount)

    /** The same as formatPrice(amount, currencyCode), called on the amount. */
    fun Double?.formatPrice(currencyCode: String?): String = formatPrice(this, currencyCode)

    @JvmStatic
    fun formatValue(amount: Any?, currencyCode: String?): String = formatPrice(amount, currencyCode)

    // ---- input filters ----

    private fun charFilter(allowed: Pattern) = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) if (allowed.matcher(source[i].toString()).matches()) kept.append(source[i])
        if (kept.length == end - start) null else kept.toString()
    }

    @JvmStatic fun getAlphanumFilter(): InputFilter = charFilter(Pattern.compile("[A-Za-z0-9]"))
    @JvmStatic fun alphanumFilter(): InputFilter = getAlphanumFilter()
    @JvmStatic fun getCodeFilter(): InputFilter = getAlphanumFilter()
    /** Any typed text but emoji and other symbols, as the call log's remarks and the trade-in's IMEI field take it. */
    @JvmStatic fun createInputFilter(): InputFilter = charFilter(Pattern.compile("[^\\p{So}\\p{Cs}]"))
    @JvmStatic fun getAlphanumDashFilter(): InputFilter = charFilter(Pattern.compile("[A-Za-z0-9-]"))
    @JvmStatic fun getAlphanumSpaceFilter(): InputFilter = charFilter(Pattern.compile("[A-Za-z0-9 ]"))
    @JvmStatic fun getPunctuationFilter(): InputFilter = charFilter(Pattern.compile("[A-Za-z0-9 .,'/#&()-]"))
    /** Letters (of any script), spaces, dots and apostrophes, as names have. */
    @JvmStatic fun getNameInputFilter(): InputFilter = charFilter(Pattern.compile("[\\p{L} .']"))
    /** What a first name or an identity number holds (PlanUtils gives both fields this filter): letters, digits, spaces, dots and apostrophes. */
    @JvmStatic fun createModule(): InputFilter = charFilter(Pattern.compile("[\\p{L}\\p{N} .']"))

    // ---- dialogs and sheets ----

    /** Sets the view as the dialog's content; a bottom sheet opens fully expanded. */
    @JvmStatic
    fun setSheetContent(dialog: Dialog?, view: View?) {
        if (dialog == null || view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        dialog.setContentView(view)
        if (dialog is BottomSheetDialog) dialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmStatic fun setBottomSheetContent(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun setBottomSheetView(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun setBottomSheetContentView(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun setDialogContent(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun setDialogView(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun setSheetView(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun attachSheetView(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)
    @JvmStatic fun applySheetLayout(dialog: Dialog?, view: View?) = setSheetContent(dialog, view)

    /** Sets the content and stretches the dialog's window over the whole width. */
    @JvmStatic
    fun setupDialogView(dialog: Dialog?, view: View?) {
        setSheetContent(dialog, view)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun setSheetLayout(dialog: Dialog?, layoutId: Int) {
        dialog?.setContentView(layoutId)
    }

    @JvmStatic fun setDialogLayout(dialog: Dialog?, layoutId: Int) = setSheetLayout(dialog, layoutId)

    /** Lets the dialog's window draw under the system bars, its content padded clear of them. */
    @JvmStatic
    fun applyImmersiveMode(dialog: Dialog?, root: View?) {
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (root != null) applyImmersiveInsets(root, root)
    }

    /** Pads the target by the system bars' insets that reach the view. */
    @JvmStatic
    fun applyImmersiveInsets(view: View, target: View) {
        val start = target.paddingTop
        val bottom = target.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            target.updatePadding(top = start + bars.top, bottom = bottom + bars.bottom)
            insets
        }
    }

    @JvmStatic fun prepareRecyclerView(view: RecyclerView, target: RecyclerView) = applyImmersiveInsets(view, target)

    /** A dialog with the title that shows the page at the url. */
    @JvmStatic
    fun showMessageDialog(context: Context?, url: String?, title: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val webView = WebView(context)
        webView.loadUrl(url)
        AlertDialog.Builder(context).setTitle(title).setView(webView).setPositiveButton(android.R.string.ok, null).show()
    }

    @JvmStatic
    fun openWebView(context: Context?, url: String?, title: String?) = showMessageDialog(context, url, title)

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, length: Int, isError: Boolean) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, if (length == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    // ---- system bars ----

    /** Applies the screen's toolbar and system bar setup. */
    @JvmStatic
    fun setSystemBarInfo(activity: BaseActivity2?, info: com.alrelio.threesixty.data.models.SystemBarInfo?) {
        if (activity == null || info == null) return
        val toolbar = activity.toolbar ?: return
        if (info.disableBaseToolbar == true) {
            toolbar.visibility = View.GONE
        } else {
            if (!info.toolbarTitle.isNullOrEmpty()) {
                activity.toolbarTitle.text = info.toolbarTitle
                info.toolbarTitleColor?.let { activity.toolbarTitle.setTextColor(it) }
                info.toolbarColor?.let { toolbar.setBackgroundColor(it) }
            }
            if (!info.toolbarSubTitle.isNullOrEmpty()) {
                activity.toolbarSubTitle.text = info.toolbarSubTitle
                activity.toolbarSubTitle.visibility = View.VISIBLE
                // Without its own colour the subtitle takes the title's, which reads on the toolbar.
                (info.toolbarSubTitleColor ?: info.toolbarTitleColor)?.let { activity.toolbarSubTitle.setTextColor(it) }
            }
            info.navigationIcon?.let { toolbar.setNavigationIcon(it) }
            // The back takes the title's colour, so it shows on a dark toolbar as the title does.
            info.toolbarTitleColor?.let { toolbar.navigationIcon?.mutate()?.setTint(it) }
        }
        info.toolbarColor?.let { activity.window.statusBarColor = it }
        info.navigationBarColor?.let { activity.window.navigationBarColor = it }
    }

    @JvmStatic
    fun setTabTextAppearance(tabs: TabLayout, position: Int, styleRes: Int) {
        val tabView = (tabs.getChildAt(0) as? ViewGroup)?.getChildAt(position) as? ViewGroup ?: return
        for (i in 0 until tabView.childCount) (tabView.getChildAt(i) as? TextView)?.setTextAppearance(styleRes)
    }

    @JvmStatic
    fun setTabMargins(tabs: TabLayout, marginDp: Int) {
        val strip = tabs.getChildAt(0) as? ViewGroup ?: return
        val margin = dpToPx(marginDp, tabs.context)
        for (i in 0 until strip.childCount) {
            (strip.getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.marginEnd = margin }
        }
        tabs.requestLayout()
    }

    @JvmStatic
    fun applyTabTypeface(context: Context?, tabs: TabLayout) {
        val strip = tabs.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            val tabView = strip.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until tabView.childCount) (tabView.getChildAt(j) as? TextView)?.setTypeface(null, Typeface.BOLD)
        }
    }

    // ---- sizes ----

    @JvmStatic fun dpToPixels(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    @JvmStatic fun dpToPx(dp: Int, context: Context): Int = dpToPixels(dp.toFloat(), context)
    @JvmStatic fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
    @JvmStatic fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
    /** Banners are a third of the screen's width high. */
    @JvmStatic fun getBannerHeight(): Int = getScreenWidth() / 3
    @JvmStatic fun isTabletDevice(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The width in pixels of the text drawn in the default text size, at most maxWidth. */
    @JvmStatic
    fun measureTextWidth(context: Context, text: String?, maxWidth: Int): Int {
        val paint = Paint()
        paint.textSize = 14 * context.resources.displayMetrics.scaledDensity
        return minOf(paint.measureText(text.orEmpty()).toInt() + dpToPx(32, context), maxWidth)
    }

    // ---- keyboard ----

    @JvmStatic
    fun hideKeyboard2(context: Context?, view: View?) {
        if (context == null || view == null) return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard2(view: View?, context: Context?) {
        if (context == null || view == null) return
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view, 0)
    }

    @JvmStatic
    fun hideKeyboardFromFocus(activity: Activity?) {
        hideKeyboard2(activity, activity?.currentFocus)
    }

    // ---- intents: phone, mail, web, store, downloads ----

    @JvmStatic
    fun callPhone(activity: Activity?, number: String?) {
        if (activity == null || number.isNullOrBlank()) return
        startSafely(activity, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }

    @JvmStatic
    fun sendEmail(context: Context?, address: String?) {
        if (context == null || address.isNullOrBlank()) return
        startSafely(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }

    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrBlank()) return
        startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic fun openUrlSafely(context: Context?, url: String?) = openUrl(context, url)

    @JvmStatic
    fun openPlayStore(context: Context?, packageName: String?) {
        if (context == null || packageName.isNullOrBlank()) return
        openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
    }

    /** The help and FAQ pages of the app config. */
    @JvmStatic fun openHelp(context: Context?) = openUrl(context, AppSettings.getTermsUrl())
    @JvmStatic fun showFaqs(context: Context?) = openHelp(context)

    private fun startSafely(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            logging.Logger.error(e)
        }
    }

    /** Downloads the file at the url into Downloads under the name, through the system's manager. */
    @JvmStatic
    fun startDownload(context: Context?, url: String?, fileName: String?) {
        if (context == null || url.isNullOrBlank()) return
        val uri = if (url.startsWith("http")) Uri.parse(url) else Uri.fromFile(File(url))
        if (uri.scheme != "http" && uri.scheme != "https") {
            openUrl(context, url)
            return
        }
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    @JvmStatic
    fun enableLongPressCopy(context: Context, textView: TextView?) {
        textView?.setOnLongClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.text))
            Toast.makeText(context, textView.text, Toast.LENGTH_SHORT).show()
            true
        }
    }

    @JvmStatic
    fun styleAsLink(textView: TextView?) {
        textView?.paintFlags = (textView?.paintFlags ?: 0) or Paint.UNDERLINE_TEXT_FLAG
    }

    // ---- images ----

    @JvmStatic
    fun generateQrCode(context: Context?, text: String?): Bitmap? =
        if (context == null || text.isNullOrEmpty()) null else QRUtils.drawQRCodeAutoScale(context, text)

    /** Scales the bitmap down so that its longer side is at most maxSize. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        if (bitmap == null) return null
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= maxSize) return bitmap
        val ratio = maxSize.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }

    @JvmStatic
    fun loadScaledBitmap(path: String?, maxSize: Int): Bitmap? =
        if (path.isNullOrEmpty()) null else scaleBitmap(BitmapFactory.decodeFile(path), maxSize)

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?, degrees: Int): Bitmap? {
        if (bitmap == null || degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** The rotation in degrees that the image file's EXIF data asks for. */
    @JvmStatic
    fun getExifRotation(path: String?): Int {
        if (path.isNullOrEmpty()) return 0
        return try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    /** The client logo of the app config, or the app's icon. */
    @JvmStatic
    fun loadLogo(context: Context?, imageView: ImageView?, requestManager: RequestManager?) {
        if (context == null || imageView == null || requestManager == null) return
        val url = AppSettings.getClientLogoUrl()
        if (url.isNullOrEmpty()) imageView.setImageDrawable(context.applicationInfo.loadIcon(context.packageManager))
        else requestManager.load(url).into(imageView)
    }

    @JvmStatic fun loadImage(context: Context?, imageView: ImageView?, requestManager: RequestManager?) = loadLogo(context, imageView, requestManager)

    @JvmStatic
    fun loadHeaderImage(context: Context?, imageView: ImageView?, requestManager: RequestManager?) {
        if (imageView == null || requestManager == null) return
        val url = AppSettings.getBannerUrl()
        if (url.isNullOrEmpty()) loadLogo(context, imageView, requestManager) else requestManager.load(url).into(imageView)
    }

    // ---- texts ----

    @JvmStatic fun nullToEmpty(text: String?): String = text.orEmpty()

    @JvmStatic fun wrapHtml(html: String?): String = "<html><body>${html.orEmpty()}</body></html>"

    @JvmStatic
    fun matchesSearch(query: String?, vararg values: String?): Boolean =
        query.isNullOrBlank() || values.any { it?.contains(query.trim(), ignoreCase = true) == true }

    @JvmStatic
    fun matchesPattern(value: String?, pattern: String?, ignoreCase: Boolean): Boolean {
        if (value == null || pattern == null) return false
        return Pattern.compile(pattern, if (ignoreCase) Pattern.CASE_INSENSITIVE else 0).matcher(value).matches()
    }

    @JvmStatic
    fun hasAllowedLength(input: String?, lengths: IntArray?, alphanumeric: Boolean): Boolean {
        if (input.isNullOrEmpty() || lengths == null || !lengths.contains(input.length)) return false
        return !alphanumeric || input.all { it.isLetterOrDigit() }
    }

    /** The allowed value types joined by " / ", e.g. "IMEI / Serial Number". */
    @JvmStatic
    fun buildAllowedValuesText(allowedValues: List<AllowedValue>?, context: Context?): String =
        allowedValues?.mapNotNull { it.type?.takeIf { t -> t.isNotBlank() } }?.distinct()?.joinToString(" / ").orEmpty()

    /** A request status shown as words: "IN_PROGRESS" becomes "In progress". */
    @JvmStatic
    fun mapStatusLabel(status: String?): String? =
        status?.replace('_', ' ')?.lowercase(Locale.getDefault())?.replaceFirstChar { it.titlecase(Locale.getDefault()) }

    @JvmStatic fun formatStatus(status: String?): String? = mapStatusLabel(status)

    /** The address's tax details, one "name: value" a line; empty when it has none. */
    @JvmStatic
    fun formatTaxDetails(address: ConsumerAddress?): String =
        address?.taxDetails.orEmpty().filter { !it.taxDetailValue.isNullOrBlank() }
            .joinToString("\n") { if (it.taxdetailName.isNullOrBlank()) it.taxDetailValue!! else "${it.taxdetailName}: ${it.taxDetailValue}" }

    /** City, state and pin code of the address, those it has, joined by ", ". */
    @JvmStatic
    fun formatLocality(address: ConsumerAddress?): String =
        listOf(address?.city, address?.state, address?.pinCode?.takeIf { it.isNotBlank() } ?: address?.zipcode?.toString())
            .filter { !it.isNullOrBlank() }.joinToString(", ")

    /** The outcome of a logged call: connected or not, the reason chosen and the remarks. */
    @JvmStatic
    fun buildCallLog(callConnected: Boolean, reason: IdAndDisplayText?, remarks: String?): HashMap<String, Any?> =
        hashMapOf("CallConnected" to callConnected, "CallStatusID" to reason?.id, "CallStatus" to reason?.displayText, "Remarks" to remarks)

    /** The product's status message, under its header or else the accepted id types. */
    @JvmStatic
    fun showValidationError(product: ValidatedProduct?, allowedValuesText: String?, activity: BaseActivity2?) {
        val message = product?.statusMessage
        if (activity == null || message.isNullOrEmpty() || !activity.isStateValid) return
        val title = product?.headerText?.takeIf { it.isNotEmpty() } ?: allowedValuesText.orEmpty()
        DialogUtils.showMessageSheet(activity.bottomSheet, activity, title, message, null, true)
    }

    @JvmStatic fun getLabelSuffix(): String = getDefaultCurrencySymbol()

    // ---- session and network ----

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isUserLoggedIn(preferences: AlrelioPreferences?): Boolean = preferences?.isUserLoggedIn == true

    /** Drops the stored user, token and session data. */
    @JvmStatic
    fun clearSession(preferences: AlrelioPreferences?) {
        preferences?.remove("UserID")
        preferences?.remove("AccessToken")
        preferences?.remove("UniqueID")
        for (key in listOf("id", "ttl", "created", "userId", "UserDetail", "FeatureList", "flow", "FlowType")) Hawk.delete(key)
    }

    /** Clears the session and opens the log-in screen on a fresh task. */
    @JvmStatic
    fun logout(preferences: AlrelioPreferences?, activity: Activity?) {
        clearSession(preferences)
        if (activity == null) return
        val intent = com.alrelio.threesixty.login.LoginActivity.createIntent(activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /** True unless the app config's minimum Android version is above this build. */
    @JvmStatic
    fun isAppVersionSupported(config: Config?): Boolean =
        (config?.androidMinVersion ?: 0) <= BuildConfig.VERSION_CODE

    @JvmStatic
    fun isFeatureEnabled(code: Int): Boolean = UserSession.getFeatureList().contains(code)

    // ---- request parameters ----

    /** The sales location of the user's config goes with each sale. */
    @JvmStatic
    fun addSalesChannelParams(params: HashMap<String, Any?>?): HashMap<String, Any?>? {
        val location = Hawk.get<String>("salesLocation")
        if (params != null && !location.isNullOrEmpty()) params["salesLocation"] = location
        return params
    }

    /** The same for the repository's request maps, which are HashMaps of either value type. */
    @JvmName("addSalesChannelParamsToMap")
    @Suppress("UNCHECKED_CAST")
    fun addSalesChannelParams(params: Map<String, Any?>?) { addSalesChannelParams(params as? HashMap<String, Any?>) }

    /** The app and its version go with the request. */
    @JvmStatic
    fun addSourceParams(params: HashMap<String, Any?>?, context: Context?): HashMap<String, Any?>? {
        params?.put("Source", "Android")
        params?.put("AppVersion", BuildConfig.VERSION_NAME)
        return params
    }

    /** The body of a paged list request: the page asked for in pages of 10, the filters, and the user. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withPagination(params: HashMap<String, Any?>?, page: Int, preferences: AlrelioPreferences?): FilterRequest =
        FilterRequest(Pagination(page, 10, 10), (params ?: HashMap()) as HashMap<String, Any>, preferences?.getUserId(), null)

    @JvmStatic
    fun buildFilterRequest(params: HashMap<String, Any?>?, page: Int, preferences: AlrelioPreferences?) =
        withPagination(params, page, preferences)

    // ---- device ids: scanned through the scanner SDK or typed ----

    /** Hears a scanned or typed code, with the scanned ids by type name (empty when typed). */
    fun interface CodeListener {
        fun onCode(code: String, data: HashMap<String, Any>)
    }

    /**
     * The scanner's parameters: IMEIs and/or the serial number; neither asked means any of them.
     * The serial number may be mandatory and checked with the given pattern.
     */
    private fun scannerParameters(scanImei: Boolean, editable: Boolean, scanSerial: Boolean, instructionText: String?,
                                  serialRegex: String?, serialMandatory: Boolean): ScannerParameters {
        val any = !scanImei && !scanSerial
        val fields = HashSet<ScannerRequestFields>()
        if (scanImei || any) {
            fields.add(ScannerRequestFields(DeviceUniqueIdentifierType.IMEI1, false, editable, null))
            fields.add(ScannerRequestFields(DeviceUniqueIdentifierType.IMEI2, false, editable, null))
        }
        if (scanSerial || any) {
            fields.add(ScannerRequestFields(DeviceUniqueIdentifierType.SERIAL_NUMBER, serialMandatory, editable, serialRegex?.takeIf { it.isNotEmpty() }))
        }
        return ScannerParameters().apply {
            requestFieldsList = fields
            if (!instructionText.isNullOrEmpty()) this.instructionText = instructionText
        }
    }

    /** Starts the scanner; the first of IMEI 1, IMEI 2 and serial number found is the code. */
    private fun startScan(activity: Activity, parameters: ScannerParameters, onResult: (String, HashMap<String, String>) -> Unit) {
        Scanner.getInstance().startScanner(activity, parameters, object : ScannerCallback {
            override fun sendAnalyticsEvent(eventName: String, parameters: HashMap<String, Any>) {
                (activity as? BaseActivity2)?.analytics?.trackEvent(eventName, parameters)
            }

            override fun onFailed(failureCode: Int) {
                if (failureCode == FAILURE_CODE_TECHNICAL_ERROR) {
                    showToast(activity, activity.getString(R.string.warn_camera_permission_is_mandatory), Toast.LENGTH_SHORT, true)
                }
            }

            override fun onRetrievalOfUniqueIds(uniqueIds: Set<DeviceUniqueIdentifier>) {
                val ids = HashMap<String, String>()
                uniqueIds.forEach { if (it.value.isNotEmpty()) ids[it.type.typeName] = it.value }
                val code = listOf(DeviceUniqueIdentifierType.IMEI1, DeviceUniqueIdentifierType.IMEI2, DeviceUniqueIdentifierType.SERIAL_NUMBER)
                    .firstNotNullOfOrNull { ids[it.typeName] }.orEmpty()
                onResult(code, ids)
            }
        })
    }

    @JvmStatic
    fun scanCode(activity: Activity?, listener: ActivityCallbacks, scanImei: Boolean, editable: Boolean, scanSerial: Boolean) {
        if (activity == null) return
        startScan(activity, scannerParameters(scanImei, editable, scanSerial, null, null, false)) { code, ids -> listener.logEvent(code, ids) }
    }

    @JvmStatic
    fun startBarcodeScan(activity: Activity?, listener: CodeListener, scanImei: Boolean, editable: Boolean, scanSerial: Boolean) {
        if (activity == null) return
        startScan(activity, scannerParameters(scanImei, editable, scanSerial, null, null, false)) { code, ids -> listener.onCode(code, HashMap(ids)) }
    }

    /** Asks for the camera first; the scan starts once it is granted. */
    @JvmStatic
    fun startBarcodeScanWithPermission(activity: Activity?, callback: (String, HashMap<String, Any>) -> Unit, scanImei: Boolean, editable: Boolean,
                                       scanSerial: Boolean, instructionText: String?, serialRegex: String?, serialMandatory: Boolean) {
        if (activity == null) return
        val parameters = scannerParameters(scanImei, editable, scanSerial, instructionText, serialRegex, serialMandatory)
        PermissionHelper.requestPermissions(activity, Manifest.permission.CAMERA, action = Runnable {
            startScan(activity, parameters) { code, ids -> callback(code, HashMap(ids)) }
        })
    }

    /** A dialog with one text field; its button hands on the trimmed text, and a scan button (if any) scans instead. */
    private fun showCodeInput(activity: Activity, title: String?, message: String?, hint: String?, buttonText: String?,
                              cancelable: Boolean, scan: ((AlertDialog) -> Unit)?, listener: CodeListener) {
        if (activity.isFinishing) return
        val input = EditText(activity)
        input.hint = hint
        input.isSingleLine = true
        val padding = dpToPx(20, activity)
        val container = android.widget.FrameLayout(activity)
        container.setPadding(padding, padding / 2, padding, 0)
        container.addView(input)
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(container)
            .setCancelable(cancelable)
            .setPositiveButton(if (buttonText.isNullOrEmpty()) activity.getString(android.R.string.ok) else buttonText) { _, _ ->
                listener.onCode(input.text.toString().trim(), HashMap())
            }
        if (!message.isNullOrEmpty()) builder.setMessage(message)
        if (cancelable) builder.setNegativeButton(android.R.string.cancel, null)
        if (scan != null) builder.setNeutralButton(R.string.scan_imei, null)
        val dialog = builder.show()
        // Set after show so that the scan button also closes the dialog before the scanner opens.
        if (scan != null) dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { scan(dialog) }
    }

    /** The QR code can't be read: its text is typed instead. */
    @JvmStatic
    fun showQrScanDialog(activity: Activity?, title: String?, message: String?, cancelable: Boolean, listener: CodeListener) {
        if (activity == null) return
        showCodeInput(activity, title, message, activity.getString(R.string.cd_code_hint), null, cancelable, null, listener)
    }

    /** The device's unique id, typed or scanned. */
    @JvmStatic
    fun showUniqueIdInput(activity: Activity?, listener: CodeListener, scanImei: Boolean, editable: Boolean, scanSerial: Boolean,
                          title: String?, buttonText: String?, cancelable: Boolean) {
        if (activity == null) return
        showCodeInput(activity, title, null, null, buttonText, cancelable, { dialog ->
            dialog.dismiss()
            startBarcodeScan(activity, listener, scanImei, editable, scanSerial)
        }, listener)
    }

    @JvmStatic
    fun showInputDialog(activity: Activity?, title: String?, hint: String?, cancelable: Boolean, listener: CodeListener) {
        if (activity == null) return
        showCodeInput(activity, title, null, hint, null, cancelable, null, listener)
    }

}
