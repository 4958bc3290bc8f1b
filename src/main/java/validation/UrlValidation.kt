package validation

import android.util.Patterns

/** True for a web address, such as "https://host/file.pdf". */
fun String.isValidUrl(): Boolean = Patterns.WEB_URL.matcher(this).matches()
