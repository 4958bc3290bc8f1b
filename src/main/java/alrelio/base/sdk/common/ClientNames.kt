/*
 * Lists the recognised client keys. The helpers in SdkAuthHelper match a key against the constant
 * names, and match an app name against appName.
 */
package alrelio.base.sdk.common

/**
 * isAnExternalClient defaults to false and is true only for SamsungMembers, SamsungMyGalaxy and
 * AirtelSDK.
 */
enum class ClientNames(val appName: String, val appSignature: String, val isAnExternalClient: Boolean = false) {
    /**
     * SamsungMembers and SamsungMyGalaxy share the appName Samsung, so a lookup by appName that
     * returns the first match in declaration order lands on SamsungMembers.
     */
    SamsungMembers("Samsung", "YOUR_APP_SIGNATURE", true),
    SamsungMyGalaxy("Samsung", "YOUR_APP_SIGNATURE", true),
    MInspect("AlrelioDiagnose", "YOUR_APP_SIGNATURE"),
    BulkDiagnosis("BulkDiagnosis", ""),
    AirtelSDK("Airtel", "YOUR_APP_SIGNATURE", true),
    Alrelio("Alrelio", "YOUR_APP_SIGNATURE"),
    OnePlus("OnePlus","YOUR_APP_SIGNATURE"),
    MedionCare("MedionCare","YOUR_APP_SIGNATURE"),
    GlydeSCP("GlydeSCP","YOUR_APP_SIGNATURE"),
    TurtleMint("TurtleMint","YOUR_APP_SIGNATURE"),
    AlrelioServiceCenter("AlrelioDiagnosisSC","YOUR_APP_SIGNATURE"),
    Evo("Evo","YOUR_APP_SIGNATURE"),
    BharatiAssist("BharatiAssist","YOUR_APP_SIGNATURE"),
    AfterSalesGroupApp("AfterSalesGroupApp","YOUR_APP_SIGNATURE"),
    Vivo("Vivo","YOUR_APP_SIGNATURE"),
    ClearlyCovered("ClearlyCovered","YOUR_APP_SIGNATURE"),
    livewire("livewire","YOUR_APP_SIGNATURE"),
    BhartiAXA("BhartiAXA","YOUR_APP_SIGNATURE"),
    Realme("Realme","YOUR_APP_SIGNATURE"),
    Motorola("Motorola","YOUR_APP_SIGNATURE"),
    Godrej("Godrej","YOUR_APP_SIGNATURE"),
    Redington("Redington","YOUR_APP_SIGNATURE"),
    SamsungConsumer("SamsungConsumer","YOUR_APP_SIGNATURE"),
    nothingConsumer("nothingConsumer","YOUR_APP_SIGNATURE"),
    kasperskyConsumer("kasperskyConsumer","YOUR_APP_SIGNATURE"),
    /**
     * Here appName differs from the constant name, so 360App is found only by appName lookups and
     * MservApp only by name lookups.
     */
    MservApp("360App","YOUR_APP_SIGNATURE"),
    TDDDemoApp("360AppTDDDemo","YOUR_APP_SIGNATURE"),
    SamsungDiagnostics("SamsungDiagnostics","YOUR_APP_SIGNATURE"),
    AlrelioDiagnostics("AlrelioDiagnostics","YOUR_APP_SIGNATURE"),
}
