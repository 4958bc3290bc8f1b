/*
 * Three device shapes whose toString returns the lowercase type, e.g. FOLD gives fold.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

enum class DeviceFormFactor(val type: String) {
    REGULAR("regular"),
    FOLD("fold"),
    FLIP("flip");

    override fun toString(): String {
        return type
    }
}
