/*
 * Holds session data for Gson; only sessionID has an explicit JSON name, and the other fields map
 * by property name.
 */
package alrelio.base.sdk.data.models

import com.google.gson.annotations.SerializedName

data class Session(@SerializedName("sessionID")
                   var sessionID: String? = "",var deviceToken: String? = null,
                   var partnerName: String? = "")
