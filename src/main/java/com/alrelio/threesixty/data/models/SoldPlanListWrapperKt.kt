/*
 * Lists every StatusTextObject.Status constant, ordered by ascending priorityId.
 */
@file:JvmName("SoldPlanListWrapperKt")

package com.alrelio.threesixty.data.models

fun getStatusList(): List<StatusTextObject.Status> {
    return enumValues<StatusTextObject.Status>().toList()
        .sortedBy { it.priorityId }
}
