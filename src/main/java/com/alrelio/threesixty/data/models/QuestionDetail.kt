/*
 * Groups a template id with its list of trees, parsed by Gson and carried across Android
 * components as a Parcelable. The Parcel constructor reads back exactly what writeToParcel wrote:
 * the id string, then the tree list in the same flagged layout that Question uses for its answers.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class QuestionDetail(

    @SerializedName("templateId")
    val templateId: String? = null,

    @SerializedName("trees")
    val trees: List<Tree?>? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) {
                null
            } else {
                val size = it.readInt()
                ArrayList<Tree?>(size).apply {
                    repeat(size) {
                        // Each tree is rebuilt through the CREATOR that parcelableCreator looks up
                        // for Tree, and it must consume exactly the bytes Tree's writeToParcel
                        // produced or later elements shift.
                        add(if (parcel.readInt() == 0) null else parcelableCreator<Tree>().createFromParcel(parcel))
                    }
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(templateId)
        // An empty list still writes 1 and size 0, which reads back as an empty list, not null.
        if (trees == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trees.size)
            trees.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuestionDetail> {
        override fun createFromParcel(parcel: Parcel): QuestionDetail {
            return QuestionDetail(parcel)
        }

        override fun newArray(size: Int): Array<QuestionDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionDetail> = Creator()
    }
}
