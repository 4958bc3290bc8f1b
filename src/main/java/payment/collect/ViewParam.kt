/*
 * Gson model of one input field that a payment mode asks for; all values are nullable, and the
 * data length arrives as a string, not a number.
 */
package payment.collect

import com.google.gson.annotations.SerializedName

data class ViewParam(
  @field:SerializedName("KeyName")
  val keyName: String?,
  @field:SerializedName("DisplayName")
  val displayName: String?,
  @field:SerializedName("PatternCheck")
  val patternCheck: String?,
  @field:SerializedName("IsMandatory")
  val isMandatory: Boolean?,
  @field:SerializedName("Type")
  val type: String?,
  @field:SerializedName("KeyDataLength")
  val keyDataLength: String?
)
