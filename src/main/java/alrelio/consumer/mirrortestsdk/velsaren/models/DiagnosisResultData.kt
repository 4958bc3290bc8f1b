/*
 * Parcelable record of a diagnosis result with every field nullable. A secondary constructor
 * builds a placeholder from only a UUID.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiagnosisResultData(
    var Status: String?,
    var MirrorTestReferenceID: String?,
    var DiagnosisUUID: String?,
    var LastDateOfActivation: String?,
    var SoldPlanUnderReview: Boolean?,
    var NoOfAttemptsRemaining: Int?,
    var IssuePlan: Boolean?
) : Parcelable {
    /**
     * Status and reference ID stay null, the review flag is true, the attempts count is 0 and the
     * issue flag is false.
     */
    constructor(diagnosisUUID: String)
            : this(null, null, diagnosisUUID, "", true, 0, false)
}
