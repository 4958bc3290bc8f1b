/*
 * Parcelable configuration whose defaults are unique-ID scanning on, the DEFAULT flow and the
 * REGULAR form factor.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TDDConfigParam(
    val shouldScanUniqueID : Boolean? = true,
    val flow: TDDConfigFlow? = TDDConfigFlow.DEFAULT,
    var deviceFormFactor: DeviceFormFactor? = DeviceFormFactor.REGULAR
): Parcelable
