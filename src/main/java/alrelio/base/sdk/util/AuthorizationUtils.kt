package alrelio.base.sdk.util

import java.security.SecureRandom

/**
 * Random values for request references.
 */
object AuthorizationUtils {

    /** A random string of the given number of lowercase hex digits. */
    @JvmStatic
    fun getRandomHexString(length: Int): String {
        val random = SecureRandom()
        return (1..length).joinToString("") { Integer.toHexString(random.nextInt(16)) }
    }
}
