/*
 * Parcels a response made of a success flag, a status code and an optional nested
 * OriginalModelResponse, using the same layout as ClassifyImage: a 0 means null and nothing
 * follows, and a 1 is followed by the value.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ClassifyResponse(

	var success: Boolean? = null,

	var statusCode: String? = null,

	var _originalModelResponse: OriginalModelResponse? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (success == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (success!!) 1 else 0)
		}

		parcel.writeString(statusCode)

		if (_originalModelResponse == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The nested object writes its fields straight into this parcel with no length prefix.
			_originalModelResponse!!.writeToParcel(parcel, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<ClassifyResponse> {
		override fun createFromParcel(parcel: Parcel): ClassifyResponse {
			val successFlag = parcel.readInt()
			val success = if (successFlag == 0) null else parcel.readInt() != 0
			val statusCode = parcel.readString()
			val hasResponse = parcel.readInt() != 0
			val originalModelResponse = if (hasResponse) {
				// parcelableCreator finds OriginalModelResponse's CREATOR, which must read back
				// exactly what its writeToParcel wrote.
				parcelableCreator<OriginalModelResponse>().createFromParcel(parcel)
			} else {
				null
			}
			return ClassifyResponse(success, statusCode, originalModelResponse)
		}

		override fun newArray(size: Int): Array<ClassifyResponse?> {
			return arrayOfNulls(size)
		}
	}
}
