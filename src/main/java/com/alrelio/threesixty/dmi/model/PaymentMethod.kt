/*
 * Holds the bank, tenor and monthly EMI amount of a payment and renders whichever are present as
 * bullet lines for display.
 */
package com.alrelio.threesixty.dmi.model

import app.util.AppUtils
data class PaymentMethod(
    val bankName: String?,
    val EMI: Double?,
    val tenor: String?
) {

    fun getText(): String {
        val messageBuilder: StringBuilder = StringBuilder()

        if (this.bankName != null && this.bankName.length > 0)
            messageBuilder.append(String.format("• %s\n", this.bankName))

        if (this.tenor != null && this.tenor.length > 0)
            messageBuilder.append(String.format("• %s EMI\n", this.tenor))

        if (this.EMI != null) messageBuilder.append(
            String.format(
                "• EMI amount %s/month",
                AppUtils.formatAmount(this.EMI, "")
            )
        )

        // Trimming drops the newline left after the last bullet when the EMI line is absent, and
        // gives an empty string when every field is null or empty.
        return messageBuilder.toString().trim()
    }
}
