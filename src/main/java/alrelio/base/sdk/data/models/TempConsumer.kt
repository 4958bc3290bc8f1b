/*
 * Parcelable data class for one temporary consumer record; @Parcelize writes all seven constructor
 * properties, and the ID defaults to 0 while the rest default to null.
 */
package alrelio.base.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TempConsumer(
    var tempConsumerID: Long? = 0,
    var uniqueIdentity: String? = null,
    var deviceToken: String? = null,
    var deviceType: String? = null,
    var firstRegisteredFrom: String? = null,
    var createdDate: String? = null,
    var tempAuth: String? = null
) : Parcelable
