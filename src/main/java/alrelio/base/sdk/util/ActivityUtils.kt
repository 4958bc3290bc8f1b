/*
 * Top-level Android helpers for the SDK: window-inset handling for dialogs, toolbar and system-bar
 * setup for BaseActivity screens, unit conversion, keyboard and toast display, a generic bottom
 * sheet, connectivity and device checks, stored preference values, country-based currency and
 * locale tables, and bitmap sampling. initToolbar drives the system-bar path from one
 * SystemBarInfo. It calls setToolbarTexts and setNavigationIcon only while the toolbar stays
 * visible, and it calls setStatusBarColor in every case. showBottomsheet reaches the inset code
 * through setImmersiveContentView, which installs the listener in applyImmersiveModeToView. State
 * lives only in views, window flags and the default SharedPreferences, under the keys "ln" and
 * "versionCode".
 */
package alrelio.base.sdk.util

import com.bumptech.glide.request.RequestOptions
import alrelio.base.sdk.BuildConfig
import alrelio.base.sdk.R
import logging.Logger
import androidx.appcompat.content.res.AppCompatResources

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt

import alrelio.base.sdk.base.activity.BaseActivity
import alrelio.base.sdk.common.constants.COUNTRY_ID_BELGIUM
import alrelio.base.sdk.common.constants.COUNTRY_ID_CANADA
import alrelio.base.sdk.common.constants.COUNTRY_ID_GERMANY
import alrelio.base.sdk.common.constants.COUNTRY_ID_INDIA
import alrelio.base.sdk.common.constants.COUNTRY_ID_TURKEY
import alrelio.base.sdk.common.constants.COUNTRY_ID_UAE
import alrelio.base.sdk.common.constants.COUNTRY_ID_USA
import alrelio.base.sdk.common.constants.GOOGLE_PLAY_SERVICES
import alrelio.base.sdk.data.models.SystemBarInfo

/**
 * Pads the View passed in, not the dialog's own root, for system-bar insets. A null dialog, window
 * or decor view does nothing.
 */
fun Dialog?.applyImmersiveModeToDialog(dialog: View?){
    this?.window?.decorView?.rootView?.let{ view ->
        view.applyImmersiveModeToView(dialog)
    }
}

/**
 * The content view's padding is captured once, when the listener is installed, so each later inset
 * dispatch recomputes bottom padding from that base instead of stacking. Example: an original
 * bottom of 16 px and a 48 px navigation bar give 64 px, and a second dispatch still gives 64, not
 * 112. Only the bottom edge changes. A null content view still consumes insets but pads nothing.
 */
fun View?.applyImmersiveModeToView(contentView: View?){
    if(this==null) return
    val originalInsets = contentView?.let {  Insets.of(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom)} ?: Insets.NONE
    Logger.log("Immersive : Original Padding : $originalInsets")
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->

        val inset =  insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        if (contentView != null) {
            contentView.setPadding(contentView.paddingLeft, contentView.paddingTop, contentView.paddingRight, originalInsets.bottom+inset.bottom)
        }
        Logger.log("Immersive : Window Insets : $inset")
        // Returning CONSUMED stops the insets from reaching child views, so nothing below this
        // root also pads for the bars.
        WindowInsetsCompat.CONSUMED
    }
}

/**
 * JvmOverloads gives Java callers a one-argument form in which the sheet itself is padded. Passing
 * a null content view also falls back to the sheet.
 */
@JvmOverloads
fun Dialog?.setImmersiveContentView(sheetView: View, contentView: View? = sheetView){
        if(this==null) return
        // The sheet is installed first, and the listener then goes on the window's root view,
        // which holds it.
        this.setContentView(sheetView)
        window?.decorView?.rootView?.let {
            it.applyImmersiveModeToView(contentView ?: sheetView)
        }

}


@JvmOverloads
fun Dialog?.setImmersiveContentViewById(@LayoutRes id: Int, @IdRes containerId: Int?=null){
    if(this==null) return
    // Inflated without a parent, so the layout root's layout_ attributes are not applied here.
    val sheetView = LayoutInflater.from(this.context).inflate(id, null)
    // With no container id, or an id not found in the layout, the whole inflated sheet receives
    // the bottom padding.
    val contentView  = containerId?.let { sheetView.findViewById<View>(it) }
    this.setImmersiveContentView(sheetView, contentView ?: sheetView)
}




/**
 * Returns the device default locale only when its country equals the default_country string
 * resource, ignoring case. Any other device country yields Locale.US. Example: with that resource
 * set to DE, a de_DE device keeps de_DE, while an fr_FR device gets en_US.
 */
fun getCurrentSupportedLocale(context: Context): Locale {
    var locale = Locale.US
    val default_country = context.getString(R.string.default_country)
    val localCOuntry = Locale.getDefault().country

    if (Locale.getDefault().country.equals(default_country, ignoreCase = true)
    ) {
        locale = Locale.getDefault()
    }

    return locale

}


/**
 * Sends the exception to Crashlytics as a non-fatal report, and execution continues.
 */
fun Exception.logCrash() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

/**
 * Only the error drawable is set, so the given resource appears when a load fails and nothing is
 * set for the loading phase.
 */
fun getGlideRequestOption(placeholder: Int): RequestOptions {
    return RequestOptions().error(placeholder)
}

/**
 * Divides by xdpi, the horizontal physical pixels per inch, over the 160 baseline, then rounds to
 * the nearest integer. Example: an xdpi of 320 gives a factor of 2, so 45 px becomes 22.5, which
 * rounds to 23.
 */
fun pxToDp(px: Int, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    val dp = px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
    return dp.roundToInt()
}




/**
 * Works for any TypedValue unit by measuring how many pixels one unit spans and dividing by that.
 * Example: COMPLEX_UNIT_DIP at density 2.0 makes one unit 2 px, so 30 px returns 15f.
 */
fun pxToDimension(context: Context, px: Int, type: Int): Float {
    return px / TypedValue.applyDimension(
        type,
        1f,
        context.resources.displayMetrics
    )
}



/**
 * Reads hotspot state through a hidden WifiManager method found by reflection, and only on devices
 * that report the Wi-Fi Direct feature. Any failure is caught and gives false, including a missing
 * service, a missing method or a non-Boolean result.
 */
fun isHotSpotOn(appContext: Context): Boolean {
    val context = appContext
    val pm = context.packageManager
    val compat = pm.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)
    if (compat) {
        val wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
        try {
            val method = wifiManager?.javaClass?.getDeclaredMethod("isWifiApEnabled")
            // The method is not public, so access checks are lifted before invoke.
            method?.isAccessible = true
            return method?.invoke(wifiManager) as Boolean

        } catch (e: Throwable) {
        }

        return false
    } else {
        return false
    }
}


/**
 * A missing setting reads as 0, so the result is false.
 */
fun isAirplaneModeOn(context: Context) =
    Settings.Global.getInt(
        context.contentResolver,
        Settings.Global.AIRPLANE_MODE_ON,
        0
    ) != 0

/**
 * Starts from true and clears it when any process of foreground importance lists this app's
 * package in pkgList. A missing ActivityManager gives an empty list, and a null process list skips
 * the loop, so both cases report background.
 */
fun isAppIsInBackground(context: Context): Boolean {
    var isInBackground = true
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val runningProcesses: List<ActivityManager.RunningAppProcessInfo>? =
        if (am != null) am.runningAppProcesses else ArrayList()
    if (runningProcesses != null) {
        for (processInfo in runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in processInfo.pkgList) {
                    if (activeProcess == context.packageName) {
                        isInBackground = false
                    }
                }
            }
        }
    }

    return isInBackground
}

/**
 * The pixel value is truncated, not rounded. Example: 10.3 dp at density 2.75 is 28.325 px and
 * returns 28.
 */
fun dpToPx(dp: Float, context: Context): Int {
    val displayMetrics=context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp, displayMetrics).toInt()
}



/**
 * Focus is requested first because the input method attaches to the focused view. A null view does
 * nothing.
 */
fun showKeyboard(view: View?, context: Context) {
    if (view != null) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }
}


fun showKeyboardWithDelay(view: View, context: Context) {
    // Posts the call 150 ms later on the view's message queue, so it runs after work already
    // queued for the view.
    view.postDelayed({ showKeyboard(view, context) }, 150)
}



/**
 * With isMessagePush false, a standard system toast shows. With true, a custom layout gets the
 * message and the blue background, is pinned to the top across the full width, and shows for the
 * given length.
 */
fun alrelioToast(
    context: Context?,
    message: CharSequence?,
    length: Int,
    isMessagePush: Boolean
) {
    if (!isMessagePush) {
        val toast = Toast.makeText(context, message, length);
        toast.show();
    } else {
        val toast: Toast =
            Toast(context)
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(R.layout.toast_custom, null)

        val text = layout.findViewById<View>(R.id.tv_toast_message) as TextView
        text.text = (message)
        val toastLayout = layout.findViewById<View>(R.id.ll_toast_container) as LinearLayout
        toastLayout.setBackgroundResource(R.drawable.bg_blue_whiteboder_round_short)

        toast.view = layout
        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, 0)
        toast.duration=length
        toast.show()

    }
}

/**
 * Only an explicit true in disableBaseToolbar hides the toolbar, so null counts as enabled. Status
 * and navigation bar handling runs even when the toolbar is hidden.
 */
fun initToolbar(
    activity: BaseActivity<*,*,*>,
    systemBarInfo: SystemBarInfo

) {


    if (systemBarInfo.disableBaseToolbar==true) {
        activity.toolbar.visibility = View.GONE

    } else {
        activity.toolbar.visibility = View.VISIBLE
        setToolbarTexts(
            activity,
            systemBarInfo
        )
        setNavigationIcon(activity, systemBarInfo)
    }
    setStatusBarColor(
        activity,
        systemBarInfo

    )
}

/**
 * Title and subtitle are each applied only when non-empty, so empty values leave whatever the
 * toolbar already showed. The toolbar background and title colors change only when the title is
 * applied and the color is non-null.
 */
private fun setToolbarTexts(
    baseActivity: BaseActivity<*,*,*>,
    systemBarInfo: SystemBarInfo?
) {
    if (systemBarInfo?.toolbarTitle != null && systemBarInfo.toolbarTitle?.isNotEmpty() == true) {

        systemBarInfo.toolbarColor
            ?.let { baseActivity.toolbar.setBackgroundColor(it) }
        systemBarInfo.toolbarTitleColor?.let { baseActivity.toolbarTitle.setTextColor(it) }

        baseActivity.toolbarTitle.text = systemBarInfo.toolbarTitle
        baseActivity.toolbar.visibility = View.VISIBLE
    }

    if (systemBarInfo?.toolbarSubTitle != null && systemBarInfo.toolbarSubTitle?.isNotEmpty() == true) {
        baseActivity.toolbarSubTitle.text = systemBarInfo.toolbarSubTitle
        baseActivity.toolbarSubTitle.setTextColor(
            systemBarInfo.toolbarSubTitleColor ?: ContextCompat.getColor(
                baseActivity,
                R.color.toolbar_subtitle_default
            )
        )
        baseActivity.toolbarSubTitle.visibility = View.VISIBLE
        // The toolbar switches to wrap_content height so a second text line fits. The text
        // container gets equal top and bottom margins from toolbar_text_vertical_margin.
        val toolbarParam = baseActivity.toolbar.layoutParams
        toolbarParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        baseActivity.toolbar.layoutParams = toolbarParam

        val marginLayoutParam = baseActivity.llToolbarTextContainer.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParam.topMargin=baseActivity.resources.getDimensionPixelOffset(R.dimen.toolbar_text_vertical_margin)
        marginLayoutParam.bottomMargin=baseActivity.resources.getDimensionPixelOffset(R.dimen.toolbar_text_vertical_margin)



    }




}

/**
 * Has the window draw its own bar backgrounds and picks status-bar icon contrast from the toolbar
 * color. It then installs an inset listener on the activity's content view that sizes the status
 * and navigation spacer views and pads the content.
 */
fun setStatusBarColor(
    activity: BaseActivity<*,*,*>,
    systemBarInfo: SystemBarInfo,

    ) {


    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    val colorToUse: Int = systemBarInfo.toolbarColor ?: ContextCompat.getColor(activity,
        R.color.toolbar_default
    )

    // Check if the color is light
    val isColorLight = ColorUtils.calculateLuminance(colorToUse) > 0.5

    // Luminance above 0.5 switches to dark status-bar icons, and a null toolbarColor falls back to
    // toolbar_default. Example: white (luminance 1.0) gives dark icons, while a dark blue near 0.2
    // keeps light icons.
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars =
        isColorLight
    // Hidden bars reappear temporarily on a swipe from the screen edge.
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    ViewCompat.setOnApplyWindowInsetsListener(
        activity.contentView
    ) { view: View, insets ->
        val insetsType = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout()
        // statusBars and navigationBars are already part of systemBars, so the OR adds only the
        // display cutout.
        val inset =
            insets.getInsets(insetsType)

        // takeIf maps both null and 0 to null, because 0 fails the predicate, so only a non-zero
        // color turns the spacer on. Example: a 63 px top inset with a non-zero color gives a
        // visible 63 px spacer and 63 px of top padding. A color of 0 gives a gone spacer and zero
        // padding, so content reaches under the status bar.
        val toolbarColor= systemBarInfo.toolbarColor.takeIf { it == null || it != 0 }

            if(toolbarColor!=null) {

                activity.statusBarView?.apply {
                    layoutParams.height = inset.top
                    // A zero top inset hides the spacer even when a color is set.
                    visibility = if (inset.top > 0) View.VISIBLE else View.GONE
                    setBackgroundColor(toolbarColor)
                }

            }else{
                activity.statusBarView?.apply {
                    layoutParams.height = 0
                    visibility = View.GONE
                }
            }




        // The navigation bar follows the same rule: only a non-zero color shows a spacer, sized to
        // the bottom inset.
        val navigationBarColor = systemBarInfo.navigationBarColor.takeIf { it == null || it != 0 }
        if(navigationBarColor!=null) {
            activity.navigationBarView?.apply {
                layoutParams.height = inset.bottom
                visibility = if (inset.bottom > 0) View.VISIBLE else View.GONE
                setBackgroundColor(navigationBarColor)
            }

        } else{

                activity.navigationBarView?.apply {
                    layoutParams.height = 0
                visibility = View.GONE
                }

        }

        // Apply the paddings to the content view
        view.setPadding(
            0,
            if (toolbarColor!=null) inset.top else 0,
            0,
            if (navigationBarColor!=null) inset.bottom else 0
        )

        // Insets are returned unconsumed, unlike in applyImmersiveModeToView, so children still
        // receive them.
        insets
    }
}

/**
 * Does nothing without a navigationIcon or a support action bar. When flavourSpecificHandle's flag
 * is set, the icon is rasterized, offset onto a larger transparent bitmap and scaled. Otherwise
 * the drawable is tinted and used at its own size.
 */
private fun setNavigationIcon(
    baseActivity: BaseActivity<*,*,*>,
    systemBarInfo: SystemBarInfo?,

) {
    systemBarInfo?.navigationIcon?.let {
        if(baseActivity.supportActionBar==null) return@let
        var drawable = AppCompatResources.getDrawable(
            baseActivity,
            it
        )
        val isOnePlus =    systemBarInfo.flavourSpecificHandle?.isOnePlus == true



        if(isOnePlus){
            val naviconDrawable =
                getBitmapFromVectorDrawable(baseActivity, it)
            // The vector is drawn at x 10, y 25 on a canvas 10 px wider and 25 px taller, which
            // leaves blank space to its left and above. Example: a 24×24 px icon yields a 34×49
            // bitmap, which is then stretched to 80×80 px with filtering.
            val somethingLikePadding = 10
            // When the bitmap cannot be made, this branch leaves the current up indicator
            // unchanged.
            naviconDrawable?.let { navIcon ->
                val bmp = Bitmap.createBitmap(
                    navIcon.width + somethingLikePadding,
                    navIcon.height + somethingLikePadding * 2 + 5,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(bmp).drawBitmap(navIcon, 10f, (20 + 5).toFloat(), null)

                val customDrawable: Drawable? = BitmapDrawable(
                    baseActivity.resources,
                    Bitmap.createScaledBitmap(
                        bmp, 80, 80,
                        true
                    )
                )
                // Unlike the tinted path, this branch also enables the up affordance itself.
                baseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                baseActivity.supportActionBar?.setHomeAsUpIndicator(
                    customDrawable
                )
            }

        }else {
            // mutate gives this drawable its own state, so the SRC_IN tint does not spread to
            // other users of the same resource. ic_navigation_alt takes the alternate tint color,
            // and every other icon takes navigation_icon_tint.
            if (it == R.drawable.ic_navigation_alt) {
                drawable?.mutate()?.colorFilter =
                    BlendModeColorFilter(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.navigation_icon_alt_tint
                        ), BlendMode.SRC_IN
                    )
            } else {

                drawable?.mutate()?.colorFilter =
                    BlendModeColorFilter(
                        ContextCompat.getColor(
                            baseActivity,
                            R.color.navigation_icon_tint
                        ),
                        BlendMode.SRC_IN
                    )
            }


            baseActivity.supportActionBar?.setHomeAsUpIndicator(drawable)
        }
    }
}


/**
 * Hides the soft keyboard for whichever window the view belongs to. A null view does nothing.
 */
fun hideKeyboard(view: View?, context: Context) {
    if (view != null) {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }
}

/**
 * True when a telephony service exists and the SIM state is anything but absent, so unknown,
 * locked or not-ready states count as present. A null context returns false.
 */
fun isSimSupport(context: Context?): Boolean {
    var sim = false
    val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    if (telephonyManager != null && telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT) {
        sim = true
    }
    return sim
}

/**
 * Reads the stored "versionCode" preference and falls back to this module's BuildConfig value when
 * the key is unset or the context is null.
 */
fun getVersionCode(context: Context?): Int {
    var version = BuildConfig.VERSION_CODE
    if (context != null) {
        version = PreferenceManager.getDefaultSharedPreferences(context).getInt("versionCode", BuildConfig.VERSION_CODE)
    }

    return version
}


/**
 * The context must be an Activity, because the cast before show throws otherwise. Title, message
 * and button are each hidden when their text is null or empty, and the secondary action is always
 * hidden. The dialog is returned even when the activity is finishing and nothing was shown.
 */
fun showBottomsheet(
    context: Context,
    title: String?,
    message: String?,
    action: String?,
    runnable: Runnable?,
    isCancelable: Boolean
): Dialog {

    val bottomView = LayoutInflater.from(context).inflate(
        R.layout.layout_bottomsheet_generic, null,
        false
    )

    val dialog =
        BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
    if (dialog.isShowing) dialog.dismiss()

    val tvTitle = bottomView.findViewById<TextView>(R.id.tv_title)
    tvTitle.text = title
    if (TextUtils.isEmpty(title)) bottomView.findViewById<View>(R.id.tv_title)
        .visibility = View.GONE

    val tvMessage = bottomView.findViewById<TextView>(R.id.tv_message)
    tvMessage.text = message
    if (TextUtils.isEmpty(message)) bottomView.findViewById<View>(R.id.tv_message)
        .visibility = View.GONE

    val button = bottomView.findViewById<Button>(R.id.btn_action)
    button.text = action
    button.visibility = if (TextUtils.isEmpty(action)) View.GONE else View.VISIBLE
    // The sheet is dismissed before the runnable runs, so the runnable sees a closed dialog.
    button.setOnClickListener {
        dialog.dismiss()
        runnable?.run()
    }
    val view = bottomView.findViewById<View>(R.id.secondary_action)
    view.visibility = View.GONE

    dialog.setCancelable(isCancelable)
    // Content goes in through the immersive helper, so the sheet's bottom padding grows by the
    // system-bar inset.
    dialog.setImmersiveContentView(bottomView)
    if (!(context as Activity).isFinishing)  dialog.show()
    return dialog
}


/**
 * Returns the empty string when no code has been stored.
 */
fun getADBLanguageCode(context: Context): String? {
    return PreferenceManager.getDefaultSharedPreferences(context).getString("ln", "")
}

/**
 * Passing null removes the key, so a later read returns the empty string. apply writes
 * asynchronously.
 */
fun setADBLanguageCode(
    context: Context, languageCode: String?
) {
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString("ln", languageCode).apply()
}

/**
 * Null capabilities mean there is no active network, which gives false. Only cellular, Wi-Fi and
 * Ethernet transports count, and a network reporting none of the three returns false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork
    val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false

    return when {
        // Check for an active cellular, wifi, or ethernet connection
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

// True when the connectivity manager reports an active network.
fun isNetworkOnline(context: Context?): Boolean {
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        // onAvailable returns Unit, so result is non-null whenever activeNetwork is non-null.
        // Reachability is not tested.
        val result = connectivityManager.activeNetwork?.let {
            ConnectivityManager.NetworkCallback().onAvailable(it)
        }
        if (result != null) return true
    }
    return false
}

/**
 * The answer comes from the is_tablet boolean resource as resolved for the current configuration.
 */
fun isOnTablet(context: Context): Boolean {
    return context.resources.getBoolean(R.bool.is_tablet)
}

/**
 * Always returns GOOGLE_PLAY_SERVICES, whatever the device.
 */
fun getLocationServiceType(): Int {
    return GOOGLE_PLAY_SERVICES
}

// Number format pattern used for prices of the given country constant.
private fun getCurrencyFormatFromConstant(countryId: Int): String {
    // Germany, Turkey and USA get an empty pattern. Belgium and any unlisted id get the last
    // pattern, which has two decimals.
    return when (countryId) {
        COUNTRY_ID_UAE -> "#########.##"
        COUNTRY_ID_CANADA -> "#########,###"
        COUNTRY_ID_GERMANY, COUNTRY_ID_TURKEY, COUNTRY_ID_USA -> ""
        COUNTRY_ID_INDIA -> "##,##,##,###"
        else -> "##,##,##,###.##"
    }
}

// Currency symbol of the given country constant.
private fun getCurrencyFromConstant(countryId: Int): String {
    return when (countryId) {
        COUNTRY_ID_UAE -> "&#x62f;&#x2e;&#x625"
        COUNTRY_ID_BELGIUM, COUNTRY_ID_GERMANY -> "\u20ac"
        COUNTRY_ID_CANADA, COUNTRY_ID_USA -> "$"
        COUNTRY_ID_TURKEY -> "\u20a4"
        else -> "\u20b9"
    }
}

// Locale used for formatting in the given country constant.
private fun getLocale(countryId: Int): Locale {
    // Locale uppercases the country, so India yields country IN with no language. Unlisted ids get
    // en_IN.
    return when (countryId) {
        COUNTRY_ID_UAE -> Locale("ar", "AE")
        COUNTRY_ID_BELGIUM, COUNTRY_ID_GERMANY -> Locale.GERMANY
        COUNTRY_ID_CANADA -> Locale.CANADA
        COUNTRY_ID_INDIA -> Locale("", "in")
        COUNTRY_ID_TURKEY -> Locale("tr", "TR")
        COUNTRY_ID_USA -> Locale.US
        else -> Locale("en", "in")
    }
}



/**
 * Reads system resources, so no Context is needed. The values are in pixels and do not reflect any
 * Activity's own configuration.
 */
fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

/**
 * context must be non-null, because a null one throws at the !! before the lookup.
 */
fun color( @ColorRes colorRes : Int, context : Context?): Int {
    return ContextCompat.getColor(context!!, colorRes)
}



 /**
  * Loads the drawable through the activity's appContext and returns null when the activity, its
  * appContext or the drawable is missing. The bitmap takes the drawable's minimum size, which is
  * its intrinsic size when that is positive. A zero size makes createBitmap throw.
  */
 fun getBitmapFromVectorDrawable(
    baseActivity: BaseActivity<*, *, *>?,
    drawableId: Int
): Bitmap? {
    var drawable: Drawable? = baseActivity?.appContext?.let {
        ContextCompat.getDrawable(
            it,
            drawableId
        )
    }
    if (drawable == null) return null
    val bitmap: Bitmap = Bitmap.createBitmap(
        drawable.minimumWidth,
        drawable.minimumHeight, Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Bounds are set to the canvas size before drawing, so the drawable fills the whole bitmap.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Starts from 1. When either dimension exceeds the request, it takes the smaller of the rounded
 * height and width ratios. It then raises the value one step at a time until the pixel count
 * divided by its square is at most twice the requested area. Example: 4000×3000 for 1000×1000
 * gives ratios 3 and 4, so 3. Then 12,000,000 / 9 is under the 2,000,000 cap, so 3 is returned.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        // Calculate ratios of height and width to requested height and width
        val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
        val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

        // Choose the smallest ratio as inSampleSize value, this will guarantee
        // a final image with both dimensions larger than or equal to the
        // requested height and width.
        inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
    }

    // This offers some additional logic in case the image has a strange
    // aspect ratio. For example, a panorama may have a much larger
    // width than height. In these cases the total pixels might still
    // end up being too large to fit into memory. So we need to
    // increase the inSampleSize step by step until we reach an
    // acceptable total size.
    val totalPixels = (width * height).toFloat()

    // Anything more than 2x the requested pixels we'll sample down further
    val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()

    // Example: 8000×500 for 400×400 starts at 1, since the height ratio rounds to 1, with
    // 4,000,000 pixels against a 320,000 cap. It climbs to 4, where 250,000 fits. The result need
    // not be a power of two.
    while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
        inSampleSize++
    }

    return inSampleSize
}

/**
 * Returns the package's enabled flag, so an installed but disabled maps app also gives false. A
 * missing package is caught and gives false.
 */
fun isGoogleMapsInstalled(context: Context): Boolean {
    return try {
        context.packageManager.getApplicationInfoCompat(
            "com.google.android.apps.maps", 0
        ).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
