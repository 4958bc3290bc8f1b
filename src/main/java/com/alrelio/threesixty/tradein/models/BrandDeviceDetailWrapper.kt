/*
 * Holds the brands list Gson parses from a JSON "brands" array. It is null when the array is
 * absent.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName

data class BrandDeviceDetailWrapper(
	@field:SerializedName("brands")
	val brands: List<BrandDeviceDetail>?
)
