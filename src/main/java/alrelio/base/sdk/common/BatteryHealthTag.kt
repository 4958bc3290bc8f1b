/*
 * Lists per-client tags that toString turns into a single comma-separated string of client, place
 * and environment.
 */
package alrelio.base.sdk.common

/**
 * Per-client tag whose fields are joined by toString; clientName casing differs between entries
 * (for example "alrelio" for AlrelioSF).
 */
enum class BatteryHealthTag(val clientName :String,val place : String,val environment : String){
  /**
   * Default and Alrelio share a clientName but differ in place, so their strings differ only in
   * the middle field.
   */
  Default("Alrelio","Default","prod"),
  AlrelioSF("alrelio","AlrelioSF","prod"),
  Alrelio("Alrelio","Alrelio","prod"),
  AlrelioCare("AlrelioCare","AlrelioCare","prod"),
  Evo("Evo","Evo","prod"),
  Samsung("samsung","samsung","prod"),
  AlrelioDiagnose("AlrelioDiagnose","AlrelioDiagnose","prod"),
  OnePlus("OnePlus","OnePlus","prod"),
  GlydeSCP("GlydeSCP","GlydeSCP","prod"),
  TurtleMint("TurtleMint","TurtleMint","prod"),
  AfterSalesGroupApp("AfterSalesGroupApp","AfterSalesGroupApp","prod"),
  BharatiAssist("BharatiAssist","BharatiAssist","prod"),
  Motorola("Motorola","Motorola","prod"),
  BhartiAXA("BhartiAXA","BhartiAXA","prod"),
  Godrej("Godrej","Godrej","prod"),
  ClearlyCovered("ClearlyCovered","ClearlyCovered","prod"),
  livewire("livewire","livewire","prod"),
  Vivo("Vivo","Vivo","prod"),
  Redington("Redington","Redington","prod"),
  SamsungConsumer("SamsungConsumer","SamsungConsumer","prod"),
  nothingConsumer("nothingConsumer","nothingConsumer","prod"),
  kasperskyConsumer("kasperskyConsumer","kasperskyConsumer","prod"),
  SamsungDiagnostics("SamsungDiagnostics","SamsungDiagnostics","prod"),
  AlrelioDiagnostics("AlrelioDiagnostics","AlrelioDiagnostics","prod");


  /**
   * For example, AlrelioSF gives alrelio,AlrelioSF,prod; every entry uses prod as its environment,
   * and no field contains a comma, so the three parts split back apart cleanly.
   */
  override fun toString(): String {
    return "$clientName,$place,$environment"
  }
}
