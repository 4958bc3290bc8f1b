/*
 * Describes one field a scan may ask for: an identifier type, whether it is mandatory or editable,
 * and an optional detection pattern. Equality and hashing use only requestType, so a set holds at
 * most one entry per type. The parcel form is the enum name, two flagged booleans and then the
 * pattern string, read back in that order.
 */
package alrelio.scanner.sdk.model

import android.os.Parcel
import android.os.Parcelable

data class ScannerRequestFields(val requestType: DeviceUniqueIdentifierType = DeviceUniqueIdentifierType.UNKNOWN,
                                var isMandatoryForScan: Boolean? = false,
                                var isEditable: Boolean? = false,
                                var detectionRegex: String? = null
) : Parcelable {

    /**
     * The flags and the pattern play no part in equality; for any other type, super.equals
     * decides.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ScannerRequestFields) {
            requestType == other.requestType
        } else {
            super.equals(other)
        }
    }

    // Must stay consistent with equals, which only compares requestType
    override fun hashCode(): Int {
        return requestType.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(requestType.name)
        if (isMandatoryForScan == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isMandatoryForScan == true) 1 else 0)
        }

        if (isEditable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isEditable == true) 1 else 0)
        }

        writeString(detectionRegex)
    }

    companion object CREATOR : Parcelable.Creator<ScannerRequestFields> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Kotlin evaluates arguments left to right, so the reads follow the write order.
            // valueOf throws if the stored name is not a constant of the enum.
            ScannerRequestFields(DeviceUniqueIdentifierType.valueOf(readString()!!),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                readString()
            )
        }

        override fun newArray(size: Int) : Array<ScannerRequestFields?> = arrayOfNulls(size)
    }
}
