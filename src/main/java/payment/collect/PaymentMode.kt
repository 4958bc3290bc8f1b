package payment.collect

import com.google.gson.annotations.SerializedName as c_2

data class PaymentMode(
  @field:c_2("PaymentModeID")
  val paymentModeId: Int?,
  @field:c_2("PaymentMode")
  val paymentMode: String?,
  @field:c_2("DisplayText")
  val displayText: String?,
  @field:c_2("IsBankRequired")
  val isBankRequired: Int?,
  @field:c_2("Params")
  val params: List<ViewParam>?
){

  /**
   * Returns the display text so a list adapter can show it directly; a null label becomes an empty
   * string.
   */
  override fun toString(): String {
    return this.displayText ?: ""
  }

  /**
   * The comparison is exact and case-sensitive; a null mode is never cash.
   */
  fun isCash(): Boolean {
    return this.paymentMode == "CASH"
  }

}
