package app.constants

/**
 * What the customer search screen looks up, given as the query length it takes: the screen
 * searches at 10 (a mobile number) or 15 characters, and lets letters in above a mobile number.
 */
object CustomerSearchMode {
    /** A GSX display order id: 15 characters, letters and digits. */
    const val GSX_DISPLAY_ORDER = 15
}
