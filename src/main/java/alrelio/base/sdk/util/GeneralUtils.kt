/*
 * Collects standalone helpers for the SDK: lifecycle-gated runners, device-detail maps for
 * requests, status merging, file downloads, view fades and visibility, API-level wrappers for
 * PackageManager, Bundle and Intent reads, ItemEncapsulator list filters, IMEI checks, and map
 * casts. The functions share no mutable state, and `isLoggerEnable` is fixed at false. A few form
 * chains: `buildDeviceDetails` nests the map from `buildDeviceData`, and
 * `parseValidIMEIsFromRawText` filters regex matches through `isValidIMEI`, which ends with the
 * checksum in `isValidUniqueID`. `showFaded` and `hideFaded` finish through `show` and `hide`, and
 * `installedDate` reads through `getPackageInfoCompat`.
 */
package alrelio.base.sdk.util

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import okhttp3.RequestBody

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Locale

import resources.DrawableRes
import resources.AppStrings

import logging.Logger

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.adapters.ItemEncapsulator
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericListAdapter
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_HIGHER
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_LOWER
import alrelio.base.sdk.common.constants.STATUS_COMPLETED_VALUE
import alrelio.base.sdk.common.constants.STATUS_FAULTY_VALUE
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.common.constants.TEST_FAILED
import alrelio.base.sdk.data.AlrelioPref

import okio.Buffer

/**
 * A null activity counts as alive: both safe calls give null, which is not true, so the result is
 * true.
 */
fun notDead(activity: Activity?): Boolean {
    return (activity?.isFinishing != true) && (activity?.isDestroyed != true)
}

/**
 * Needs both a scheme and a host, so "example.com" (no scheme) and an opaque "mailto:" link (no
 * host) both give false.
 */
fun isStringLinkFormat(link: String): Boolean {
    return try {
        val uri = Uri.parse(link)
        uri.scheme != null && uri.host != null
    } catch (e: Exception) {
        false
    }
}

/**
 * Always posts to the main looper, whatever the calling thread. A new Handler is made each call
 * and nothing is returned, so the post cannot be cancelled. `interval` is in milliseconds.
 */
fun runDelayed(interval: Long, method: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ method() }, interval)
}

/**
 * Each change delivers the whole current text, not the changed part. Calling this twice on one
 * field adds a second watcher, and both then fire.
 */
fun EditText.onTextChange(textChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not needed
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = textChanged(s.toString())
        override fun afterTextChanged(s: Editable?) {
            // Not needed
        }
    })
}

/**
 * A null message shows nothing.
 */
fun Context.showToast(string: String?, toastLength: Int = Toast.LENGTH_SHORT) {
    if (string != null) {
        Toast.makeText(this, string, toastLength).show()
    }
}

/**
 * Runs at once or not at all. Unlike `runOnStart`, nothing is deferred when the activity is below
 * RESUMED or is null.
 */
fun runIfResumed(activity: AppCompatActivity?, run: Runnable) {
    if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) run.run()
}

/**
 * Same as `runIfResumed` but with the lower STARTED threshold, so it also runs while paused.
 */
fun runIfStarted(activity: AppCompatActivity?, run: Runnable) {
    if (activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) run.run()
}

// Runs right away when already started, otherwise once the lifecycle reaches STARTED
fun runOnStart(activity: AppCompatActivity?, run: Runnable) {
    // A null activity means the runnable is dropped without running.
    val lifeCycle = activity?.lifecycle ?: return
    if (lifeCycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        run.run()
    } else {
        // The observer removes itself on its first start so `run` fires once. It also removes
        // itself on destroy, so a lifecycle that never starts discards the runnable.
        lifeCycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                lifeCycle.removeObserver(this)
                super.onDestroy(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                lifeCycle.removeObserver(this)
                run.run()
            }
        })
    }
}

/**
 * Builds a flat map of Build fields plus values from `pref`. With a null pref, the version entries
 * and ProductUniqueID become "". SDKVersion is stored as a string, not an Int.
 */
@SuppressLint("HardwareIds")
private fun buildDeviceData(context: Context, pref: AlrelioPref?): HashMap<String, Any?> {
    return HashMap<String, Any?>().apply {
        this["ProductName"] = Build.MODEL
        this["Brand"] = Build.BRAND
        this["Manufacturer"] = Build.MANUFACTURER
        this["Device"] = Build.DEVICE
        this["SDKVersion"] = "${Build.VERSION.SDK_INT}"
        this["OSVersion"] = Build.VERSION.RELEASE
        val productUniqueKey = pref?.getProductUniqueID("")
        this["AppVersion"] = pref?.getString("AppVersionCode") ?: ""
        this["MirrorSDKVersion"] = pref?.getString("MirrorSDKVersion") ?: ""
        this["DiagnosisSDKVersion"] = pref?.getString("DiagVersionCode") ?: ""
        this["DownloadedDeviceUniqueKey"] = ReadDeviceUtils.getUniqueIDWithoutAskingPermission(context, pref)
        this["ProductUniqueID"] = productUniqueKey ?: ""
        this["AlternateUniqueKey"] = ReadDeviceUtils.getAlternateIMEIWithoutAskingPermission(context, pref)
    }
}
/**
 * When `hashMap` is non-null, it is changed in place and returned, so the caller's map gains these
 * keys and loses any older values under them. Two keys are copied from the nested "device" map to
 * the top level too.
 */
fun buildDeviceDetails(
    hashMap: HashMap<String, Any?>?,
    mContext: Context,
    pref: AlrelioPref?,
): HashMap<String, Any?> {
    val deviceData = buildDeviceData(mContext, pref)
    return (hashMap ?: hashMapOf()).apply {
        this["DeviceID"] = ReadDeviceUtils.getAndroidID(mContext)
        this["device"] = deviceData
        this["DownloadedDeviceUniqueKey"] = deviceData["DownloadedDeviceUniqueKey"]
        this["AlternateUniqueKey"] = deviceData["AlternateUniqueKey"]
    }
}

/**
 * Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives "". An
 * IOException gives the placeholder text set above, because the assignment after a failed write is
 * never reached.
 */
fun bodyToString(requestBody: RequestBody?): String {
    var stringRequestBody = "did not work"
    return try {
        val buffer = Buffer()
        if (requestBody == null) {
            return ""
        } else {
            requestBody.writeTo(buffer)
            stringRequestBody = buffer.readUtf8()
        }
        stringRequestBody
    } catch (e: IOException) {
        stringRequestBody
    }
}

/**
 * Throws before storing anything when the ID is null or empty. The alternate ID is stored only
 * when non-empty, so a blank one leaves any earlier serial number in place.
 */
fun checkProductUniqueID(productUniqueID: String?, alternateID: String?, pref: AlrelioPref?) {
    if (productUniqueID.isNullOrEmpty()) {
        throw RuntimeException("Please set the Product unique ID in the DiagnosisFeatureParameter")
    }
    pref?.setProductUniqueID(productUniqueID)
    if (!alternateID.isNullOrEmpty()) {
        pref?.setSerialNumber(alternateID)
    }
}

/**
 * Both null and false map to 0.
 */
fun Boolean?.toInt() = when (this) {
    true -> 1
    else -> 0
}


/**
 * Only two codes are translated. Any other value, null included, gives 0.
 */
fun changeStatusWrtDiagnosis(integer: Int?): Int {
    return when (integer) {
        SUCCESS_CODE -> {
            STATUS_COMPLETED_VALUE
        }
        TEST_FAILED -> {
            STATUS_FAULTY_VALUE
        }
        else -> {
            0
        }
    }
}

// Merges two status codes into a single status
fun getConsolidateResultOfTwoStatus(first: Int?, second: Int?): Int {
    // Branch order decides the result. Traces: (1, 1) gives 1 at the first branch; (3, -1) gives
    // -1; (0, 1) gives 0; (1, 3) gives 1; (null, null) and (null, 3) fall through to -1; (0, null)
    // gives 0.
    return when {
        first != null && second != null && first == second -> first
        (first == 3 && second == -1) || (first == -1 && second == 3) -> -1
        // A 2 on either side wins over every rule below it, so (0, 2) gives 2, not 0.
        first == 2 || second == 2 -> 2
        (first == 0 && second != 2) || (first != 2 && second == 0) -> 0
        (first == 1 && (second == 3 || second == -1)) || (second == 1 && (first == 3 || first == -1)) -> 1
        else -> -1
    }
}

/**
 * On API 31 and up, the default vibrator comes from VibratorManager and is null if that service is
 * absent. Older levels cast the service directly as non-null.
 */
fun getVibrator(context: Context): Vibrator? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
        vibratorManager?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
}

/**
 * One-shot effects need a positive duration and an amplitude of 1 to 255 or DEFAULT_AMPLITUDE.
 * Other values make VibrationEffect throw IllegalArgumentException.
 */
fun Vibrator.vibrateCompat(milliSeconds: Long, amplitude: Int) {
    this.vibrate(VibrationEffect.createOneShot(milliSeconds, amplitude))
}

/**
 * Return codes: -9 after a toast when offline or when the URL is empty or lacks an "http" prefix
 * ("https" passes). -1 when a file with this name already exists or DownloadManager is
 * unavailable. Otherwise the enqueue id. The offline check runs before the URL check.
 */
fun downloadFile(url: String, context: Context, view: BaseView?, fileName: String): Long {
    val downloadReference: Long
    val mgr = context.getExternalFilesDir(null)
    val downloadedReport = File(mgr?.absolutePath + "/" + fileName)
    if (!isNetworkOnline(context)) {
        view?.showToastMessage(context.getString(AppStrings.noInternetConnection), true)
        return -9
    }
    if (url.isEmpty() || !url.startsWith("http")) {
        view?.showToastMessage(context.getString(AppStrings.invalidDownloadUrl), true)
        return -9
    }
    if (downloadedReport.exists()) {
        return -1
    }
    val uri = Uri.parse(url)
    val request = DownloadManager.Request(uri)
    request.setDescription(context.getString(AppStrings.downloadDescription))
    request.setTitle(fileName)
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
    // The download is saved under `fileName` in the app's external files area, the same name
    // tested for existence above.
    request.setDestinationInExternalFilesDir(context.applicationContext, "", fileName)
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    downloadReference = manager?.enqueue(request) ?: -1

    return downloadReference
}

/**
 * A `labelRes` of 0 means the label is plain text in `nonLocalizedLabel` rather than a string
 * resource.
 */
fun getApplicationName(context: Context): String {
    val applicationInfo = context.applicationInfo
    val stringId = applicationInfo.labelRes
    return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(stringId)
}

/**
 * A null `forMirror` is treated as false. The list always has exactly three entries.
 */
fun getInstructions(forMirror: Boolean?, context: Context) : ArrayList<String> {
    val instructions = ArrayList<String>()
    if (forMirror == true) {
        instructions.add(context.getString(AppStrings.mirrorInstructionOne))
        instructions.add(context.getString(AppStrings.mirrorInstructionTwo))
        instructions.add(context.getString(AppStrings.mirrorInstructionThree))
    }
    else {
        instructions.add(context.getString(AppStrings.instructionOne))
        instructions.add(context.getString(AppStrings.instructionTwo))
        instructions.add(context.getString(AppStrings.instructionThree))
    }
    return instructions
}

val isLoggerEnable : Boolean
    get() { return false }

/**
 * Integer division truncates, so 1999 ms gives 1 s.
 */
fun milliSecondToSecond(milliSecond: Long): Long {
    return milliSecond / 1000
}

fun secondToMilliSecond(second: Long): Long {
    return second * 1000
}

/**
 * Uses binary megabytes (1024 × 1024), so 5,242,880 bytes gives 5.0.
 */
fun dataSizeBytesToMBs(size: Long): Double {
    return size / 1_048_576.0
}

fun dataSizeMBsToBytes(size: Long): Long {
    return size * 1_048_576
}

/**
 * Returns the decoded value, or null when the key is absent. Opaque URIs such as "mailto:" make
 * `getQueryParameter` throw, and that is caught here as null.
 */
fun fetchQueryParamEmbeddedInLink(link: String, queryKey: String): String? {
    return try {
        val uri: Uri = Uri.parse(link)
        uri.getQueryParameter(queryKey)
    } catch (e: Exception) {
        Logger.logError("Invalid URL format or parsing value for $queryKey failed from $link")
        null
    }
}

/**
 * Only the drawn alpha is animated; `fillAfter` holds the end frame. The view's `alpha` property
 * and visibility are left unchanged.
 */
fun View.fadeIn(duration: Long = 250) {
    val fadeIn: Animation = AlphaAnimation(0f, 1f)
    fadeIn.setDuration(duration)
    fadeIn.setFillAfter(true)
    this.startAnimation(fadeIn)
}

fun View.fadeOut(duration: Long = 250) {
    val fadeOut: Animation = AlphaAnimation(1f, 0f)
    fadeOut.setDuration(duration)
    fadeOut.setFillAfter(true)
    this.startAnimation(fadeOut)
}

/**
 * Alpha is set to 0 before the view is made visible, so it never flashes at full opacity. Passing
 * a null listener clears any listener left on this view's shared animator.
 */
fun View.showFaded(duration: Long = 300, listener: Animator.AnimatorListener? = null) {
    this.alpha = 0f
    this.show()
    this.animate()
        .setDuration(duration)
        .alpha(1f)
        .setListener(listener)
        .start()
}

/**
 * The view is set GONE on end or cancel before the caller's listener runs. Alpha stays at 0, so a
 * later plain `show()` leaves it transparent; `showFaded` resets it.
 */
fun View.hideFaded(duration: Long = 300, listener: Animator.AnimatorListener? = null) {
    this.alpha = 1f
    this.animate()
        .setDuration(duration)
        .alpha(0f)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                this@hideFaded.hide()
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                this@hideFaded.hide()
                listener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                listener?.onAnimationRepeat(animation)
            }
        })
        .start()
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while `hide` (GONE) releases it.
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun String.toEditable() : Editable {
    return Editable.Factory.getInstance().newEditable(this)
}

/**
 * Null gives false, but an empty string gives true because `all` holds for no characters.
 * `isLetter` also accepts non-Latin letters.
 */
fun isAlphabetsOnly(string: String?) : Boolean {
    return string?.all { it.isLetter() } ?: false
}

/**
 * Null means the file is missing. An existing empty file gives 0.
 */
fun getFileSizeInBytes(file: File) : Long? {
    return when {
        file.exists() -> file.length()
        else -> null
    }
}

/**
 * `padding` is used as the width and height of square bounds, so 50 gives 50×50 px. Bounds must be
 * set for the drawable to show as a compound or error icon.
 */
fun getErrorDrawable(context: Context, padding: Int = 50): Drawable? {
    val drawable = ContextCompat.getDrawable(context, DrawableRes.errorIcon)
    drawable?.setBounds(0, 0, padding, padding)
    return drawable
}

/**
 * The children are copied before `removeAllViews` clears them, then re-added in reverse: A, B, C
 * becomes C, B, A. Each view keeps its own layout params.
 */
fun LinearLayout.reverseChildrenOrder() {
    synchronized(this.children) {
        val views = mutableListOf<View>() // Copy
        for (i in 0 until this.childCount) {
            views.add(this.getChildAt(i))
        }
        this.removeAllViews()
        views.reversed().forEach { this.addView(it) }
    }
}

fun showSystemUI(window: Window, view: View) {
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val insetsController = WindowInsetsControllerCompat(window, view)
    insetsController.show(WindowInsetsCompat.Type.systemBars())
}

/**
 * With `decorFitsSystemWindows` false, content draws under the bar areas. The hidden bars reappear
 * briefly after a swipe.
 */
fun hideSystemUI(window: Window, view: View) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val insetsController = WindowInsetsControllerCompat(window, view)
    insetsController.hide(WindowInsetsCompat.Type.systemBars())
    insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
}

/**
 * Returns 0 for a null context. Otherwise it returns the first install time of this app's own
 * package, in milliseconds since the epoch.
 */
fun installedDate(context: Context?): Long {
    if (context == null) return 0
    val packageManager: PackageManager = context.packageManager ?: return 0
    return packageManager.getPackageInfoCompat(
        context.packageName,
        0
    ).firstInstallTime
}

/**
 * API 33 (TIRAMISU) and up take the flags wrapped as a Long object. Older levels use the
 * deprecated Int overload.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0) : ApplicationInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(flags.toLong())
        )
    } else {
        @Suppress("Deprecation")
        this.getApplicationInfo(packageName, flags)
    }
}

/**
 * Uses the same version split as `getApplicationInfoCompat` and can throw NameNotFoundException
 * too, though it is not declared.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0) : PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        @Suppress("Deprecation")
        this.getPackageInfo(packageName, flags)
    }
}

/**
 * On API 33 and up the platform checks entries against T. The older call returns the list without
 * that check.
 */
inline fun <reified T: Parcelable> Bundle.parcelableArrayListCompact(
    key: String
): ArrayList<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("Deprecation")
        this.getParcelableArrayList(key)
    }
}

/**
 * On older levels the value is returned under T without a platform class check.
 */
inline fun <reified T: Parcelable> Bundle.parcelableExtraCompact(
    key: String
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelable(key, T::class.java)
    } else {
        @Suppress("Deprecation")
        this.getParcelable(key)
    }
}

/**
 * Same split as the Bundle variant, reading from the intent's extras.
 */
inline fun <reified T: Parcelable> Intent.parcelableExtraCompact(
    key: String
): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("Deprecation")
        this.getParcelableExtra(key)
    }
}

/**
 * Below API 33 the result is an unchecked cast, so a wrong `m_class` only fails where the value is
 * later used as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Intent.getParcelableExtraCompat(key: String, m_class: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, m_class)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as T?
    }
}

/**
 * Same unchecked-cast caveat as `getParcelableExtraCompat`, for Serializable extras.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> getSerializableCompact(intent: Intent, key: String, m_class: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(key, m_class)
    } else {
        @Suppress("DEPRECATION")
        intent.getSerializableExtra(key) as T?
    }
}

/**
 * Does nothing when no Crashlytics instance is available.
 */
fun Exception.logCrashOnSDK(context: Context) {
    getSDKFirebaseCrashlytics(context)?.recordException(this)
}

/**
 * Returns null whenever `FirebaseUtils.getFirebaseInstance` gives null.
 */
fun getSDKFirebaseCrashlytics(context: Context): FirebaseCrashlytics? {
    return FirebaseUtils.getFirebaseInstance(context)?.get(FirebaseCrashlytics::class.java)
}

fun getSDKFirebaseAnalytics(context: Context): FirebaseAnalytics? {
    return FirebaseUtils.getFirebaseInstance(context)?.get(FirebaseAnalytics::class.java)
}

/**
 * Returns a new mutable list each time: empty for null, one element otherwise.
 */
fun <T: Any> T?.singleElementAsArrayList() : ArrayList<T> {
    return when (this) {
        null -> arrayListOf()
        else -> arrayListOf(this)
    }
}

/**
 * Concatenates the lists in the collection's iteration order. Null gives an empty list.
 */
fun <T> Collection<List<T>>?.convertCollectionOfListsToSingularLists(): List<T> {
    return this?.flatten() ?: emptyList()
}

/**
 * Tests the encapsulator objects themselves against `clazz`, not their `item`, unlike
 * `getItemsOfCertainClass`.
 */
fun <T : Any> getObjectsFromItemEncapsulators(encapsulators: List<ItemEncapsulator>?, clazz: Class<T>): List<T> {
    return encapsulators?.filterIsInstance(clazz) ?: emptyList()
}

/**
 * Keeps encapsulators whose `item` is an instance of `cls`. A null item never matches.
 */
fun <T : ItemEncapsulator> getItemsOfCertainClass(encapsulators: List<T>?, cls: Class<T>): List<T> {
    return encapsulators?.filter { it.item?.let(cls::isInstance) == true } ?: emptyList()
}

fun <T> List<ItemEncapsulator>?.getSelectedItemsOfType(cls: Class<T>): List<T> {
    return this?.filterIsInstance(cls) ?: emptyList()
}

/**
 * Gives null for a missing key, a null value or a value of another type. Generic arguments of T
 * are erased, so only the outer class is checked.
 */
inline fun <reified T> getValuesFromExtras(key: String, map: HashMap<String, Any?>?): T? {
    return map?.get(key) as? T
}

/**
 * Every item gets the same `viewType`, and null items are wrapped too.
 */
fun encapsulateItems(viewType: Int, items: List<*>?): List<ItemEncapsulator> {
    return items?.map { ItemEncapsulator(viewType, it) } ?: emptyList()
}

fun <T: Any> getItemEncapsulatorsFromObjects(objects: List<T>?): List<ItemEncapsulator> {
    return objects?.map { SimpleGenericListAdapter.getItemEncapsulatorFromObject(it) } ?: emptyList()
}

/**
 * Matches by prefix on lowercased `toString()` after trimming the search. "  Ab" matches an item
 * printing "Abc". A null or blank search becomes "", which matches every item.
 */
fun <T> filterItemEncapsulatorForSearch(items: List<T>?, searchString: String?) : List<T> {
    return items?.filter {
        val itemString = it.toString().lowercase(Locale.getDefault())
        itemString.startsWith(searchString?.trim()?.lowercase(Locale.getDefault()) ?: "")
    } ?: emptyList()
}

// Luhn checksum
fun isValidUniqueID(uniqueID: String) : Boolean {
    // Walks from the last digit, doubling every second one. For "59": 9 adds 9, then 5 doubles to
    // 10 and adds 1 + 0, so the sum is 10 and the ID is valid.
    var i = uniqueID.length - 1
    var sum = 0
    var alternate = false
    while (i >= 0) {
        // Subtracting 48 turns '0'..'9' into 0..9. Every character is assumed to be a digit, which
        // `isValidIMEI` checks before calling this.
        var j = (uniqueID[i].code - 48)
        if (alternate) j = (j * 2)
        // A doubled digit of 10 to 18 contributes its digit sum: 14 adds 1 + 4 = 5. For values
        // under 10, `j / 10` is 0.
        sum += j / 10
        sum += (j % 10)
        i--
        alternate = !alternate
    }
    return sum % 10 == 0
}

 /**
  * `getOrNull(0) != null` rules out both null and empty input before the digit, length,
  * leading-zero and checksum tests run in order.
  */
 fun isValidIMEI(imei: String?): Boolean {
    return imei?.getOrNull(index = 0) != null &&
            TextUtils.isDigitsOnly(imei) &&
            (imei.length == IMEI_THRESHOLD_LOWER || imei.length == IMEI_THRESHOLD_HIGHER) &&
            imei[0] != '0' &&
            isValidUniqueID(imei)
}

/**
 * Scans two forms of the text. With spaces removed, digit groups split by spaces join into one
 * run. With every whitespace character turned into a space, newlines and tabs separate tokens. The
 * pattern only matches whole runs of 15 or 16 digits, so a 17-digit run yields nothing.
 */
fun parseValidIMEIsFromRawText(rawText: String): ArrayList<String> {
     val validImeis = mutableSetOf<String>()
     val noSpace = rawText.replace(" ", "")
     val withSpace = rawText.replace(Regex("\\s"), " ")
     val regexes = mutableListOf<Regex>()
     regexes.add(Regex("\\b\\d{15,16}\\b"))

     for (regex in regexes) {
         for (text in listOf(noSpace, withSpace)) {
             regex.findAll(text).forEach {
                 // Each match must still pass `isValidIMEI`. The insertion-ordered set drops
                 // repeats found by both passes, keeping the first one found.
                 it.value.takeIf { it.isNotEmpty()}?.takeIf(::isValidIMEI)?.let(validImeis::add)
             }
         }

     }
     
     return ArrayList(validImeis)
}

/**
 * Entries with keys that are not K are dropped. Values that are not V are kept as null. For K =
 * String and V = Int, {"a": 1, "b": "x", 2: 3} gives {"a": 1, "b": null}. Null input gives an
 * empty map.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified K, reified V> safeCastMap(map: HashMap<*, *>?): HashMap<K, V> {
    return map?.filterKeys { it is K }
        ?.map { (key, value) -> (key as K) to (value as? V) }
        ?.toMap(LinkedHashMap<K, V?>()) as? HashMap<K, V> ?: HashMap()
}

/**
 * Behaves like `safeCastMap`, except null input gives null.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified K, reified V> safeCastMapOrNull(map: HashMap<*, *>?): HashMap<K, V>? {
    return map?.filterKeys { it is K }
        ?.map { (key, value) -> (key as K) to (value as? V) }
        ?.toMap(LinkedHashMap<K, V?>()) as? HashMap<K, V>
}

/**
 * Also drops entries whose value is not V, null values included, so the example for `safeCastMap`
 * gives {"a": 1}.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified K, reified V> strictSafeCastMap(map: HashMap<*, *>?): HashMap<K, V> {
    return map?.filterKeys { it is K }
        ?.filterValues { it is V }
        ?.map { (key, value) -> (key as K) to (value as V) }
        ?.toMap(LinkedHashMap<K, V>()) as? HashMap<K, V> ?: HashMap()
}

/**
 * Behaves like `strictSafeCastMap`, except null input gives null.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified K, reified V> strictSafeCastMapOrNull(map: HashMap<*, *>?): HashMap<K, V>? {
    return map?.filterKeys { it is K }
        ?.filterValues { it is V }
        ?.map { (key, value) -> (key as K) to (value as V) }
        ?.toMap(LinkedHashMap<K, V>()) as? HashMap<K, V>
}

fun Context?.deviceName(): String {
    if (this == null) return ""
    // A null context, a missing Bluetooth service or a missing adapter all give "".
    val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
    var deviceName = ""
    // On API 31 and above the name is only read when BLUETOOTH_CONNECT is granted. Otherwise the result is "".
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) &&
        bluetoothManager != null
    ) {
        deviceName = bluetoothManager.adapter?.name ?: ""
    }
    return deviceName
}

fun Context.color(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.drawable(drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * Opaque red 0xFFFF0000 is negative as an Int, so it is widened to Long and masked to print
 * "#FFFF0000". Without that mask it would print as 16 hex digits. With `removeFF`, the alpha byte
 * is masked off, giving "#FF0000".
 */
fun convertColorIntToHexString(context: Context, colorId: Int, removeFF: Boolean = false): String {
    return when {
        removeFF -> String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorId))
        else -> String.format("#%08X", 0xFFFFFFFF and ContextCompat.getColor(context, colorId).toLong())
    }
}

/**
 * Looks from the first ".pdf" in the URL to its end. "a.PDF" is true, "a.pdf?x=1" is false, and
 * "a.pdf/b.pdf" is true because the text from the first ".pdf" still ends with ".pdf".
 */
fun isPdfUrl(url: String?): Boolean {
    if (url.isNullOrEmpty()) return false
    val cleanedUrl = url.trim().lowercase(Locale.getDefault())
    if (".pdf" !in cleanedUrl) return false
    val suffixIndex = cleanedUrl.indexOf(".pdf")
    val suffix = url.trim().substring(suffixIndex)
    return suffix.endsWith(".pdf", ignoreCase = true) || url.trim().startsWith(".pdf")
}

/**
 * The body's result is discarded. Errors other than Exception still propagate. Because this is
 * inline, a `return` inside `body` returns from the caller.
 */
inline fun <T> tryIgnore(body: () -> T) { try { body() } catch (_: Exception) {} }
