/*
 * Gson model of one payment method and the input fields it needs; toString returns the display
 * text, or an empty string when that text is null.
 */
package payment.collect

import com.google.gson.annotations.SerializedName

data class PaymentMode(
  @field:SerializedName("PaymentModeID")
  val paymentModeId: Int?,
  @field:SerializedName("PaymentMode")
  val paymentMode: String?,
  @field:SerializedName("DisplayText")
  val displayText: String?,
  @field:SerializedName("IsBankRequired")
  val isBankRequired: Int?,
  @field:SerializedName("Params")
  val params: List<ViewParam>?
){

  override fun toString(): String {
    return this.displayText ?: ""
  }

  /**
   * Exact, case-sensitive match; a null paymentMode gives false.
   */
  fun isCash(): Boolean {
    return this.paymentMode == "CASH"
  }

}
