/*
 * Carries a page of product SKU models plus its pagination info, and flattens both into a Parcel
 * so the pair can pass between Android components. writeToParcel emits a fixed sequence of flags,
 * counts and nested payloads. CREATOR.createFromParcel reads that same sequence back in the same
 * order, so the two must change together.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.dmi.model.PaginationData

data class SkuModelList(
    val skuModelList: List<ProductSkuModel?>?,
    val paginationData: PaginationData?,
) : Parcelable {

    // Every nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val skuModelList = this.skuModelList
        if (skuModelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count follows the list flag so the reader knows how many element entries come
            // next. For [a, null] with no pagination, the stream is 1, 2, 1, a's fields, 0, 0.
            parcel.writeInt(skuModelList.size)
            for (model in skuModelList) {
                if (model == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                model.writeToParcel(parcel, flags)
            }
        }
        val paginationData = this.paginationData
        if (paginationData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paginationData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuModelList> {
        override fun createFromParcel(parcel: Parcel): SkuModelList {
            val list: ArrayList<ProductSkuModel?>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    // Each element reads its own flag first, which keeps null slots in place so
                    // positions match the written list.
                    list.add(if (parcel.readInt() == 0) null else ProductSkuModel.CREATOR.createFromParcel(parcel))
                }
            }
            val data = if (parcel.readInt() != 0) PaginationData.CREATOR.createFromParcel(parcel) else null
            return SkuModelList(list, data)
        }

        override fun newArray(size: Int): Array<SkuModelList?> {
            return arrayOfNulls(size)
        }
    }
}
