package payment.collect

import com.google.gson.annotations.SerializedName as c_2

/**
 * Key names mirror the server payload; the length limit arrives as a string, not a number.
 */
data class ViewParam(
  @field:c_2("KeyName")
  val keyName: String?,
  @field:c_2("DisplayName")
  val displayName: String?,
  @field:c_2("PatternCheck")
  val patternCheck: String?,
  @field:c_2("IsMandatory")
  val isMandatory: Boolean?,
  @field:c_2("Type")
  val type: String?,
  @field:c_2("KeyDataLength")
  val keyDataLength: String?
)
