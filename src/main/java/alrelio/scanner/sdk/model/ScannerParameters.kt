/*
 * Holds the scan settings (which identifier fields to request, a timeout, instruction text and a
 * review-screen flag) and moves them through an Android Parcel. writeToParcel and createFromParcel
 * must handle the fields in the same order. Each nullable value except the string is preceded by
 * an int flag, 0 for null and 1 for present. Request fields go out as a count followed by each
 * field's own parcel form, written and read by ScannerRequestFields.
 */
package alrelio.scanner.sdk.model

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.TimeUnit

data class ScannerParameters(
    var requestFieldsList: HashSet<ScannerRequestFields>? = null,
    var scanTimeoutInMillis: Long? = TimeUnit.SECONDS.toMillis(30),
    var instructionText: String? = "",
    var showReviewScreen: Boolean? = true
) : Parcelable {

    /**
     * True only when some requested field has this type; a null list gives false.
     */
    fun shouldScanUniqueIdentifier(uniqueIdentifierType: DeviceUniqueIdentifierType) =
        requestFieldsList?.map { it.requestType }?.contains(uniqueIdentifierType) ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (requestFieldsList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(requestFieldsList!!.size)
            requestFieldsList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (scanTimeoutInMillis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(scanTimeoutInMillis!!)
        }
        // writeString stores null itself, so this field needs no presence flag.
        writeString(instructionText)
        if (showReviewScreen == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // After the flag the boolean is stored as 1 or 0, so null, false and true are written
            // as [0], [1, 0] and [1, 1].
            writeInt(if (showReviewScreen == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ScannerParameters> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // ScannerRequestFields compares equal on requestType alone, so entries that share a
            // type collapse to one in this set.
            val requestFieldsList: HashSet<ScannerRequestFields>? = if (readInt() == 0) null else HashSet<ScannerRequestFields>().apply {
                repeat(readInt()) { add(ScannerRequestFields.createFromParcel(parcel)) }
            }
            val scanTimeoutInMillis = if (readInt() == 0) null else readLong()
            val instructionText = readString()
            val showReviewScreen = if (readInt() == 0) null else readInt() != 0
            ScannerParameters(requestFieldsList, scanTimeoutInMillis, instructionText, showReviewScreen)
        }

        override fun newArray(size: Int): Array<ScannerParameters?> = arrayOfNulls(size)
    }
}
