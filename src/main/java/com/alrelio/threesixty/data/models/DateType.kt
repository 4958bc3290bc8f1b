/*
 * Preset date ranges, each pairing a string resource ID for its label with a day offset from
 * today.
 */
package com.alrelio.threesixty.data.models

import com.alrelio.threesixty.R

enum class DateType(val typeName: Int, val dayDifference: Int) {
    TODAY(R.string.today, 0),
    LAST_7_DAYS(R.string.dates_7_days_ago, -6),
    LAST_15_DAYS(R.string.dates_15_days_ago, -14),
    LAST_30_DAYS(R.string.dates_30_days_ago, -29),
    CUSTOM_DATE(R.string.custom_date, -30);
}
