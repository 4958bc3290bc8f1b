/*
 * Holds mutable text and optional Runnable callbacks for one timeline group, plus an integer
 * status that defaults to 0; unlike the SKU models, it is not Parcelable.
 */
package com.alrelio.threesixty.dmi.model

data class TimelineDetail(
    var groupName: String,
    var groupDescription: String,
    var groupActionText: String?,
    var groupAction: Runnable?,
    var groupButtonText: String?,
    var groupButtonAction: Runnable?,
    var status : Int = 0
) {
    /**
     * Runnable fields print through their own toString, not their behaviour.
     */
    override fun toString(): String {
        return "TimelineDetail(groupName=$groupName, groupDescription=$groupDescription, groupActionText=$groupActionText, groupAction=$groupAction, groupButtonText=$groupButtonText, groupButtonAction=$groupButtonAction, status=$status)"
    }
}
