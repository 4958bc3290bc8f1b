/*
 * Maps the JSON "fmip" key so Gson parses FMIP nested inside an outer object.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class FMIPWrapper(
    @SerializedName("fmip")
    val fmip:FMIP?
)
