/*
 * Holds the list of inspection questions that Gson reads from the inspectionQuestionAnswer key.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class InspectionQuestionAnswerList(
    @SerializedName("inspectionQuestionAnswer")
    val inspectionQuestionAnswer: List<TradeInInspectionQuestions>
)
