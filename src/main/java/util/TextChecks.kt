package util

/** True for null text or text of whitespace only. */
fun String?.isEmptyText(): Boolean = isNullOrBlank()
