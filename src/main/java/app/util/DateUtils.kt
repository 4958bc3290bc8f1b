/*
 * Formats and parses date and time strings with SimpleDateFormat; most methods build new
 * formatters on each call rather than keeping any. Input containing "Z" has every "Z" replaced by
 * "+00:00" and is parsed in GMT, while other input is parsed in the device zone. Output formatters
 * use the device zone. Locales mostly come from getLocale, which maps Arabic to English.
 * Unreadable input yields "", "-", "0 min" or the current Date instead of a thrown ParseException.
 * The lower block offers the same operations under more names, mostly by delegating, plus one
 * overload that detects the input pattern itself.
 */
package app.util

import android.content.Context
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Returns the locale to use for date/time formatting.
     * Arabic falls back to English.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        // Read from a string resource, so the language follows the app's resolved resources rather
        // than a parameter. Only "ar", in any letter case, is remapped.
        val language = context.getString(R.string.text_current_language)
        val safeLanguage = if (language.equals("ar", ignoreCase = true)) "en" else language
        return Locale(safeLanguage)
    }

    fun getTodayDate(): String {
        // Uses a fixed English locale and does not follow getLocale. The pattern gives
        // year-month-day in the device zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        return formatter.format(Date())
    }

    fun formatNow(format: String?): String {
        // Formats the current time with the caller's pattern, English names and the device zone.
        val formatter = SimpleDateFormat(format, Locale.ENGLISH)
        return formatter.format(Date())
    }

    fun getFutureDate(daysAfter: Int, format: String?, context: Context?): String {
        val calendar = Calendar.getInstance()
        // Calendar.add carries across month and year ends, and a negative daysAfter gives a past
        // date. Without a context, names are English.
        calendar.add(Calendar.DAY_OF_YEAR, daysAfter)
        val formatter = SimpleDateFormat(format, context?.let { getLocale(it) } ?: Locale.ENGLISH)
        return formatter.format(calendar.getTimeInMillis())
    }

    fun getCurrentTime(): String {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        return formatter.format(Date())
    }
    fun getEpochDate(context: Context): String {
        val c = Calendar.getInstance()
        // Only day, month and year are reset, so the result keeps the current time of day and the
        // device offset. Called at 14:05:09.123 in a +05:30 zone, it ends in "T14:05:09.123+0530".
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.set(Calendar.MONTH, 0)
        c[Calendar.YEAR] = 1970
        return formatCalendar(c, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context)
    }

    /**
     * @param dateTime dateString
     * @param from     "1905-02-26 00:00:00"
     * @param to       "yyyy-MM-dd"
     * @return "1905-02-26"
     */
    fun convertTimezoneDate(
        dateTime: String?, from: String?, to: String?,
        context: Context?
    ): String {
        // A null context also returns "", even for a readable date, because both formatters take
        // their locale from getLocale.
        if (dateTime == null) {
            return ""
        }

        if (context != null) {
            val sdf = SimpleDateFormat(from, getLocale(context))
            val outputFormat = SimpleDateFormat(to, getLocale(context))
            try {
                var givenDateString = dateTime
                // Any "Z" marks UTC: each one is replaced and the parser switches to GMT.
                // Otherwise the text is read as device-local time.
                if (dateTime.contains("Z")) {
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    givenDateString = dateTime.replace("Z", "+00:00")
                } else {
                    sdf.timeZone = TimeZone.getDefault()
                }
                // Output is rendered in the device zone, so UTC input shifts by the local offset;
                // 10:00 GMT shows as 15:30 on a +05:30 device.
                outputFormat.timeZone = TimeZone.getDefault()
                val gotDt = sdf.parse(givenDateString)
                // parse reads from the start and may ignore trailing text. A null result or a
                // ParseException falls through to "".
                gotDt?.let { return outputFormat.format(it) }
            } catch (ignored: ParseException) {
            }
        }
        return ""
    }

    @JvmStatic
    fun formatCalendar(c: Calendar?, format: String?, context: Context): String {
        // A null calendar or format gives "". The calendar's own zone is not applied; its instant
        // is formatted in the device zone.
        if (c != null && format != null) {
            val sdf = SimpleDateFormat(format, getLocale(context))
            return sdf.format(c.time)
        }
        return ""
    }

    fun convertGmtDate(
        dateTime: String?, from: String?, to: String?,
        context: Context
    ): String {
        // Unlike convertTimezoneDate, input is always read as GMT and no "Z" is rewritten. Read
        // with pattern "HH:mm" on a +05:30 device, "10:00" becomes "15:30".
        if (dateTime != null) {
            val sdf = SimpleDateFormat(from, getLocale(context))
            val outputFormat = SimpleDateFormat(to, getLocale(context))

            try {
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                outputFormat.timeZone = TimeZone.getDefault()
                val gotDt = sdf.parse(dateTime)
                gotDt?.let { return outputFormat.format(it) }
            } catch (ignored: ParseException) {
            }
        }
        return ""
    }

    /**
     * Expects three fractional digits and a numeric offset. Null or empty input returns "" before
     * anything is parsed.
     */
    fun formatIsoDate(datetime: String?, format: String?, context: Context): String {
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale(context))
        val output = SimpleDateFormat(format, getLocale(context))

        return if (datetime != null && datetime.isNotEmpty()) {
            var jsonDate = datetime
            if (jsonDate.contains("Z")) {
                jsonDate = datetime.replace("Z", "+00:00")
                input.timeZone = TimeZone.getTimeZone("GMT")
            } else {
                input.timeZone = TimeZone.getDefault()
            }
            output.timeZone = TimeZone.getDefault()

            try {
                val gotDt = input.parse(jsonDate)
                gotDt?.let { return output.format(it) }
            } catch (ignored: ParseException) {

            }
            ""
        } else ""
    }


    fun getTimezoneOffset(context: Context): String {
        // The GMT calendar only supplies the current instant. The formatter keeps the device zone,
        // so a +05:30 device yields "+0530".
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val simpleDateFormat = SimpleDateFormat("Z", getLocale(context))
        return simpleDateFormat.format(calendar.time)
    }

    //1971-07-13T17:32:41.770094
    fun getTimeElapsed(startDateTime: String, context: Context): String {
        // Uses the same "Z" handling as formatIsoDate before measuring from the parsed instant to
        // now.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale(context))
        if (startDateTime.length > 0) {
            var gotDt: Date?
            var diff: Long = 0
            try {
                var jsonDate = startDateTime
                if (jsonDate.contains("Z")) {
                    jsonDate = startDateTime.replace("Z", "+00:00")
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                } else {
                    sdf.timeZone = TimeZone.getDefault()
                }
                gotDt = sdf.parse(jsonDate)
                val currentTime = Calendar.getInstance(TimeZone.getDefault())

                if (gotDt != null) {
                    diff = currentTime.time.time - gotDt.time
                } else {
                    diff = currentTime.time.time
                }
                // convert in MINUTES
                val minutes = (diff / 60000 % 60).toInt()
                // convert in HRS

                val hours = (diff / (60 * 60000)).toInt()
                // Minutes are the remainder within the hour and hours are the total. For a diff of
                // 5,400,000 ms, minutes = 5,400,000 / 60000 % 60 = 30 and hours = 1, so both
                // plural strings are joined with a space.
                if (hours > 0) {
                    val hourStr = context.resources.getQuantityString(
                        R.plurals.hours,
                        hours, hours
                    )
                    val minStr = context.resources.getQuantityString(
                        R.plurals.minutes,
                        minutes, minutes
                    )
                    return String.format("%s %s", hourStr, minStr)
                } else if (minutes > 0) {
                    return context.resources.getQuantityString(
                        R.plurals.minutes,
                        minutes, minutes
                    )
                }
            } catch (ignored: ParseException) {
            }
            // A parse failure, a start under a minute ago, or a start in the future (negative diff
            // makes both counts non-positive) all end as "0 min".
            return "0 min"
        }
        return "0 min"
    }

    /**
     * Both strings must match "yyyy-MM-dd HH:mm:ss" in the device locale and zone. A null argument
     * becomes the text "null", which fails to parse and yields "-".
     */
    fun getDaysRemaining(createdDate: String?, closedDate: String?, context: Context): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        try {
            val closedDt = sdf.parse(closedDate.toString())
            val createdDt = sdf.parse(createdDate.toString())

            // Calculate difference in milliseconds
            val diffInMillis = if (closedDt != null && createdDate != null) {
                closedDt.time - createdDt.time
            } else 0

            // Check if closed date is after created date
            if (diffInMillis > 0) {
                // Convert milliseconds to days
                val days = diffInMillis / (1000 * 60 * 60 * 24)

                // Days are truncated: a 36-hour span gives "1D", while any positive span under 24
                // hours gives the text_today string. Zero or negative spans fall through to "-".
                return if (days > 0) {
                    String.format("%sD", days)
                } else {
                    context.getString(R.string.text_today)
                }
            }
        } catch (ignored: ParseException) {
        }

        return "-"
    }

    /**
     * Only checks that parse throws no ParseException. Since parse may stop before the end, a
     * string with extra trailing text can still pass.
     */
    fun isValidDate(checkDate: String?, dateFormat: SimpleDateFormat): Boolean {
        try {
            dateFormat.parse(checkDate.toString())
            return true
        } catch (ignored: ParseException) {

        }
        return false
    }

    fun parseIsoDate(dateStr: String, context: Context): Date {
        var givenDateString = dateStr
        if(dateStr.contains("Z")) {
            givenDateString = dateStr.replace("Z", "+00:00")
        }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", getLocale(context))
        format.timeZone = if(dateStr.contains("Z")) TimeZone.getTimeZone("GMT") else TimeZone.getDefault()
        return try {
            // A parse failure is logged and replaced by the current time. A null parse result also
            // becomes the current time.
            format.parse(givenDateString) ?: Date()
        } catch (e: ParseException) {
            Logger.d(e.message.toString()); Date()
        }
    }

    @JvmStatic
    fun parseDate(dateStr: String?, dateFormat: String?, context: Context): Date {
        val format = SimpleDateFormat(dateFormat, getLocale(context))
        var parsed: Date? = null
        try {
            var givenDateString = dateStr
            // Uses the same "Z" rule as the other ISO readers. Without it, the device zone
            // applies.
            if (dateStr != null && dateStr.contains("Z")) {
                givenDateString = dateStr.replace("Z", "+00:00")
                format.timeZone = TimeZone.getTimeZone("GMT")
            } else {
                format.timeZone = TimeZone.getDefault()
            }
            // A null dateStr skips parsing and returns the current time, as a failed parse does.
            // givenDateString is non-null here because it is only null when dateStr is.
            parsed = dateStr?.let {
                format.parse(givenDateString!!)
            }
        } catch (ignored: ParseException) {
        }
        return parsed ?: Date()
    }

    // ---- the forms callers use ----

    /** Rewrites a date from one pattern to another; an ISO "Z" is read as GMT. "" when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?, fromFormat: String?, toFormat: String?, context: Context?): String =
        convertTimezoneDate(date, fromFormat, toFormat, context)

    /** Rewrites a date given as ISO, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or "dd-MM-yyyy" into [toFormat]. */
    @JvmStatic
    fun formatDate(date: String?, toFormat: String?, context: Context?): String {
        // Patterns are tried in order with lenient parsing off. The first one that reads the
        // string, after each "Z" is turned into "+00:00", wins, and the original string is passed
        // to convertTimezoneDate with that pattern. Because parse may ignore trailing text, the
        // order decides between a full pattern and a shorter prefix. With a null context, the
        // final conversion returns "".
        if (date.isNullOrEmpty()) return ""
        for (from in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy")) {
            // Detection uses English regardless of getLocale. The actual conversion then uses
            // getLocale.
            val parser = SimpleDateFormat(from, Locale.ENGLISH).apply { isLenient = false }
            if (isValidDate(date.replace("Z", "+00:00"), parser)) return formatDate(date, from, toFormat, context)
        }
        return ""
    }

    /** Today moved by [days], in [format]. */
    @JvmStatic
    fun formatDate(days: Int, format: String?, context: Context?): String = getFutureDate(days, format, context)

    @JvmStatic
    fun formatDate(calendar: Calendar?, format: String?, context: Context): String = formatCalendar(calendar, format, context)

    @JvmStatic
    fun convertDate(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun convertDateFormat(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun changeDateFormat(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun convertFormat(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun format(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun formatDateTime(date: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(date, fromFormat, toFormat, context)

    @JvmStatic
    fun convertTime(time: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(time, fromFormat, toFormat, context)

    @JvmStatic
    fun formatTime(time: String?, fromFormat: String?, toFormat: String?, context: Context?) = formatDate(time, fromFormat, toFormat, context)

    @JvmStatic
    fun formatIsoDateTime(date: String?, format: String?, context: Context) = formatIsoDate(date, format, context)

    @JvmStatic
    fun getCurrentDate(format: String?) = formatNow(format)

    @JvmStatic
    fun currentDate() = getTodayDate()

    @JvmStatic
    fun currentTime() = getCurrentTime()

    @JvmStatic
    fun getDateWithOffset(days: Int, format: String?, context: Context?) = getFutureDate(days, format, context)

    @JvmStatic
    fun getDateString(days: Int, format: String?, context: Context?) = getFutureDate(days, format, context)

    @JvmStatic
    fun isDateInFormat(date: String?, dateFormat: SimpleDateFormat) = isValidDate(date, dateFormat)

    /** Days left from [from] to [to], both "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun getTimeDifference(from: String?, to: String?, context: Context) = getDaysRemaining(from, to, context)

}
