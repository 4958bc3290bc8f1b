/*
 * Lists four flow kinds as plain constants with no data or behaviour.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class AddDeviceDiagnosisFlow {
    DIAGNOSTICS,
    PLAN_ACTIVATION,
    SERVICE_ONLY_CAPTURE_IMAGE,
    ASSET_BASED
}
