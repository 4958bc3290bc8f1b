/*
 * Turns JSON request bodies into signature strings and answers a few auth-related questions about
 * requests and responses. ingest walks a parsed JsonElement depth-first and hands each piece of
 * text to an Ingester: primitives as their JSON text, array items in order, and object entries
 * sorted case-insensitively by key, with each key handed out before its value. buildHashable joins
 * those pieces into one string. signInput feeds the same pieces into an HMAC-MD5 keyed with the
 * hash token and returns lowercase hex with a "$2$" prefix. createHashToken adds timestamp, device
 * type and an optional session ID to the body before calling signInput, so the signer and the
 * server must agree on that walk order.
 */
package alrelio.base.sdk.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.Request
import java.math.BigDecimal
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject
import logging.Logger
import com.alrelio.threesixty.webservice.model.AlrelioResponse
const val AUTH_ERROR_CODE = "SFY.AU.4001"
const val AUTH_ERROR_CODE_SESSION = "SFY.AU.4000"
const val DOC_SERVICE_AUTH_SESSION_ERROR_CODE = "SFY.DS.4000"

/**
 * Returns the same text that signInput feeds to its MAC, with no separators. For {"b":1,"a":"x"}
 * the walk yields a, "x", b, 1, so the result is a"x"b1; string values keep their JSON quotes
 * because primitives are written through toString.
 */
fun buildHashable(postBodyString: String): String {
    val gson = Gson()
    val inputJsonObject = gson.fromJson(postBodyString, JsonElement::class.java)
    val hashables = ArrayList<String>()
    ingest(object : Ingester {
        override fun ingest(ingestee: String) {
            hashables.add(ingestee)
        }
    }, inputJsonObject)
    val stringBuilder = StringBuilder()
    stringBuilder.append(hashables.joinToString(separator = ""))
    return stringBuilder.toString()
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, JSONException::class)
fun createHashToken(
    hashToken: String,
    body: String?,
    timestamp: Long,
    sessionId: String?
): String {
    // An empty or null body becomes an empty object. The puts below overwrite any same-named keys
    // already in the body, and a body that is not a JSON object throws JSONException.
    val jsonObject = if (body.isNullOrEmpty()) JSONObject() else JSONObject(body)
    jsonObject.put("timestamp", timestamp)
    jsonObject.put("deviceType", "Android")
    if (!sessionId.isNullOrEmpty()) {
        jsonObject.put("sessionID", sessionId)
    }
    val bodyString = jsonObject.toString()
    return signInput(hashToken, bodyString)
}

@Throws(NoSuchAlgorithmException::class)
fun generateSHA256Hash(dataString: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(dataString.toByteArray())
    // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 result is always
    // 64 characters.
    return hash.fold("") { str, it -> str + "%02x".format(it) }
}

/**
 * Numbers in exponent form are rewritten so the signed text does not depend on notation: 1.5E+3
 * becomes 1500 and 1.50E-3 becomes 0.0015. All other primitives, including quoted strings, pass
 * through unchanged.
 */
fun getPrimitiveNumberString(input: JsonElement): String {
    var string = input.asJsonPrimitive.toString()
    if (isDoubleWithPositiveExponent(string)) {
        string = BigDecimal(string).toPlainString().lowercase(Locale.ROOT)
    } else if (isDoubleWithNegativeExponent(string)) {
        string = BigDecimal(string).stripTrailingZeros().toString().lowercase(Locale.ROOT)
    }
    return string
}

fun ingest(ingester: Ingester, input: JsonElement) {
    // A JSON null matches none of these branches, so for a null value only its key is handed out.
    if (input.isJsonPrimitive) {
        val primitive = input.asJsonPrimitive
        ingester.ingest(getPrimitiveNumberString(primitive))
    } else if (input.isJsonArray) {
        val jsonList = input.asJsonArray
        for (jsonObject in jsonList) {
            ingest(ingester, jsonObject)
        }
    } else if (input.isJsonObject) {
        val jsonObject = input.asJsonObject
        var sortedSet = jsonObject.entrySet()
        // sortedBy is stable, so keys that differ only in case keep their original relative order.
        // toMutableSet keeps the sorted order.
        if (sortedSet.size > 1) {
            // sorting by case-insensitive key
            sortedSet = sortedSet
                .sortedBy { it.key.lowercase(Locale.ROOT) }
                .toMutableSet()
        }
        print("ALL $sortedSet")
        for (entry in sortedSet) {
            val key = entry.key

            val value = entry.value

            // The key is handed out before its value. A nested object or array then recurses, so
            // its contents follow directly after the key.
            ingester.ingest(key)

            ingest(ingester, value)
        }
    }
}

/**
 * Only unsigned numbers written with an upper-case E match these patterns. The positive form also
 * accepts an exponent without a '+'.
 */
fun isDoubleWithNegativeExponent(decimalString: String): Boolean {
    return decimalString.matches("[0-9.]+E-[0-9]+".toRegex())
}

fun isDoubleWithPositiveExponent(decimalString: String): Boolean {
    return decimalString.matches("[0-9.]+E\\+?[0-9]+".toRegex())
}

fun printHexBinary(data: ByteArray): String {
    val HEX_CHARS = "0123456789ABCDEF".toCharArray()
    val result = StringBuilder(data.size * 2)
    data.forEach {
        val i = it.toInt()
        // Masking after the shift keeps negative bytes in range. The byte 0xA3 (-93) gives (-93
        // shr 4) and 15 = 10 and -93 and 15 = 3, which is "A3".
        result.append(HEX_CHARS[i shr 4 and 0x0f])
        result.append(HEX_CHARS[i and 0x0f])
    }
    return result.toString()
}

@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun signInput(hashToken: String, postBodyString: String): String {
    val gson = Gson()
    val inputElement = gson.fromJson(postBodyString, JsonElement::class.java)
    val hmac = Mac.getInstance("HmacMD5")
    hmac.init(SecretKeySpec(hashToken.toByteArray(), "HmacMD5"))
    var appendedSignature = ""
    ingest(object : Ingester {
        override fun ingest(ingestee: String) {
            hmac.update(ingestee.toByteArray())
            // Collects the same text that goes into the MAC, only for the log line below.
            appendedSignature += String(ingestee.toByteArray())
        }
    }, inputElement)
    println("Appended Signature: $appendedSignature")

    val hash = hmac.doFinal()
    var digest = printHexBinary(hash).lowercase(Locale.getDefault())
    // An HMAC-MD5 result is 16 bytes, so the returned string is "$2$" followed by 32 hex digits,
    // 35 characters in all.
    digest = "$2$$digest"
    return digest
}

/**
 * Returns the request body as a JSONObject, or an empty object when the body text is empty. It
 * returns null when the text is not a valid JSON object.
 */
fun addAuthBody(request: Request): JSONObject? {
    val requestBodyString = bodyToString(request.body)
    Logger.info("Request body: $requestBodyString")
    var requestBodyJsonObject: JSONObject?
    try {
        requestBodyJsonObject =
            if (!TextUtils.isEmpty(requestBodyString)) {
                JSONObject(requestBodyString)
            } else {
                JSONObject()
            }
    } catch (e: JSONException) {
        Logger.debug("${e.message}")
        requestBodyJsonObject = null
    }
    return requestBodyJsonObject
}

fun isAuthSessionExpired(response: AlrelioResponse<*>?): Boolean {
    if (response == null) {
        return false
    }
    // A null response counts as not expired. Only the two session codes are checked, and case is
    // ignored when comparing them.
    if (response.getStatusCode().equals(AUTH_ERROR_CODE_SESSION, ignoreCase = true)) {
        return true
    } else if (response.getStatusCode().equals(DOC_SERVICE_AUTH_SESSION_ERROR_CODE, ignoreCase = true)) {
        return true
    }
    return false
}

/** Takes the strings that a JSON walk hands out, one by one. */
interface Ingester {
    /**
     * Called once for each string, in walk order.
     */
    fun ingest(ingestee: String)
}
