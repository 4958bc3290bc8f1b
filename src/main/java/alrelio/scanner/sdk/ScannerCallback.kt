/*
 * Receives a scan's outcome, either the found identifiers or a failure code, plus analytics
 * events.
 */
package alrelio.scanner.sdk

import alrelio.scanner.sdk.model.DeviceUniqueIdentifier

interface ScannerCallback {

    fun sendAnalyticsEvent(eventName: String, parameters: HashMap<String, Any>)

    fun onFailed(failureCode: Int)

    fun onRetrievalOfUniqueIds(uniqueIds: Set<DeviceUniqueIdentifier>)


}
