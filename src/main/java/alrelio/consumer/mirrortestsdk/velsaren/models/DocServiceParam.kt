/*
 * Parcelable bundle of nullable document service parameters, all null by default, so callers set
 * only what they need.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocServiceParam(
    var docType: String? = null,
    var clientName: String? = null,
    var clientType: String? = null,
    var entityType: String? = null,
    var entityID: String? = null
) : Parcelable
