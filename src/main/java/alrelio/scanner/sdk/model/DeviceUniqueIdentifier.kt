/*
 * A type and value pair that can go through a Parcel or be serialized. Two identifiers are equal
 * when their type names and values match, which lets a Set drop repeated scans.
 */
package alrelio.scanner.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeviceUniqueIdentifier(var type: DeviceUniqueIdentifierType = DeviceUniqueIdentifierType.UNKNOWN, var value: String = "") : Parcelable {
    /**
     * Equality compares the type name and the value.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DeviceUniqueIdentifier) {
            this.type.typeName == other.type.typeName && this.value == other.value
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Adding the two hashes means equal objects always get equal hashes.
        return type.typeName.hashCode() + value.hashCode()
    }

    override fun toString(): String {
        return "DeviceUniqueIdentifier(type=$type, value=$value)"
    }
}
