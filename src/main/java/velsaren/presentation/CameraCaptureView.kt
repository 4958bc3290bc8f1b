/*
 * Contract the camera capture screen fulfils: it supplies capture settings, the image count and
 * document-service parameters, and receives session, all-uploaded and upload-failure callbacks.
 */
package velsaren.presentation

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.CameraCaptureParameter
import alrelio.consumer.mirrortestsdk.velsaren.models.DocServiceParam

interface CameraCaptureView :BaseView{
    val captureParameter: CameraCaptureParameter?
    val requiredImageCount: Int
    val docServiceParam: DocServiceParam?
    fun onSessionCreated(sessionID:String)
    fun onAllDocumentsUploaded()
    fun onUploadFailure()

}
