package alrelio.consumer.mirrortestsdk.data.models

/**
 * The SDK backend's device token, which the analytics calls carry once it is stored.
 */
data class DeviceToken(
    var deviceToken: String? = null
)
