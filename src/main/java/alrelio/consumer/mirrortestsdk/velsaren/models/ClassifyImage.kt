/*
 * Moves an image classification result across Android Parcel boundaries using a hand-written
 * writeToParcel and CREATOR that must stay in lockstep, since each field is written and read in
 * declaration order. Nullable Booleans are sent as a presence int followed by 0 or 1. The map is
 * sent as a presence int, its size, then alternating key and value strings. Adding or reordering a
 * field needs the same change on both sides.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable

data class ClassifyImage(
	var imageAccepted: Boolean? = false,

	var tittle: String? = "",

	var errorMessage: String? = "",

	var showAnnotatedImage: Boolean? = false,

	var annotatedImageUrl: String? = "",

	var showWarningNotification: HashMap<String, String>? = null
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For example, true writes 1 then 1, and null writes only 0, so the reader reads a second
		// int only after a nonzero flag.
		if (imageAccepted == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (imageAccepted!!) 1 else 0)
		}

		parcel.writeString(tittle)
		parcel.writeString(errorMessage)

		if (showAnnotatedImage == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(if (showAnnotatedImage!!) 1 else 0)
		}

		parcel.writeString(annotatedImageUrl)

		if (showWarningNotification == null) {
			parcel.writeInt(0)
		} else {
			// The map {"k": "v"} writes 1, 1, "k", "v"; createFromParcel uses the size it reads
			// back as the new map's initial capacity.
			parcel.writeInt(1)
			parcel.writeInt(showWarningNotification!!.size)
			for ((key, value) in showWarningNotification!!) {
				parcel.writeString(key)
				parcel.writeString(value)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<ClassifyImage> {
		override fun createFromParcel(parcel: Parcel): ClassifyImage {
			val imageAcceptedFlag = parcel.readInt()
			val imageAccepted = if (imageAcceptedFlag == 0) null else parcel.readInt() != 0

			val title = parcel.readString()
			val errorMessage = parcel.readString()

			val showAnnotatedImageFlag = parcel.readInt()
			val showAnnotatedImage = if (showAnnotatedImageFlag == 0) null else parcel.readInt() != 0

			val annotatedImageUrl = parcel.readString()

			val hasNotification = parcel.readInt() != 0
			var showWarningNotification: HashMap<String, String>? = null
			if (hasNotification) {
				val size = parcel.readInt()
				showWarningNotification = HashMap(size)
				for (i in 0 until size) {
					showWarningNotification[parcel.readString()!!] = parcel.readString()!!
				}
			}

			return ClassifyImage(
				imageAccepted,
				title,
				errorMessage,
				showAnnotatedImage,
				annotatedImageUrl,
				showWarningNotification
			)
		}

		override fun newArray(size: Int): Array<ClassifyImage?> {
			return arrayOfNulls(size)
		}
	}
}
