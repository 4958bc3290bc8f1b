/*
 * Derives a 256-bit AES key from a passphrase and a decoded salt, using a key factory whose
 * algorithm name comes from a string resource, and builds random hexadecimal strings. Failures in
 * algorithm lookup, key spec or salt decoding all surface as IllegalStateException.
 */
package app.util

import android.content.Context
import app.codec.StringDecoder
import com.alrelio.threesixty.R
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

fun deriveAesKey(context: Context, salt: String?, passphrase: String): SecretKey {
    return try {
        val secretKeyFactory =
            SecretKeyFactory.getInstance(context.getString(R.string.security_key_PBKDF))
        val keySpec =
            PBEKeySpec(passphrase.toCharArray(), decodeSaltBytes(salt), 64, 256)
        SecretKeySpec(secretKeyFactory.generateSecret(keySpec).encoded, "AES")
    } catch (e: NoSuchAlgorithmException) {
        throw wrapAsIllegalState(e)
    } catch (e: InvalidKeySpecException) {
        throw wrapAsIllegalState(e)
    }
}

private fun decodeSaltBytes(salt: String?): ByteArray {
    return try {
        StringDecoder.decode(salt ?: "")
    } catch (e: Exception) {
        throw wrapAsIllegalState(e)
    }
}

private fun wrapAsIllegalState(error: Exception): IllegalStateException =
    IllegalStateException(error)

fun randomHexString(numchars: Int): String {
    val r = SecureRandom()
    val sb = StringBuilder()
    while (sb.length < numchars) {
        // toHexString drops leading zeros, so each pass adds 1 to 8 characters; the loop may
        // overshoot, and the final substring trims the excess.
        sb.append(Integer.toHexString(r.nextInt()))
    }
    return sb.substring(0, numchars)
}
