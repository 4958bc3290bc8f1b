/*
 * Builds flow-dependent screen text and document-service entity identifiers. buildEntityMap picks
 * the entity; withEntityDefaults uses it to create or complete a DocServiceParam before upload.
 */
package velsaren.presentation

import android.content.Context
import resources.StringRes
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.models.AddDeviceDiagnosisFlow
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam
import strings.AppStrings

/**
 * Any flow other than service-only capture, including null parameters, gets the default title.
 */
fun getFlowTitle(context: Context, parameters: VelsaRenParameters?): String {
    return if (parameters?.addDeviceDiagnosisFlow == AddDeviceDiagnosisFlow.SERVICE_ONLY_CAPTURE_IMAGE) {
        context.getString(AppStrings.serviceOnlyCaptureTitle)
    } else {
        context.getString(StringRes.defaultFlowTitle)
    }

}

fun getFlowMessage(context: Context, parameters: VelsaRenParameters?): String {
    return if (parameters?.addDeviceDiagnosisFlow == AddDeviceDiagnosisFlow.SERVICE_ONLY_CAPTURE_IMAGE) {
        context.getString(StringRes.serviceOnlyCaptureMessage)
    } else {
        context.getString(StringRes.defaultFlowMessage)
    }

}

// Uses the product unique ID as the entity when one is stored, else the session reference
fun buildEntityMap(referenceId:String,pref: AlrelioPref?):LinkedHashMap<String,String>{
    val map = linkedMapOf<String, String>()
    // A null pref or an empty stored ID selects the sessionID branch. Otherwise pref is smart-cast
    // to non-null, and the ID is read a second time on the next line.
    if (!pref?.getProductUniqueID("").isNullOrEmpty()){
        map["entity-type"] = "ProductUniqueID"
        map["entity-id"] = pref.getProductUniqueID("")

    }else{
        map["entity-type"] = "sessionID"
        map["entity-id"] = referenceId

    }
    return map
}

internal fun DocServiceParam?.withEntityDefaults(
    referenceID: String, pref: AlrelioPref?
):DocServiceParam {
    val param =if (this==null){
        // Without a param, a new one is built with fixed client and document types, the stored
        // REST client name or "DeviceImages", and the entity chosen by buildEntityMap.
        DocServiceParam(
            clientType = "Diagnosis",
            clientName = pref?.restClientAppName?:"DeviceImages",
            docType = "TDDImages",
            entityType = buildEntityMap(referenceID,pref).getOrDefault("entity-type",""),
            entityID = buildEntityMap(referenceID,pref).getOrDefault("entity-id","")
        )
    }else{
        this
    }

    with(param){
        // An existing param with an empty entityID gets both entity fields overwritten, even if it
        // already set entityType. The caller's own object is changed in place.
        if (entityID.isNullOrEmpty()){
            val entityData = buildEntityMap(referenceID,pref)
            val entityID = entityData.getOrDefault("entity-id","")
            val entityType = entityData.getOrDefault("entity-type","")
            this.entityID =entityID
            this.entityType= entityType
        }
    }

    return param
}
