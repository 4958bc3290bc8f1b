/*
 * Parcelable holder for one nullable Data value, null by default.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OriginalModelResponse(
    var data: Data? = null
) : Parcelable
