/*
 * Gson model of a payment-collection response; every field is nullable, so a JSON key that is
 * absent reads as null.
 */
package payment.collect

import com.google.gson.annotations.SerializedName

data class CollectPayment(
  @field:SerializedName("paymentmodes")
  val paymentModes: List<PaymentMode>?,
  @field:SerializedName("isAdvanceAdded")
  val isAdvanceAdded: Boolean?,
  @field:SerializedName("isPaymentReceiveStage")
  val isPaymentReceiveStage: Boolean?,
  @field:SerializedName("totalAmountPayable")
  val totalAmountPayable: Double?,
  @field:SerializedName("app")
  val app: String?
)
