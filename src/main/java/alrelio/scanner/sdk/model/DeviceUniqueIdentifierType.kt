/*
 * Identifier kinds, each with a typeName, which identifier equality compares, and a displayName.
 */
package alrelio.scanner.sdk.model

enum class DeviceUniqueIdentifierType(val typeName: String, val displayName: String) {
    IMEI1("IMEI1", "IMEI 1"),
    IMEI2("IMEI2", "IMEI 2"),
    SERIAL_NUMBER("SERIAL", "Serial Number"),
    UNKNOWN("UNKNOWN", "Unknown");

}
