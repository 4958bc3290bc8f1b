package com.alrelio.threesixty.data.models

import json.JsonName

data class DiscountableChargeList(
    @JsonName("charges")
    val charges: List<Charge>?
)
