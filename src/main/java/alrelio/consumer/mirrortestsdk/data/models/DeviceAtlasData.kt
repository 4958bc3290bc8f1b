package alrelio.consumer.mirrortestsdk.data.models

/**
 * What the backend recognised from the device details it was fed: the ids it matched.
 */
data class DeviceAtlasData(
    var ids: Ids? = null
) {
    data class Ids(
        var model: String? = null
    )
}
