package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wrapper for the inspectionQuestionAnswer key only; it is not Parcelable.
 */
data class InspectionQuestionAnswerList(
    @c_2("inspectionQuestionAnswer")
    val inspectionQuestionAnswer: List<TradeInInspectionQuestions>
)
