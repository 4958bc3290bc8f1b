/*
 * Gson model holding a list of Content entries beside two integer ID lists; each may be null when
 * its key is missing.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName

data class SerialImeiHelpContent(
    @SerializedName("ProductSubcategoryIDs")
    val productSubcategoryIDs: List<Int>?,
    @SerializedName("Content")
    val content: List<Content>?,
    @SerializedName("ProductIDs")
    var productIDs: List<Int>?
)
