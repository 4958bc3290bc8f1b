/*
 * Picks a DeviceFormFactor from the flags in priority order, and Java callers see it on the class
 * DeviceFormFactorCharacteristicsKt.
 */
@file:JvmName("DeviceFormFactorCharacteristicsKt")

package alrelio.consumer.mirrortestsdk.velsaren.models

fun getFormFactor(formFactorCharacteristics: DeviceFormFactorCharacteristics?) : DeviceFormFactor? {
    return when {
        // Flip beats foldable, which beats normal: flip=true with foldable=true gives FLIP, and
        // null input or all flags false gives null.
        formFactorCharacteristics?.flip == true -> DeviceFormFactor.FLIP
        formFactorCharacteristics?.foldable == true -> DeviceFormFactor.FOLD
        formFactorCharacteristics?.normalDevice == true -> DeviceFormFactor.REGULAR
        else -> null
    }
}
