/*
 * Wraps a list of discount offers with pagination, parsed by Gson and passed as a Parcelable, and
 * answers queries over those offers. The list goes into the parcel as a presence flag, a count,
 * then a per-element flag with that element's data, so null entries survive the round trip. The
 * Parcel constructor reads these back in the same order.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable

data class PlanDiscounts(
  @SerializedName("PlanDiscountOffers") val planDiscountOffers: List<PlanDiscountOffers?>?,
  val pagination: PaginationMileLio?
):Parcelable{
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else mutableListOf<PlanDiscountOffers?>().apply {
      repeat(parcel.readInt()){
        if (parcel.readInt() == 0){
          add(null)
        }else{
          add(com.alrelio.threesixty.data.models.PlanDiscountOffers.CREATOR.createFromParcel(parcel))
        }
      }
    },
    if (parcel.readInt() == 0) null else PaginationMileLio.CREATOR.createFromParcel(
      parcel
    )
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {

    if (planDiscountOffers==null) dest.writeInt(0) else{
      dest.writeInt(1)
      dest.writeInt(planDiscountOffers.size)
      for (it in planDiscountOffers){
        if (it==null){
          dest.writeInt(0)
        }else{
          dest.writeInt(1)
          it.writeToParcel(dest,flags)
        }
      }
    }

    if (pagination==null) dest.writeInt(0) else{
      dest.writeInt(1)
      pagination.writeToParcel(dest,flags)
    }
  }

  override fun describeContents(): Int {
    return  0
  }

  /**
   * A null list gives an empty list. Null entries never match, because paymentType here is
   * non-null while a null entry yields null.
   */
  fun getDiscountedPlanList(paymentType:String):List<PlanDiscountOffers?>{
    return planDiscountOffers?.filter { it?.paymentType == paymentType }?: listOf()
  }

  /**
   * True for exactly one offer, or for two offers of which exactly one is UPFRONT. For example,
   * [UPFRONT, other] gives true and [UPFRONT, UPFRONT] gives false.
   */
  fun hasSinglePlanDiscountAgainstPaymentType():Boolean {

    return planDiscountOffers?.size==1 || (planDiscountOffers?.size==2 && getDiscountedPlanList("UPFRONT").size==1)
  }

  /**
   * A null list gives false, but an empty list gives true, since all over no elements is true. A
   * null entry counts as not PromoCode.
   */
  fun hasOnlyPromoCodeDiscounts():Boolean{
    return planDiscountOffers?.all { it?.discountCategory == "PromoCode"}?:false
  }

  companion object CREATOR : Parcelable.Creator<PlanDiscounts> {

    override fun createFromParcel(parcel: Parcel): PlanDiscounts {
      return PlanDiscounts(parcel)
    }

    override fun newArray(size: Int): Array<PlanDiscounts?> {
      return arrayOfNulls(size)
    }
  }
}
