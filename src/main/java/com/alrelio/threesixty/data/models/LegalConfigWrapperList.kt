package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName as c_2
import java.util.ArrayList

/**
 * A null list means the LegalConfigs key was absent, distinct from an empty list.
 */
data class LegalConfigWrapperList(
        @c_2("LegalConfigs") val legalConfigs: ArrayList<LegalConfigWrapper>?)
