/*
 * Defines integer response codes and the "Status" key, plus helpers that read that key from
 * test-result entries. isResultSkipped builds on getOnlyDiagnosisResultStatus, which serializes
 * each value with Gson and parses it back as a JSONObject.
 */
@file:JvmName("ResponseCodeKt")

package alrelio.base.sdk.common.constants

import com.google.gson.Gson
import org.json.JSONObject

internal const val UNAUTHORIZED: Int = 401
internal const val TEST_FAILED: Int = 400
internal const val NETWORK_ERROR: Int = 404
internal const val SUCCESS_CODE: Int = 200
internal const val USER_EXIT_ACTION : Int = 405
internal const val BOOK_A_REPAIR : Int = 2345
internal const val RESULT_STATUS : String = "Status"

/**
 * Collects the "Status" value of every entry whose serialized value mentions "event"
 */
internal fun getOnlyDiagnosisResultStatus(discreteTestResultPairs: HashMap<String, Any>?) : HashMap<String,Any>{
    val map  = HashMap<String,Any>()
    discreteTestResultPairs?.forEach { (key, value) ->
        val json = Gson().toJson(value?.toString())
        // The check runs on the JSON-quoted toString text, so "event" can match anywhere in it, in
        // keys or in values.
        val event = json.contains("event",ignoreCase = true)
        if(event){
            val reading = Gson().toJson(value)
            // JSONObject throws if the value does not serialize to a JSON object, for example when
            // the value is a bare string.
            val readingAsJsonObject = JSONObject(reading)
            val status  = readingAsJsonObject.has(RESULT_STATUS)
            if(status){
                map[key] = readingAsJsonObject.get(RESULT_STATUS)
            }
        }
    }
    return map
}

/**
 * Returns true when any collected status is not 1
 */
internal fun isResultSkipped(discreteTestResultPairs: HashMap<String, Any>?) : Boolean{
    val map = getOnlyDiagnosisResultStatus(discreteTestResultPairs)
    // Null input produces an empty map, so it reports not skipped.
    if(map.isEmpty()){
        return false
    }else{
        // A status of 1 parses back as Integer 1 and compares equal, but 1.0 parses as a Double
        // and counts as skipped.
        map.values.forEach{ status-> if(status != 1){return true} }
        return false
    }
}
