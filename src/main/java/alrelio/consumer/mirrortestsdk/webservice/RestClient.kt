/*
 * Supplies base URLs for four services; each function returns one fixed address whatever debugMode
 * is, and @Keep stops shrinking from removing them.
 */
package alrelio.consumer.mirrortestsdk.webservice

import androidx.annotation.Keep

@Keep
fun getBaseUrl(debugMode: Boolean): String? {
    return "https://node.service.example/auth/"
}

@Keep
fun getDocServiceBaseUrl(debugMode: Boolean): String? {
    return "https://api.service.example/docService/api/v1/"
}

@Keep
fun getCrackdBaseUrl(debugMode: Boolean): String? {
    return "https://detect.classifier.example/classify_v9/"
}

@Keep
fun getCrackDConfigBaseUrl(debugMode: Boolean): String? {
    return "https://detect.classifier.example/get_config/"
}
