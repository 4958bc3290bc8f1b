/*
 * Parcelable key/value pair of nullable strings with no defaults, so callers must pass both.
 */
package alrelio.base.sdk.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UniqueIdentifier(var uniqueKey : String? , var uniqueValue : String? ) : Parcelable
