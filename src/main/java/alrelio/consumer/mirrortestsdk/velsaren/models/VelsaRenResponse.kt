/*
 * Holds a result that Gson fills from the JSON keys named in the aliased SerializedName
 * annotations, and that can also cross Android Parcels. Note that mirrorTestReferenceID is read
 * from the unique_file_index key. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them: two ints, two doubles, the grid, two booleans as ints, a string and
 * the ScreenDIssue list. Changing one side without the other corrupts every field after the
 * change.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class VelsaRenResponse(
    @JsonKey("num_cracked_areas")
    var numCrackedAreas: Int = 0,

    @JsonKey("num_non_cracked_areas")
    var numNonCrackedAreas: Int = 0,

    @JsonKey("probability_cracked")
    var probabilityCracked: Double = 0.0,

    @JsonKey("probability_non_cracked")
    var probabilityNonCracked: Double = 0.0,

    @JsonKey("grids")
    var grids: List<List<Int?>?>? = null,

    @JsonKey("screeenTestPassed")
    var screeenTestPassed: Boolean = false,

    @JsonKey("deviceDetected")
    var deviceDetected: Boolean = false,

    @JsonKey("unique_file_index")
    var mirrorTestReferenceID: String? = "",

    @JsonKey("showUserInstructionsList")
    var showUserInstructionsList: ArrayList<ScreenDIssue>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        with(parcel) {
            // The grid is encoded as a presence flag and row count, then for each row a flag and
            // length, then for each cell a flag plus its value. For example, [[5, null]] becomes
            // 1,1,1,2,1,5,0.
            if (readInt() != 0) {
                val readInt = readInt()
                // Each count serves as both the initial capacity and the loop bound. An empty list
                // comes back empty rather than null, because only a 0 flag produces null.
                ArrayList<ArrayList<Int?>?>(readInt).apply {
                    repeat(readInt) {
                        add(
                            if (readInt() != 0) {
                                val readInt2 = readInt()
                                ArrayList<Int?>(readInt2).apply {
                                    repeat(readInt2) {
                                        // A cell value is read only when its flag is nonzero,
                                        // since the writer emits no value for a null cell.
                                        add(if (readInt() != 0) readInt() else null)
                                    }
                                }
                            } else {
                                null
                            }
                        )
                    }
                }
            } else {
                null
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        with(parcel) {
            if (readInt() != 0) {
                val readInt = readInt()
                ArrayList<ScreenDIssue>(readInt).apply {
                    repeat(readInt) {
                        // Each ScreenDIssue is read through parcelableCreator. Its own parcel
                        // layout must therefore match what its writeToParcel emits below.
                        add(parcelableCreator<ScreenDIssue>().createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(numCrackedAreas)
            writeInt(numNonCrackedAreas)
            writeDouble(probabilityCracked)
            writeDouble(probabilityNonCracked)
            // Nullable values are preceded by a 0/1 presence flag
            if (grids == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // grids is a var, so no smart cast applies after the null check and !! is used
                // instead.
                this.writeInt(grids!!.size)
                grids!!.forEach {
                    if (it == null) {
                        this.writeInt(0)
                    } else {
                        this.writeInt(1)
                        this.writeInt(it.size)
                        // This inner it shadows the row and refers to a single cell.
                        it.forEach {
                            if (it == null) {
                                this.writeInt(0)
                            } else {
                                this.writeInt(1)
                                this.writeInt(it)
                            }
                        }
                    }
                }
            }
            writeInt(if (screeenTestPassed) 1 else 0)
            writeInt(if (deviceDetected) 1 else 0)
            // writeString accepts null, and readString in the constructor returns null in that
            // case.
            writeString(mirrorTestReferenceID)
            if (showUserInstructionsList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this.writeInt(showUserInstructionsList!!.size)
                // Elements carry no individual presence flags because the list's element type is
                // non-null ScreenDIssue.
                showUserInstructionsList!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelsaRenResponse> =
            object : Parcelable.Creator<VelsaRenResponse> {
                override fun createFromParcel(parcel: Parcel): VelsaRenResponse {
                    return VelsaRenResponse(parcel)
                }

                override fun newArray(size: Int): Array<VelsaRenResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
