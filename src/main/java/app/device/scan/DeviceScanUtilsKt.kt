/*
 * Reads device identifiers from ML Kit text-recognition results and wraps a few Android services
 * used by the scanner. The two IMEI distance functions try ordered RegexRule lists through
 * findLineMatching, locate the match with indexOfPatternInLine, offset the line's corners with
 * shiftPoints, and measure from a given reference point. extractSerialNumbers finds labelled
 * lines, estimates text orientation from all line angles, and uses it to choose which neighbouring
 * line or block holds the value. The remaining helpers check IMEI and alphanumeric strings, read
 * intent parameters, vibrate, send analytics events through Scanner.scannerCallback, and convert
 * HTML into a Compose AnnotatedString.
 */
@file:JvmName("DeviceScanUtilsKt")

package app.device.scan

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Html
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.google.mlkit.vision.text.Text
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_HIGHER
import alrelio.base.sdk.common.constants.IMEI_THRESHOLD_LOWER
import alrelio.scanner.sdk.Scanner
import alrelio.scanner.sdk.model.DeviceUniqueIdentifier
import alrelio.scanner.sdk.model.DeviceUniqueIdentifierType
import alrelio.scanner.sdk.model.ScannerParameters

/**
 * Only plain spaces are stripped before searching. The result is the character position of the
 * first match in that stripped text. With no match, indexOf("") returns 0, so the callers apply no
 * shift.
 */
internal fun indexOfPatternInLine(line: Text.Line, pattern: String): Int {
    val lineWithoutSpaces = line.text.replace(" ", "")
    return lineWithoutSpaces.indexOf(Regex(pattern).find(lineWithoutSpaces)?.value ?: "")
}

/**
 * Returns the first matching line, scanning blocks and then lines in recognition order, or null.
 * The regex is compiled case-insensitive either way. The ignoreCase flag only picks partial
 * matching (containsMatchIn) when true or whole-text matching (matches) when false.
 */
internal fun findLineMatching(
    analyzerResult: Text,
    pattern: String,
    ignoreCase: Boolean,
): Text.Line? {
    // firstNotNullOfOrNull stops at the first block that yields a line, so later blocks are never
    // searched once a match is found.
    return analyzerResult.textBlocks.firstNotNullOfOrNull { textBlock ->
        textBlock.lines.firstOrNull { textLine ->
            val regex = Regex(
                pattern,
                RegexOption.IGNORE_CASE,
            )
            if (ignoreCase)
            regex.containsMatchIn(
                textLine.text.replace(
                    "\\s+",
                    "",
                )
            )
            else
            regex.matches(
                textLine.text.replace(
                    "\\s+",
                    "",
                )
            )
        }
    }
}

/**
 * Returns the straight-line pixel distance between the IMEI label's first corner and the first
 * reference point, or null. Rule order is priority order: the first rule that finds a line and has
 * usable points wins.
 */
fun imei1Distance(text: Text, distanceBallPoints: Array<Point>?): Double? {
    // All rules except the last need the whole line text to match. The final "IMEI" rule accepts
    // any line containing the word, case-insensitively, so it only applies when every stricter
    // rule fails.
    val imei1Regexes = listOf(
        RegexRule("IMEI/MEID\\s*\\d*", false),
        RegexRule("IMEI\\s+\\d{14,16}", false),
        RegexRule("IMEI\\s*1", false),
        RegexRule("IMEI\\s*1\\s+\\d{14,16}", false),
        RegexRule("IMEI\\s*1\\s*:\\s*\\d{14,16}", false),
        RegexRule("IMEI\\s*\\(SIM card\\)", false),
        RegexRule("IMEI\\s*\\(sim slot 1\\)", false),
        RegexRule("IMEI\\s*\\(1\\).*", false),
        RegexRule("IMEI\\s*1?\\s*[:\\-]?\\s*(\\d{14,16})", false),
        RegexRule("IMEI", true),

        )

    for (rule in imei1Regexes) {
        val line = findLineMatching(text, rule.regexPattern, rule.ignoreCase)
        if (line != null) {
            val index = indexOfPatternInLine(line, rule.regexPattern)
            // If the reference points or the corners are null, the loop moves on to the next rule
            // rather than returning.
            val realPts = distanceBallPoints
            val lineDistance = shiftPoints(line.cornerPoints, index)
            val imei = lineDistance?.get(0)
            val rect = realPts?.get(0)
            if (imei != null && rect != null) {
                // Despite their names, topY holds the x difference and bottomY the y difference.
                // For example, a corner at (110, 50) and a reference at (80, 10) give 30 and 40,
                // so the distance is 50.
                val topY = imei.x - rect.x
                val bottomY = imei.y - rect.y
                return sqrt(topY.toDouble() * topY + bottomY.toDouble() * bottomY)
            }
        }
    }
    return null
}

/**
 * Works like imei1Distance with second-IMEI labels. Every rule here needs a whole-line match, and
 * there is no catch-all fallback, so an unlabelled second IMEI gives null.
 */
fun imei2Distance(text: Text, distanceBallPoints: Array<Point>?): Double? {
    val imei2Regexes = listOf(
        RegexRule("IMEI\\s*2", false),
        RegexRule("IMEI\\s*2\\s+\\d{14,16}", false),
        RegexRule("IMEI\\s*2\\s*:\\s*\\d{14,16}", false),
        RegexRule("IMEI\\s*\\(Available\\)", false),
        RegexRule("IMEI\\s*\\(eSIM\\)", false),
        RegexRule("IMEI\\s*\\(sim slot 2\\)", false),
        RegexRule("IMEI\\s*\\(2\\).*", false),
        RegexRule("IMEI\\s*2\\s*[:\\-]?\\s*(\\d{14,16})", false),
    )

    for (rule in imei2Regexes) {
        val line = findLineMatching(text, rule.regexPattern, rule.ignoreCase)
        if (line != null) {
            val index = indexOfPatternInLine(line, rule.regexPattern)
            val realPts = distanceBallPoints
            val lineDistance = shiftPoints(line.cornerPoints, index)
            val imei = lineDistance?.get(0)
            val rect = realPts?.get(0)
            if (imei != null && rect != null) {
                val topY = imei.x - rect.x
                val bottomY = imei.y - rect.y
                return sqrt(topY.toDouble() * topY + bottomY.toDouble() * bottomY)
            }
        }
    }
    return null
}

/**
 * API 33 and later use the typed overload; older versions fall back to the untyped one. The result
 * is null when the extra is absent.
 */
internal fun Intent.getScannerParameters(): ScannerParameters? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
        "scannerParameters",
        ScannerParameters::class.java
    ) else getParcelableExtra(
        "scannerParameters",
    )
}

/**
 * Builds a new list and leaves the input array untouched. Each non-null point moves right by
 * newShift with y kept, so (10, 5) shifted by 3 becomes (13, 5). Null entries stay null, and a
 * null array returns null.
 */
fun shiftPoints(points: Array<Point?>?, newShift: Int): ArrayList<Point?>? {
    return points?.let { pts ->
        val mutablePoints = ArrayList<Point?>(pts.size)

        pts.forEach {
            mutablePoints.add(it?.let { point -> Point(point.x + newShift, point.y) })
        }
        return@let mutablePoints
    }
}

/**
 * Each line contributes at most one identifier, from the first label pattern it contains. The
 * value is taken from the text after the label, then a neighbouring line, then a neighbouring
 * block. Candidates are checked in that order.
 */
fun extractSerialNumbers(
    text: Text,
    orientation: Int
): HashSet<DeviceUniqueIdentifier> {
    val serialNumbers = HashSet<DeviceUniqueIdentifier>()

    text.textBlocks.forEachIndexed { i, b ->
        b.lines.forEachIndexed { j, l ->
            var matched = false
            // "Serial No" is listed before "Serial", so "Serial No: AB12CD34" splits to
            // "AB12CD34". With "Serial" first, it would leave "NoAB12CD34".
            listOf(
                "Serial No",
                "\\(S\\) Serial No",
                "Serial Number",
                "\\bSN\\b",
                "Serial",
                "S/N"
            ).forEach { k ->
                if (!matched && Regex(k, RegexOption.IGNORE_CASE).containsMatchIn(l.text)) {
                    // Stops later, shorter patterns from handling a line that has already matched.
                    matched = true
                    // This local orientation shadows the parameter and is recomputed for each
                    // matched line from every line in the text. It takes a circular mean of line
                    // angles by summing unit vectors, so lines at 350° and 10° average to 0°
                    // rather than 180°.
                    val orientation = run {
                        var sumX = 0.0
                        var sumY = 0.0
                        text.textBlocks.forEach { tb ->
                            tb.lines.forEach { tl ->
                                val points = tl.cornerPoints ?: return@forEach
                                // A line's direction comes from its first two corners, so lines
                                // without them are skipped.
                                if (points.size < 2) return@forEach
                                val angleRad =
                                    atan2(
                                        (points[1].y - points[0].y).toDouble(),
                                        (points[1].x - points[0].x).toDouble()
                                    )
                                sumX += cos(angleRad)
                                sumY += sin(angleRad)
                            }
                        }

                        // With no usable lines, or with directions that cancel out, the
                        // orientation falls back to 0.
                        if (sumX == 0.0 && sumY == 0.0) {
                            0
                        } else {
                            val averageAngle = atan2(sumY, sumX)
                            // The remainder is moved into 0..360, e.g. -90 + 0 gives 270.
                            val angleDegrees = ((Math.toDegrees(averageAngle) + orientation) % 360 + 360) % 360

                            // Boundaries belong to the first branch listed, so 45° maps to 0, 135°
                            // to 270, 225° to 180 and 315° to 0. For example, an average of 80°
                            // plus a parameter of 0 maps to 270.
                            when {
                                angleDegrees in 315.0..360.0 || angleDegrees in 0.0..45.0 -> 0
                                angleDegrees in 45.0..135.0 -> 270
                                angleDegrees in 135.0..225.0 -> 180
                                angleDegrees in 225.0..315.0 -> 90
                                else -> 0
                            }
                        }
                    }
                    // Keeps only the text between the first and any second occurrence of the
                    // label, then strips colons, parentheses, dots and spaces. A missing remainder
                    // gives "".
                    var serial: String? = l.text.split(Regex(k, RegexOption.IGNORE_CASE)).getOrNull(1)
                        ?.replace(":", "")?.replace("(", "")?.replace(")", "")
                        ?.replace(".", "")?.replace(" ", "")?.trim() ?: ""

                    if (serial.isNullOrEmpty()) {
                        // For orientations 0 and 90 the value is read from the following line;
                        // otherwise it comes from the preceding line. An index outside the block
                        // gives null.
                        serial = when (orientation) {
                            0, 90 -> text
                                .textBlocks[i].lines
                                .getOrNull(j + 1)?.text?.trim()

                            else -> text
                                .textBlocks[i].lines
                                .getOrNull(j - 1)?.text?.trim()
                        }
                    }

                    // For orientations 0 and 90, previousBlock is the following block and
                    // nextBlock the preceding one; otherwise the two swap.
                    val previousBlock = when (orientation) {
                        0, 90 -> text
                            .textBlocks
                            .getOrNull(i + 1)?.text?.trim()

                        else -> text
                            .textBlocks
                            .getOrNull(i - 1)?.text?.trim()
                    }

                    val nextBlock = when (orientation) {
                        0, 90 -> text
                            .textBlocks
                            .getOrNull(i - 1)?.text?.trim()

                        else -> text
                            .textBlocks
                            .getOrNull(i + 1)?.text?.trim()
                    }

                    // The regex only has to match part of the candidate, but the whole candidate
                    // is stored. It needs a run of 8–20 letters or digits, with a letter somewhere
                    // from the run onward.
                    if (serial?.isNotEmpty() == true && ("(?=.*[A-Za-z])[A-Za-z\\d]{8,20}").toRegex()
                            .containsMatchIn(serial)
                    )
                        serialNumbers.add(
                            DeviceUniqueIdentifier(
                                DeviceUniqueIdentifierType.SERIAL_NUMBER,
                                serial.uppercase()
                            )
                        )
                    else if (previousBlock?.isNotEmpty() == true && ("(?=.*[A-Za-z])[A-Za-z\\d]{8,20}").toRegex()
                            .containsMatchIn(previousBlock)
                    ) {
                        serialNumbers.add(
                            DeviceUniqueIdentifier(
                                DeviceUniqueIdentifierType.SERIAL_NUMBER,
                                previousBlock.uppercase(Locale.ROOT)
                            )
                        )
                    } else if (nextBlock?.isNotEmpty() == true && ("(?=.*[A-Za-z])[A-Za-z\\d]{8,20}").toRegex()
                            .containsMatchIn(nextBlock)
                    ) {
                        serialNumbers.add(
                            DeviceUniqueIdentifier(
                                DeviceUniqueIdentifierType.SERIAL_NUMBER,
                                nextBlock.uppercase(Locale.ROOT)
                            )
                        )
                    }

                }
            }

        }
    }

    return serialNumbers
}

/**
 * Later puts replace any caller values under these four keys.
 */
internal fun HashMap<String, Any>.putDeviceInfo() {
    put("brand", Build.BRAND)
    put("device", Build.DEVICE)
    put("manufacturer", Build.MANUFACTURER)
    put("model", Build.MODEL)
}

@Suppress("DEPRECATION")
internal fun Context.vibrateDevice() {
    // API 31 and later get the default vibrator from VibratorManager; older versions use the
    // deprecated vibrator service.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vm =
            getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
        vm?.defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    } ?: return

    // The method returns quietly when no vibrator is present, so it can be called on any device.
    if (!vibrator.hasVibrator()) return

    val effect = VibrationEffect.createOneShot(
        100L,               // duration in ms
        80                  // amplitude (1..255)
    )
    vibrator.vibrate(effect)
}

/**
 * Marks the map keys as analytics parameter names; it is only an alias for String.
 */
private typealias ScannerTypeInfoParamName = String

/**
 * Returns without sending when the name is empty. The fixed keys are put after the caller's
 * entries, so they replace any caller values under the same names. The event is dropped when
 * Scanner.scannerCallback is null.
 */
internal fun trackEvent(
    eventName: String,
    defaultInfo: Map<ScannerTypeInfoParamName, Any?>? = null
) {
    if (eventName.isEmpty()) return
    // A given map is copied without its null values, so the caller's map is left as it was.
    val updatedInfo = HashMap<ScannerTypeInfoParamName, Any>()
    defaultInfo?.forEach { (key, value) -> if (value != null) updatedInfo[key] = value }
    updatedInfo.put("time_stamp", System.currentTimeMillis())
    // A failure while reading device info is swallowed so the event still goes out, just without
    // those keys.
    try {
        updatedInfo.putDeviceInfo()
    } catch (_: Exception) {
    }

    updatedInfo.put("sdk_version", "${Build.VERSION.SDK_INT}")
    updatedInfo.put("os_version", Build.VERSION.RELEASE)
    updatedInfo.put("source", "android")
    Scanner.scannerCallback?.sendAnalyticsEvent(eventName, updatedInfo)
}

/**
 * Applies the Luhn check after the length must equal one of the two thresholds, with digits only
 * and no leading zero. Walking from the rightmost digit, every second digit is doubled, and digit
 * / 10 + digit % 10 adds its digits, so 7 becomes 14 and counts as 5. The number is valid when the
 * total is a multiple of 10.
 */
fun String?.isValidImei(): Boolean {
    if (isNullOrEmpty()) return false
    if (TextUtils.isDigitsOnly(this) && (this?.length == IMEI_THRESHOLD_LOWER || this?.length == IMEI_THRESHOLD_HIGHER)) {
        if (this[0] == '0') return false
        var odd = false
        var sum = 0
        for (i in length - 1 downTo 0) {
            var digit = this[i] - '0'
            if (odd) digit *= 2
            sum += digit / 10
            sum += digit % 10
            odd = !odd
        }
        return (sum % 10 == 0)
    }
    return false
}

/**
 * True only for a non-empty string made entirely of ASCII letters and digits, with at least one
 * letter and a length inside the range. With 4..10, "ABC123" passes while "123456" and "AB-12"
 * fail.
 */
fun String?.isAlphanumericInRange(length: IntRange): Boolean {
    return if (isNullOrEmpty()) {
        false
    } else
        Pattern.matches(
            "((?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))",
            this
        ) && length.contains(this.length)
}

/**
 * Only StyleSpan bold and italic carry over. Every other span, including bold-italic, is still
 * appended but with an empty style, so its text is kept without formatting.
 */
internal fun String.htmlToRichText(): AnnotatedString {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    val builder = AnnotatedString.Builder()
    var currentPosition = 0

    // Iterate through all spans and apply formatting
    spanned.getSpans(0, spanned.length, CharacterStyle::class.java).forEach { span ->
        val spanStart = spanned.getSpanStart(span)
        val spanEnd = spanned.getSpanEnd(span)

        // Append plain text up to the current span
        if (currentPosition < spanStart) {
            builder.append(spanned.subSequence(currentPosition, spanStart).toString())
        }

        // Convert the span to a SpanStyle
        val richTextStyle = when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                else -> SpanStyle()
            }

            else -> SpanStyle()
        }

        // Apply formatting and append text
        val appendStart = maxOf(currentPosition, spanStart)
        if (appendStart < spanEnd) {
            builder.withStyle(richTextStyle) {
                // Starting at appendStart means a span overlapping earlier text adds only its
                // remaining part. For "<b>ab</b>cd", "ab" is appended in bold and currentPosition
                // becomes 2.
                append(spanned.subSequence(appendStart, spanEnd).toString())
            }
        }

        // Text already appended by an earlier overlapping or nested span is not copied again.
        currentPosition = maxOf(currentPosition, spanEnd)
    }
    // Appends the plain text after the last span, such as "cd" in the example above.
    if (currentPosition < spanned.length) {
        builder.append(spanned.subSequence(currentPosition, spanned.length).toString())
    }

    return builder.toAnnotatedString()
}
