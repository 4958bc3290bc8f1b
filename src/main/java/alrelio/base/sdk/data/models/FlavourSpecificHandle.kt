/*
 * Carries eight boolean feature flags, and SystemBarInfo holds one of them, and makes them
 * Parcelable so they can travel through a Parcel. writeToParcel stores each flag as an int, 1 or
 * 0, and CREATOR reads the flags back in the same fixed order into the constructor, so the two
 * lists must stay aligned.
 */
package alrelio.base.sdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class FlavourSpecificHandle(var isMedion:Boolean = false,var isOnePlus:Boolean = false,
                                 var isLava:Boolean = false,var isTenor:Boolean = false,
                                 var isGlyde:Boolean = false,
                                 var isAlrelioDiagnose:Boolean = false,
                                 var SamsungCarePlus:Boolean=false,
                                 var AlrelioDiagnostics:Boolean=false) :Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel reads by position, so adding, removing or reordering a
        // flag here without the same change there shifts every later value.
        parcel.writeInt(if(isMedion)1 else 0)
        parcel.writeInt(if(isOnePlus)1 else 0)
        parcel.writeInt(if(isLava)1 else 0)
        parcel.writeInt(if(isTenor)1 else 0)
        parcel.writeInt(if(isGlyde)1 else 0)
        parcel.writeInt(if(isAlrelioDiagnose)1 else 0)
        parcel.writeInt(if(SamsungCarePlus)1 else 0)
        parcel.writeInt(if(AlrelioDiagnostics)1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FlavourSpecificHandle>{
        override fun createFromParcel(parcel: Parcel): FlavourSpecificHandle{
            return FlavourSpecificHandle(
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0)
        }

        override fun newArray(size :Int): Array<FlavourSpecificHandle?>{
            return arrayOfNulls(size)
        }

    }


}
