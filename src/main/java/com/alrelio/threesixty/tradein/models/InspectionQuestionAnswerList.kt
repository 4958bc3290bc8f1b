package com.alrelio.threesixty.tradein.models

import H7.c_2

/**
 * Wrapper for the inspectionQuestionAnswer key only; it is not Parcelable.
 */
data class InspectionQuestionAnswerList(
    @c_2("inspectionQuestionAnswer")
    val inspectionQuestionAnswer: List<TradeInInspectionQuestions>
)
