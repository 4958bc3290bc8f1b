/*
 * Holds the wrapper entries under the "LegalConfigs" JSON key; null if absent.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class LegalConfigWrapperList(
        @SerializedName("LegalConfigs") val legalConfigs: ArrayList<LegalConfigWrapper>?)
