/*
 * Holds crack percentages and grades for screen and body, plus string remarks, and round-trips
 * them through a Parcel. Each nullable float and the map is preceded by an int flag, 0 for null
 * and 1 for present. createFromParcel consumes the fields in exactly the write order.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class FinalAssessmentResponse(
    var screenCrackPercentage: Float? = null,
    var bodyCrackPercentage: Float? = null,
    var screenGrade: String? = null,
    var bodyGrade: String? = null,
    var gradingRemarks: HashMap<String, String>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (screenCrackPercentage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(screenCrackPercentage!!)
        }

        if (bodyCrackPercentage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(bodyCrackPercentage!!)
        }

        writeString(screenGrade)
        writeString(bodyGrade)


        // A map {a=b} is written as 1, 1, a, b: the flag, the entry count, then each key followed
        // by its value.
        if (gradingRemarks == null) {
            writeInt(0)
        } else {
            writeInt(1)

            writeInt(gradingRemarks!!.size)

            gradingRemarks!!.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinalAssessmentResponse> =
            object : Parcelable.Creator<FinalAssessmentResponse> {
                // Kotlin evaluates constructor arguments left to right, so each read lines up with
                // the matching write.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): FinalAssessmentResponse =
                    FinalAssessmentResponse(
                        if (source.readInt() == 0) null else source.readFloat(),
                        if (source.readInt() == 0) null else source.readFloat(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else {
                            val size = source.readInt()
                            // The size prefix presizes the map and sets how many key-value pairs
                            // are read. The map is built with nullable types, because readString
                            // is nullable, and then cast unchecked.
                            HashMap<String?, String?>(size).also { map ->
                                repeat(size) {
                                    map[source.readString()] = source.readString()
                                }
                            } as HashMap<String, String>
                        }

                    )

                override fun newArray(size: Int): Array<FinalAssessmentResponse?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * True only when both grades are non-null and non-empty; a screenGrade of "" gives false. The
     * crack percentages and remarks are not checked.
     */
    fun isValid() = screenGrade != null && screenGrade!!.isNotEmpty() && bodyGrade != null && bodyGrade!!.isNotEmpty()
}
