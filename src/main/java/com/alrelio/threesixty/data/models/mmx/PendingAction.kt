package com.alrelio.threesixty.data.models.mmx

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One pending MMX action of the home screen: its group, code and status, and how many jobs wait.
 */
@Parcelize
data class PendingAction(
    var groupName: String?,
    var actionCode: String?,
    var actionStatus: String?,
    var jobCount: Int?
) : Parcelable
