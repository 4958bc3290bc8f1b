/*
 * Gson model that pairs pagination and a free-form filter map with optional user and service
 * location IDs.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Gson writes each qFilter value according to its runtime type, because the map's values are typed
 * Any.
 */
data class FilterRequest(
	@SerializedName("pagination") var pagination: Pagination,
	@SerializedName("qFilter") var qFilter: HashMap<String, Any>,
	@SerializedName("UserID") var userID: Long?,
	@SerializedName("PartnerServiceLocationID") var partnerServiceLocationID: Int?
)
