/*
 * Holds a name plus nullable confidence figures (average, list, min, max) and three long step
 * values, and parcels them by hand. writeToParcel writes the name, then for each nullable field an
 * int flag, 0 for null and 1 for present, followed by the value. Creator reads the same sequence
 * in the same order, so any change to fields or their encoding must be mirrored on both sides.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class AnalyzerTrace(
  val name: String? = "",
  val confidenceAvg: Float?,
  val confidences: ArrayList<Float>?,
  val min: Float?,
  val max: Float?,
  val stepStartTime: Long?,
  val stepStopTime: Long?,
  val stepDuration: Long?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // writeString carries null itself, so name needs no presence flag.
    parcel.writeString(name)

    if (confidenceAvg == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(confidenceAvg)
    }

    if (confidences == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The size precedes the elements so the reader knows how many floats follow; an empty list
      // is read back as empty, not null.
      parcel.writeInt(confidences.size)
      for (confidence in confidences) {
        parcel.writeFloat(confidence)
      }
    }

    if (min == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(min)
    }
    if (max == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(max)
    }

    if (stepStartTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(stepStartTime)
    }

    if (stepStopTime == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(stepStopTime)
    }

    if (stepDuration == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(stepDuration)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<AnalyzerTrace> {
    override fun createFromParcel(parcel: Parcel): AnalyzerTrace {
      // Kotlin evaluates the arguments left to right, so each read consumes the parcel in the
      // order writeToParcel wrote it.
      return AnalyzerTrace(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()

          ArrayList<Float>(size).apply {
            repeat(size) {
              add(parcel.readFloat())
            }
          }
        },
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<AnalyzerTrace?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AnalyzerTrace> = Creator()
  }
}
