/*
 * Parcelable issue record whose Gson serialized names match the property names exactly, so JSON
 * keys map one to one.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * issueTypeId defaults to -1, not null, when the constructor omits it.
 */
@Parcelize
data class ScreenDIssue(
    @SerializedName("issueTypeId")
    val issueTypeId: Int? = -1,
    @SerializedName("issueHeader")
    val issueHeader: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("instructionsList")
    val instructionsList: List<String>? = null
) : Parcelable
