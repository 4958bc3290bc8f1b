package app.util

import androidx.core.util.Pair

/** Receives the range a date-range picker applied: start and end, in UTC millis. */
fun interface OnDateRangeApplyListener {
    fun onDateRangeApply(selection: Pair<Long, Long>)
}
