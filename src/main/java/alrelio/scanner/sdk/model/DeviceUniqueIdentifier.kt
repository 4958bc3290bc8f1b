package alrelio.scanner.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DeviceUniqueIdentifier(var type: DeviceUniqueIdentifierType = DeviceUniqueIdentifierType.UNKNOWN, var value: String = "") : Parcelable {
    /**
     * Equality relies only on the hash, so two different identifiers whose summed hashes collide
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is DeviceUniqueIdentifier) {
            this.hashCode() == other.hashCode()
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Hash is typeName's hash plus value's hash, so identifiers with the same type and value
        // match even in a Set.
        return type.typeName.hashCode() + value.hashCode()
    }

    override fun toString(): String {
        return "DeviceUniqueIdentifier(type=$type, value=$value)"
    }
}
