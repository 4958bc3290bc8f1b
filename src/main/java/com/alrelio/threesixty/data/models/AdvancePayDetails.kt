/*
 * Bundles PAN and wallet details with start and end date strings for parceling; the dates default
 * to empty strings rather than null.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvancePayDetails(var panDetails : PanDetails? = null,
                             var walletDetails : WalletDetails? = null,
                             var startDate: String? = "",
                             var endDate : String? = ""): Parcelable
