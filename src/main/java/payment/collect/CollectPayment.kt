package payment.collect

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so a payload missing any key still deserializes and callers must handle
 * null.
 */
data class CollectPayment(
  @field:c_2("paymentmodes")
  val paymentModes: List<PaymentMode>?,
  @field:c_2("isAdvanceAdded")
  val isAdvanceAdded: Boolean?,
  @field:c_2("isPaymentReceiveStage")
  val isPaymentReceiveStage: Boolean?,
  @field:c_2("totalAmountPayable")
  val totalAmountPayable: Double?,
  @field:c_2("app")
  val app: String?
)
