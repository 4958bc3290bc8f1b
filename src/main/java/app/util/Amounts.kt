package app.util

/** The amount with two decimals, as price lists show it. */
fun Any?.formatAmount(): String = AppUtils.formatAmount(this)

/** The amount with the currency's symbol (the default symbol for an empty code). */
fun formatAmount(amount: Any?, currencyCode: String?): String = AppUtils.formatPrice(amount, currencyCode)
