/*
 * Enumerates three user flows; declaration order sets each constant's ordinal.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class UserFlow {

    SCREEN_DIAGNOSIS,
    BACK_PANEL,
    TWO_DEVICE_DIAGNOSIS;
}
