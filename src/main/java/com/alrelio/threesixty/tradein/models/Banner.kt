/*
 * Parcelable banner record holding an action URL, a post id, two image strings and an action, with
 * Gson field names for JSON. The strings go through writeString, which also carries null. The
 * nullable postId uses a presence flag. writeToParcel and the constructor must use the same order:
 * actionURL, postId, localImage, postImage, action.
 */
package com.alrelio.threesixty.tradein.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Banner(
    @field:SerializedName("actionURL")
    var actionURL: String?,

    @field:SerializedName("postId")
    var postId: Int?,

    @field:SerializedName("localImage")
    var localImage: String?,

    @field:SerializedName("postImage")
    var postImage: String?,

    @field:SerializedName("action")
    var action: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionURL)
        // postId 42 writes 1 then 42, while null writes a single 0. The reader then skips readInt,
        // and its next readString takes localImage. Adding a field means changing both methods at
        // the same position.
        val id = postId
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(localImage)
        parcel.writeString(postImage)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }

}
