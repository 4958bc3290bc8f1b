/*
 * Carries one aggregator's display and integration data, and lets Android pass it between
 * components inside a Parcel. writeToParcel and Creator.createFromParcel must keep exactly the
 * same field order. Nullable Ints and the metadata list are written after a 0/1 presence flag,
 * while strings rely on Parcel's own null handling.
 */
package com.alrelio.threesixty.dmi.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Aggregator(
    val affordabilityIntegrationId: Int?,
    @SerializedName("source")
    val source: String,
    val displayName: String?,
    val logoUrl: String?,
    val description: String?,
    val metaData: ArrayList<AggregatorMetaData>?,
    val timer: Int?,
    val alert: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marks null, and a 1 is followed by the value, so the reader checks the flag
        // before reading the number.
        if (this.affordabilityIntegrationId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(this.affordabilityIntegrationId)
        }
        // source is non-null. createFromParcel asserts it with !!, so a null here would make
        // reading throw.
        dest.writeString(this.source)
        dest.writeString(this.displayName)
        dest.writeString(this.logoUrl)
        dest.writeString(this.description)
        if (this.metaData == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The size comes before the items so the reader knows how many entries to rebuild. For
            // example, two entries are written as 1, 2, then each item.
            dest.writeInt(this.metaData.size)
            this.metaData.forEach { it -> it.writeToParcel(dest, flags) }
        }
        if (this.timer == null) {
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(this.timer)
        }
        dest.writeString(this.alert)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Aggregator> {
        override fun createFromParcel(source: Parcel): Aggregator {
            // Arguments are evaluated left to right, which matches the write order. A null timer
            // was written as a single 0, so no value read follows it.
            return Aggregator(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                if (0 == source.readInt()) null else ArrayList<AggregatorMetaData>().apply {
                    val size = source.readInt()
                    for (i in 0 until size) {
                        this.add(AggregatorMetaData.CREATOR.createFromParcel(source))
                    }
                },
                if (source.readInt() == 0) null else source.readInt(),
                source.readString())
        }

        override fun newArray(size: Int): Array<Aggregator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Aggregator> = Creator()
    }
}
