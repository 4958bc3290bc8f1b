/*
 * Extends BaseView with callbacks for readiness, expired authentication, the upload result and
 * session creation, plus getters that supply configuration and parameters, all of which may return
 * null.
 */
package app.quadarex.ui

import alrelio.base.sdk.base.contract.BaseView
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig

interface QuadaRexView : BaseView {
    fun onReady()
    fun onAuthExpired()
    fun getQuadaRexConfig(): QuadaRexConfig?
    fun getVelsaRenParameters(): VelsaRenParameters?
    fun onUploadSuccess(authToken: String?, details: DocumentDetails?)
    fun onUploadFailed()
    fun onSessionCreated(sessionID: String?)
}
