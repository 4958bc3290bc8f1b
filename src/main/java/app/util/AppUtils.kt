/*
 * Top-level helpers for a service app. They validate IMEI and other identifier input (Luhn check,
 * length and pattern rules), test payment options and the current user's feature rights and roles,
 * and build request URLs and parameter maps. They also store the session and email suggestions in
 * preferences, turn issues, attach files and proof details into list items and upload records, and
 * paper over Android API-level differences. State is shared through keys rather than fields:
 * saveUserSession writes "AccessToken", which buildUsersUrl reads, so it must run first.
 * addEmailSuggestion and getEmailSuggestions share "emailSuggestionList", and the right checks all
 * read UserSession.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.BulletSpan
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.AllowedValue
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.IdAndDisplayText
import com.alrelio.threesixty.data.models.Issue
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.ProofDetail
import gallery.ListItem
import app.features.AppFeature
import config.AppConstants
import app.di3.BaseActivity2
import app.prefs.AlrelioPreferences as ServifyPreferences
import java.io.Serializable
import java.math.BigInteger
import java.net.URI
import java.util.Calendar
import java.util.TimeZone
import java.util.regex.Pattern
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_HIGHER
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_LOWER

// Clears any input that contains characters outside the allowed set
private val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
    val inputLength = source.length
    // Returning an empty string from an InputFilter rejects the whole inserted chunk, so one bad
    // character discards everything pasted with it. The pattern is compiled again on every
    // keystroke.
    if (inputLength > 0) {
        val regex = Pattern.compile("^[a-zA-Z\\d!@\\\\-`-.,/\" ĞğİiŞşıÖöÜüÇç]*$")
        val match = regex.matcher(source)
        if (!match.matches()) {
            // Replacing the whole source with nothing always yields "", whatever was typed.
            return@InputFilter source.toString().replace(source.toString(), "")
        }
    }
    // Returning null keeps the inserted text exactly as typed.
    return@InputFilter null
}

/**
 * When Hawk holds no Config under "appConfig", both config parts become the text "null" in the
 * concatenation. The call does not throw, and subCatID 12 still ends in "/subcategory/12.png".
 */
fun subcategoryImageUrl(subCatID: Int): String {
    val list = Hawk.get<Any>("appConfig")
    val config: Config? = list as? Config
    return (config?.s3baseUrl + config?.productSubCategorybucket + "/subcategory/" +  "" + subCatID + ".png")
}

fun getInputFilter() = inputFilter

/**
 * Only the host of the stored base URL is kept, so any port or path in it is dropped. Query values
 * are encoded by Uri.Builder. The token is the one stored by saveUserSession.
 */
fun buildUsersUrl(alrelioPref: ServifyPreferences, context: Context): String =
    Uri.Builder()
        .scheme("https")
        .authority(URI.create(alrelioPref.getBaseUrl()).host)
        .appendPath("users")
        .appendQueryParameter("app", context.getString(R.string.app))
        .appendQueryParameter("authorization", alrelioPref.getString("AccessToken"))
        .build()
        .toString()

/**
 * Files with a null or empty tag never count. A null file list or a null tag list gives false.
 */
fun anyTagMatches(requiredTags: List<String>?, attachFileList: List<AttachFile>?): Boolean =
    attachFileList
        ?.asSequence()
        ?.filter { !it.tag.isNullOrEmpty() }
        ?.any { requiredTags?.contains(it.tag.orEmpty()) == true } == true

/**
 * Codes 1 to 4 each select one AppFeature, and the result is the right check in the pair's second
 * slot. Any other code gives false.
 */
fun isAllowedProcess(code: Int): Boolean {
    return when (code) {
        1 -> AppFeature.REPAIR_DEVICE.code to isAllowedId(AppFeature.REPAIR_DEVICE.code)
        2 -> AppFeature.STORE_MANAGEMENT.code to isAllowedId(AppFeature.STORE_MANAGEMENT.code)
        3 -> AppFeature.QC_DEVICE.code to isAllowedId(AppFeature.QC_DEVICE.code)
        4 -> AppFeature.ACCEPT_RETURN_DEVICE.code to isAllowedId(AppFeature.ACCEPT_RETURN_DEVICE.code)
        else -> null
    }?.second ?: false
}

/**
 * For this and the other payment predicates, a null or empty list gives false.
 */
fun hasAdvanceCashMode(paymentOptions: ArrayList<PaymentOptions>?) =
    paymentOptions?.any { it.isAdvanceCashMode } == true

fun hasCashPayment(paymentOptions: ArrayList<PaymentOptions>?) =
    paymentOptions?.any { it.isCashPayment } == true

fun hasExternalMode(paymentOptions: ArrayList<PaymentOptions>?) =
    paymentOptions?.any { it.isExternalMode } == true

/**
 * The check doubles every second digit counting from the right, so the check digit is never
 * doubled and its neighbour is, whatever the length of the number. With
 * 79927398713 (11 digits) the sum is 70, so it passes. The count comes from the decimal string, so
 * a leading zero cannot be counted.
 */
fun isLuhnValid(imeiNumber: Long): Boolean {
    // The string is used only for its digit count. The digits themselves come from the arithmetic
    // on remaining.
    val number = imeiNumber.toString()
    var remaining = imeiNumber
    var sum = 0
    var i = number.length
    // Walks the digits from the right; every second digit from the right is doubled
    while (i > 0) {
        // remaining % 10 is the rightmost digit not yet read, because remaining is divided by ten
        // each pass.
        var cur = (remaining % 10).toInt()
        if ((number.length - i) % 2 == 1) cur *= 2
        // A doubled digit is reduced to the sum of its digits, so 8 doubled is 16, which adds 7.
        sum += sumDigits(cur)
        remaining /= 10
        i--
    }
    return (sum % 10 == 0)
}
/**
 * Adds the decimal digits of a number, e.g. 16 gives 7. Zero and negative input give 0.
 */
fun sumDigits(i: Int): Int {
    var remaining = i
    var sum = 0
    while (remaining > 0) {
        sum += remaining % 10
        remaining /= 10
    }
    return sum
}
fun hasOnlinePayment(paymentOptions: ArrayList<PaymentOptions>?) =
    paymentOptions?.any { it.isOnlinePayment } == true

/**
 * Case-insensitive match against four string resources. A null value matches none of them and
 * gives false.
 */
fun matchesAnyString(context: Context, value: String?) = when {

    value.equals(context.getString(R.string.other), true) -> true
    value.equals(context.getString(R.string.others), true) -> true
    value.equals(context.getString(R.string.other_), true) -> true
    value.equals(context.getString(R.string.others_), true) -> true
    else -> false
}

/**
 * Plain membership test against a fixed set of upper- and lower-case letters. Any character not
 * listed, including unaccented ASCII, gives false.
 */
fun isAccentedChar(ch: Char): Boolean =
    ch in charArrayOf(
        'Á', 'Â', 'Ã', 'À', 'Ä', 'Å', 'Æ',
        'Ç', 'Č', 'Ć', 'Ď', 'Đ',
        'É', 'Ê', 'Ë', 'Ě', 'È',
        'Í', 'Î', 'Ï', 'Ì', 'Ł', 'Ń', 'Ň', 'Ñ',
        'Ó', 'Ô', 'Õ', 'Ö', 'Ø', 'Ő', 'Œ',
        'Ŕ', 'Ř',
        'Ś', 'Š', 'Ş', 'ß',
        'Ť',
        'Ú', 'Û', 'Ü', 'Ũ', 'Ů', 'Ű', 'Ù',
        'Ý', 'Ÿ',
        'Ž', 'Ż', 'Ź',

        'á', 'â', 'ã', 'à', 'ä', 'å', 'æ',
        'ç', 'č', 'ć', 'ď', 'đ',
        'é', 'ê', 'ë', 'ě', 'è',
        'í', 'î', 'ï', 'ì', 'ł', 'ń', 'ň', 'ñ',
        'ó', 'ô', 'õ', 'ö', 'ø', 'ő', 'œ',
        'ŕ', 'ř',
        'ś', 'š', 'ş', 'ß',
        'ť',
        'ú', 'û', 'ü', 'ũ', 'ů', 'ű', 'ù',
        'ý', 'ÿ',
        'ž', 'ż', 'ź',

        'Ğ', 'ğ', 'İ'
    )


/**
 * The type match is case-sensitive, so "numeric" gives null. Both alphanumeric patterns allow only
 * ASCII letters and digits and need one character from the letter range. Without
 * isAlphanumericAndSpecial they also need at least one digit.
 */
fun getPatternForType(
    type: String,
    isAlphanumericAndSpecial: Boolean
): String? {
    return when (type) {
        "Numeric" -> "[0-9]+"
        "alphanumeric", "Alphanumeric" ->
            if (isAlphanumericAndSpecial)
                "((?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"
            else
                "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"
        else -> null
    }
}


/**
 * Returns true on the first allowed value that accepts the input. A digit-only IMEI whose length
 * equals the resolved expected length (15 when the fallback applies) shows a toast. The break then
 * ends the loop, so later allowed values are not tried and the result is false.
 */
fun validateAllowedValues(
    value: String,
    allowedValues: List<AllowedValue>,
    context: BaseActivity2,
    isAlphanumericAndSpecial: Boolean
): Boolean {
    for (allowed in allowedValues) {
        val valid = when {
            allowed.isValidValue(value, isAlphanumericAndSpecial) -> true
            TextUtils.isDigitsOnly(value) && "IMEI" == allowed.type -> {
                val length = value.length
                val fallback = FallbackValue.of(allowed.length, Integer(15)).resolve()
                // An IMEI of the expected length that still failed validation: warn and stop checking
                if (fallback == length) {
                    context.alrelioToast(context.getString(R.string.please_enter_16_digit_imei), Toast.LENGTH_SHORT, true)
                    break
                }
                false
            }
            else -> false
        }
        if (valid) return true
    }
    return false
}



/**
 * These keys are read back elsewhere. buildUsersUrl reads "AccessToken" from the same preferences.
 */
fun saveUserSession(
    userID: Long,
    accessToken: String,
    uniqueID: String,
    alrelioPref: ServifyPreferences
) {
    alrelioPref.putLong("UserID", userID)
    alrelioPref.putString("AccessToken", accessToken)
    alrelioPref.putString("UniqueID", uniqueID)
}

/**
 * The duplicate check is exact and case-sensitive. Preferences are rewritten only when the ID is
 * new.
 */
fun addEmailSuggestion(loginID: String, alrelioPref: ServifyPreferences) {
    val currentEmails = alrelioPref.getListString("emailSuggestionList")
    if (!currentEmails.contains(loginID)) {
        currentEmails.add(loginID)
        alrelioPref.putListString("emailSuggestionList", currentEmails)
    }
}

/**
 * The && chain short-circuits, so toLong is reached only for a non-empty, digit-only string of an
 * IMEI threshold length. That keeps it free of parse errors. A leading zero is rejected before
 * conversion.
 */
fun isValidImei(imei: String?): Boolean {
    if (imei.isNullOrEmpty()) return false
    return TextUtils.isDigitsOnly(imei) &&
            (imei.length == IMEI_THRESHOLD_LOWER || imei.length == IMEI_THRESHOLD_HIGHER) &&
            imei[0] != '0' &&
            isLuhnValid(imei.toLong())

}
/**
 * Works like isValidImei for any length. Digit strings of 19 or more characters can exceed the
 * Long range, and toLong then throws NumberFormatException.
 */
fun isValidNumericId(input: String?, length: Int) =
    !input.isNullOrEmpty() && TextUtils.isDigitsOnly(input) &&
            input.length == length && input[0] != '0' && isLuhnValid(input.toLong())

/**
 * For a true result the length must be exact, the alphanumeric pattern must match and the first
 * character must not be '0'. getPatternForType always returns a pattern for "Alphanumeric".
 */
fun isValidAlphanumeric(input: String?, length: Int, isAlphanumericAndSpecial: Boolean): Boolean {
    if (input.isNullOrEmpty()) {
        return false
    }
    val isLengthMatched = (input.length == length)
    val pattern = getPatternForType("Alphanumeric", isAlphanumericAndSpecial)
    val match = Pattern.matches(pattern.orEmpty(), input)
    return match && isLengthMatched && input[0] != '0'
}
/**
 * Same as isValidAlphanumeric, except the length may be any value in lengthList.
 */
fun isValidAlphanumericLength(input: String?, lengthList: IntArray, isAlphanumericAndSpecial: Boolean): Boolean {
    if (input.isNullOrEmpty()) {
        return false
    }
    val isLengthMatched = (lengthList.contains(input.length))
    val pattern = getPatternForType("Alphanumeric", isAlphanumericAndSpecial)
    val match = Pattern.matches(pattern.orEmpty(), input)
    return match && isLengthMatched && input[0] != '0'
}

/**
 * Null gives 0.0, but text that is not a number throws NumberFormatException.
 */
fun parseDoubleOrZero(value: String?): Double {
    return value?.toDouble() ?: 0.0
}

/**
 * For example, total 200 and value 50 give 25.0. A zero total gives Infinity, or NaN when the
 * value is also zero.
 */
fun calculatePercentage(total: Double, value: Double): Float {
    return ((value * 100) / total).toFloat()
}

/**
 * Count 3 gives [1, 2, 3], and count 0 gives an empty array.
 */
fun createIdentityArray(count: Int): IntArray {
    return IntArray(count) { it + 1 }
}

fun containsInt(array: IntArray, value: Int): Boolean {
    return array.contains(value)
}

fun <T> containsElement(array: Array<T>, value: T): Boolean {
    return array.contains(value)
}

fun TextView.applyStrikeThrough() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/**
 * Null entries are dropped, and every remaining item gets the same view type, index.
 */
fun wrapWithIndex(index: Int, list: List<*>?): List<ListItem> =
    list?.filterNotNull()?.map { ListItem(index, it) } ?: emptyList()

/**
 * toSet keeps first-seen order, so the result is the earliest list value unlike reference. It is
 * null when the reference is null, the list is null, or every value equals the reference.
 */
fun findFirstDifferent(reference: String?, list: ArrayList<String>?): String? {
    if (reference == null) return null
    return list?.toSet()?.firstOrNull { it != reference }
}

/**
 * Builds fresh AttachFile records that link each local file to its proof detail. A file without a
 * match is filed under the "Additional_Images" proof when one exists, and otherwise it is left out
 * of the result.
 */
fun buildAttachFiles(
    docDetailsToAttachFileList: List<AttachFile>,
    proofDetails: List<ProofDetail>
): ArrayList<AttachFile> {
    val attachFiles = ArrayList<AttachFile>()

    val additionalImagesProofDetail =
        proofDetails.firstOrNull { it.proofMasterCode.equals("Additional_Images") }

    for (attachFile in docDetailsToAttachFileList) {
        var matchedFile: AttachFile? = null
        var isMatched = false
        // All proof details are scanned, so when several share the file's tag the last one wins.
        for (proofDetail in proofDetails) {
            if (attachFile.tag == proofDetail.proofMasterCode) {
                matchedFile = AttachFile().apply {
                    fileName = attachFile.fileName
                    filePath = attachFile.filePath
                    type = proofDetail.document?.documentExtension ?: attachFile.type
                    tag = proofDetail.proofMasterCode
                    documentID = proofDetail.document?.documentID
                    // Missing request IDs are stored as -1 rather than null.
                    consumerServiceRequestProofID = proofDetail.consumerServiceRequestProofID ?: -1
                    consumerServiceRequestId = proofDetail.consumerServiceRequestID ?: -1
                }
                isMatched = true
            }
        }
        // In this fallback, type comes only from the proof document, with no fallback to the
        // file's own type.
        if (!isMatched && additionalImagesProofDetail != null) {
            matchedFile = AttachFile().apply {
                fileName = attachFile.fileName
                filePath = attachFile.filePath
                type = additionalImagesProofDetail.document?.documentExtension
                tag = additionalImagesProofDetail.proofMasterCode
                documentID = additionalImagesProofDetail.document?.documentID
                consumerServiceRequestProofID = additionalImagesProofDetail.consumerServiceRequestProofID ?: -1
                consumerServiceRequestId = additionalImagesProofDetail.consumerServiceRequestID ?: -1
            }
        }
        matchedFile?.let { attachFiles.add(it) }
    }
    return attachFiles
}

/**
 * Returns the first item the filter accepts, or null when none does or the list is empty.
 */
fun <T> findFirst(list: List<T>, filter: (T) -> Boolean): T? {
    for (item in list) {
        if (filter(item)) return item
    }
    return null
}





/**
 * Joins the non-empty parts with ", ". The area is skipped when the text already contains it, so
 * house "12 Elm", no landmark and area "Elm" give "12 Elm".
 */
fun joinAddress(house: String?, landmark: String?, area: String?): String {
    var result = ""
    if (!TextUtils.isEmpty(house)) result += house
    if (!TextUtils.isEmpty(landmark)) {
        if (!TextUtils.isEmpty(result)) result += ", "
        result += landmark
    }
    if (!area.isNullOrEmpty()) {
        result = if (result.isNotEmpty() && !result.contains(area)) "$result, $area" else if (result.isEmpty()) result + area else result
    }
    return result
}

/**
 * From API 33 the flags are passed as an ApplicationInfoFlags object. Older versions use the int
 * overload.
 */
@Suppress("DEPRECATION")
fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    else
        getApplicationInfo(packageName, flags)

/**
 * The mobile length is checked before the IMEI lengths, so it wins if they are equal. A digit-only
 * query of any other length gives "".
 */
fun classifyQuery(query: String): String {
    return when {
        !TextUtils.isDigitsOnly(query) -> "Name"
        query.length == AppConstants.mobileNumberLength -> "MobileNo"
        query.length == IMEI_THRESHOLD_HIGHER || query.length == IMEI_THRESHOLD_LOWER -> "ImeiNumber"
        else -> ""
    }
}

/**
 * The match is lazy, and DOTALL lets it span line breaks, so "<b>a</b> and <b>b</b>" gives ["a",
 * "b"].
 */
fun extractBoldTexts(consentString: String): List<String> {
    val list = arrayListOf<String>()
    val matcher = Pattern.compile("<b>(.+?)</b>", Pattern.DOTALL).matcher(consentString)
    while (matcher.find()) {
        matcher.group(1)?.let { list.add(it) }
    }
    return list
}

/**
 * Each span covers one message plus its trailing newline. ["ab", "c"] becomes "ab\nc" with spans
 * 0–3 and 3–4, each with a 16-pixel gap.
 */
fun List<String>.buildBulletList(
    bulletColor: Int,
    bulletRadius: Int?
): SpannableString {
    val fullText = joinToString("\n")
    val spannableString = SpannableString(fullText)
    var start = 0
    forEachIndexed { index, msg ->
        val end = start + msg.length + if (index < size - 1) 1 else 0
        if (bulletRadius != null)
            spannableString.setSpan(BulletSpan(16, bulletColor, bulletRadius), start, end, 0)
        else
            spannableString.setSpan(BulletSpan(16, bulletColor), start, end, 0)
        start = end
    }
    return spannableString
}

/**
 * The !! operators throw NullPointerException when the selected status has no id or display text.
 */
fun buildStatusParams(
    callConnected: Boolean,
    selectedStatus: IdAndDisplayText,
    remark: String
): HashMap<String, Any> {
    val status = HashMap<String, Any>()
    status["callConnected"] = callConnected
    status["callStatusId"] = selectedStatus.id!!
    status["status"] = selectedStatus.displayText!!
    status["remark"] = remark
    return status
}

/**
 * The two "Front" tags are compared without their space, so "Front Black" finds a file tagged
 * "frontblack". Other tags are compared as given, ignoring case.
 */
fun findAttachFileByTag(attachFileList: List<AttachFile>?, tag: String): AttachFile? =
    when {
        attachFileList == null -> null
        tag == "Front Black" || tag == "Front White" ->
            attachFileList.firstOrNull { it.tag.equals(tag.replace(" ", ""), true) }
        else ->
            attachFileList.firstOrNull { it.tag.equals(tag, true) }
    }

/**
 * Every '|' part is parsed with toInt, so an empty or non-numeric part throws
 * NumberFormatException. "3|7" passes when the user holds right 3 or right 7.
 */
fun hasAnyFeatureRight(featureRight: String): Boolean {
    return featureRight.split("|").any {
        UserSession.getFeatureRightIds().contains(it.toInt())
    }
}

fun isAllowedId(id: Int): Boolean {
    return UserSession.getFeatureRightIds().contains(id)
}

/**
 * True when any '|'-separated role is held according to UserSession.hasRole.
 */
fun hasAnyRole(roles: String): Boolean {
    return roles.split("|").any {
        UserSession.hasRole(it)
    }
}

/**
 * On older APIs the cast is unchecked, so a value of another type surfaces as ClassCastException
 * where the result is used.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> getSerializableExtraCompat(intent: Intent, key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        intent.getSerializableExtra(key, clazz)
    else
        intent.getSerializableExtra(key) as T?
}

fun dayOfYearFromMillis(millis: Long): Long {
    // The value is the zero-based day of the year in UTC, counting leap days. For example, 400
    // days of milliseconds gives 34.
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    calendar.timeInMillis = millis
    return (calendar.get(Calendar.DAY_OF_YEAR) - 1).toLong()
}

/**
 * Reads the same key that addEmailSuggestion writes.
 */
fun getEmailSuggestions(alrelioPref: ServifyPreferences): ArrayList<String> {
    return alrelioPref.getListString("emailSuggestionList")
}

/**
 * DateUtils.changeDateFormat is tried with the date-only pattern first, then with the date-time
 * pattern. The first non-empty result is returned, and the unchanged input when both are empty.
 */
fun formatDateString(time: String?, context: Context): String? {
    val subReportedDate = DateUtils.changeDateFormat(
        time,
        "yyyy-MM-dd",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        context
    )
    if (!TextUtils.isEmpty(subReportedDate)) return subReportedDate

    val subReportedDate1 = DateUtils.changeDateFormat(
        time,
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        context
    )
    return if (!TextUtils.isEmpty(subReportedDate1)) subReportedDate1 else time
}




/**
 * Only viewType 2 items are cast to Issue, matching the items that groupIssuesByCategory creates.
 * A null list or no match gives -1.
 */
fun findOtherIssueIndex(
    context: Context,
    issuesList: ArrayList<ListItem?>?
): Int {
    return issuesList?.indexOfFirst { item ->
        item != null && item.viewType == 2 && matchesAnyString(context, (item.data as Issue).issue)
    } ?: -1
}

/**
 * Padding is set only after a successful load. Returning false in both callbacks leaves Glide to
 * handle the target itself.
 */
fun createImagePaddingListener(imageView: ImageView, padding: Int): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            imageView.setPadding(padding, padding, padding, padding)
            return false
        }
    }
}


fun wrapWithTypeHash(item: Any): ListItem {
    // The class's simple name bytes are read as a big-endian integer, and toInt keeps the low 32
    // bits. A class named "Ab" (0x41, 0x62) gets 16738. Names whose last four bytes agree share a
    // type, and an empty simple name throws NumberFormatException.
    val typeHash = BigInteger(item::class.java.simpleName.toByteArray()).toInt()
    return ListItem(typeHash, item)
}

fun wrapAllWithType(items: List<Any>?): List<ListItem> = items?.map { wrapWithTypeHash(it) } ?: emptyList()

/**
 * groupBy keeps categories in order of first appearance. Each non-null category adds a viewType 1
 * header, followed by its issues as viewType 2 items.
 */
fun groupIssuesByCategory(
    issueList: ArrayList<Issue>
): ArrayList<ListItem> {
    val result = ArrayList<ListItem>()
    val grouped = issueList.groupBy { it.category }
    for ((category, issues) in grouped) {
        category?.let { result.add(ListItem(1, it)) }
        for (issue in issues) {
            // Each issue is changed in place: its selection is cleared and issueText is reset from
            // issue.
            issue.isSelected = false
            issue.issueText = issue.issue
            result.add(ListItem(2, issue))
        }
    }
    return result
}

/**
 * Same API 33 split as getApplicationInfoCompat, here for package info.
 */
fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    else
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
