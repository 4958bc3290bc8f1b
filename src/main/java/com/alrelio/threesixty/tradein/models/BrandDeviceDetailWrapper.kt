package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * brands is nullable, so callers must handle null as well as an empty list.
 */
data class BrandDeviceDetailWrapper(
	@field:c_2("brands")
	val brands: List<BrandDeviceDetail>?
)
