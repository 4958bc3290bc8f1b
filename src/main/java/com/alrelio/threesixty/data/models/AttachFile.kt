package com.alrelio.threesixty.data.models

import config.BuildFlags

/**
 * Copies the five document fields into the SDK's own DocServiceParam type; any field added to
 * either class is not carried over unless set here.
 */
fun createDocServiceParamObject(docServiceParam: DocServiceParam):
    alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam {
    val param = alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam()
    param.docType = docServiceParam.docType
    param.clientName = docServiceParam.clientName
    param.entityID = docServiceParam.entityID
    param.entityType = docServiceParam.entityType
    param.clientType = docServiceParam.clientType
    return param
}

/**
 * Chosen from BuildFlags.isMStore on every read, so the prefix is "MST-" for that build and "MSV-"
 * otherwise.
 */
val clientRefIdPrefix: String
    get() = if (BuildFlags.isMStore) "MST-" else "MSV-"

val docServiceModule: String
    get() = if (BuildFlags.isMStore) "mStoreAndroid" else "360Android"

fun isValidHttpUrl(url: String?): Boolean {
    return url?.startsWith("http://") == true || url?.startsWith("https://") == true
}
