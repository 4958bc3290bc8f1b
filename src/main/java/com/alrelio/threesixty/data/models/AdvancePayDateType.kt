/*
 * Pairs each range label's string resource with a day offset relative to today.
 */
package com.alrelio.threesixty.data.models

import com.alrelio.threesixty.R

enum class AdvancePayDateType(val typeName: Int, val dayDifference: Int){
    TODAY(R.string.string_today, 0),
    /**
     * -7 + 1 evaluates to -6; counting today, that spans seven days.
     */
    LAST_7_DAYS(R.string.string_last_7_days, -7 + 1), LAST_15_DAYS(R.string.string_last_15_days, -15 + 1),
    LAST_30_DAYS(R.string.string_last_30_days, -30 + 1), CUSTOM_DATE(R.string.custom, -90)
}
