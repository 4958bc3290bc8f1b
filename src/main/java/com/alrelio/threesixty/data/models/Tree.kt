/*
 * Gson-mapped, Parcelable model pairing a tree id with its question list; both fields default to
 * null.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tree(
    @SerializedName("treeId") val treeId: String? = null,
    @SerializedName("questions") val questions: List<Question?>? = null
) : Parcelable
