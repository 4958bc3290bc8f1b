/*
 * Parcelable set of nullable flags describing a device's form factor, each false by default.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceFormFactorCharacteristics(
    var normalDevice: Boolean? = false,
    var foldable: Boolean? = false,
    var flip: Boolean? = false
) : Parcelable
