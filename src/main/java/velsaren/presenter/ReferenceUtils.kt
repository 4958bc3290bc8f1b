/*
 * Builds ordered entity parameters. It prefers the stored product unique ID and falls back to the
 * given session reference when the preference is missing or its ID is empty.
 */
package velsaren.presenter

import alrelio.base.sdk.data.AlrelioPref

// Append a reference type including one of productUniqueID or sessionID
fun buildEntityParams(referenceId: String, pref: AlrelioPref?): LinkedHashMap<String, String> {
    return LinkedHashMap<String, String>().apply {
        if (pref?.getProductUniqueID("")?.isNotEmpty() == true) {
            put("entity-type", "ProductUniqueID")
            put("entity-id", pref.getProductUniqueID(""))
        } else {
            put("entity-type", "sessionID")
            put("entity-id", referenceId)
        }
    }
}
