/*
 * Gathers, in one mutable Parcelable holder, the selections made along a plan flow: the product
 * picked and its validated form, the chosen plan and billing, sold plans, documents, discount,
 * addresses and renewal data. Helper methods derive answers from these fields, such as
 * warranty-check eligibility or which object supplies renewal values, with the integer flow
 * choosing the branch in some of them. writeToParcel and MileLioDetailsCreator hand-write one
 * matching binary layout, so a field added, removed or reordered must change in both, in the same
 * position. copy() gives a snapshot that shares most nested objects with the original.
 */
package com.alrelio.threesixty.insurance.welravik

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.AttachFile
import com.alrelio.threesixty.data.models.BillingConfig
import com.alrelio.threesixty.data.models.ConsumerAddress
import com.alrelio.threesixty.data.models.PaymentOptions
import com.alrelio.threesixty.data.models.Plan
import com.alrelio.threesixty.data.models.PlanDetails
import com.alrelio.threesixty.data.models.PlanDiscountOffers
import com.alrelio.threesixty.data.models.ProductSkuModel
import com.alrelio.threesixty.data.models.RenewPlan
import com.alrelio.threesixty.data.models.RenewalCustomerDetails
import com.alrelio.threesixty.data.models.RequiredPaymentParams
import com.alrelio.threesixty.data.models.SoldPlan
import com.alrelio.threesixty.data.models.SoldPlanDocument
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.data.models.WarrantyCheckDetails
import alrelio.base.sdk.common.constants.APPLE_BRAND_ID
import alrelio.base.sdk.common.constants.PRODUCT_SUB_CATEGORY_MOBILE

/**
 * Every constructor parameter is a nullable var, so any step can fill or clear a field later; the
 * data-class equals, hashCode and toString cover only these parameters, so two instances differing
 * only in planPriceInfo compare equal.
 */
data class MileLioDetails(
    var flow: Int?,
    var subCategory: PlanSubCategory?,
    var brand: PlanBrand?,
    var product: PlanProduct?,
    var productSkuModel: ProductSkuModel?,
    var warrantyCheckDetails: WarrantyCheckDetails?,
    var validatedProduct: ValidatedProduct?,
    var selectedBillingConfig: BillingConfig?,
    var selectedPlan: Plan?,
    var soldPlan: SoldPlan?,
    var referencePlans: List<SoldPlan>?,
    var remarks: String?,
    var planPurchaseDate: String?,
    var videoVerificationInstructions: VideoVerificationInstructions?,
    var videoVerification: AttachFile?,
    var billingConsumerAddress: ConsumerAddress?,
    var requiredPaymentParams: RequiredPaymentParams?,
    var soldPlanDocumentIpid: SoldPlanDocument?,
    var soldPlanDocumentRelatedDocument: SoldPlanDocument?,
    var applyDiscount: PlanDiscountOffers?,
    var renewalCustomerDetails: RenewalCustomerDetails?,
    var planDetails: PlanDetails?,
    var renewalPlan: RenewPlan?,
    var eligibleConsumerAddress: ConsumerAddress?,
    var askSingleConsumerAddressField: Boolean?
) : Parcelable {

    /**
     * No-argument start state: flow 0, remarks and planPurchaseDate empty,
     * askSingleConsumerAddressField false, and every other field null.
     */
    constructor(): this(0, null, null, null, null, null, null, null, null, null, null, "", "", null, null, null, null, null, null, null, null, null, null, null, false)

    /** A quoted plan price: when set, the review screen shows it in place of the selected billing config. Not parcelled. */
    var planPriceInfo: PaymentOptions? = null

    /**
     * True only when a brand is set and its brandId equals APPLE_BRAND_ID; a null brand gives
     * false.
     */
    fun isBrandIdFour(): Boolean {
        return brand?.brandId == APPLE_BRAND_ID
    }

    /**
     * The validated product's sub-category wins; product's is read only when validatedProduct or
     * its ID is null, and 0 is used when both are missing. So a validatedProduct ID other than
     * PRODUCT_SUB_CATEGORY_MOBILE gives false even if product's ID matches.
     */
    fun isSubCategoryTwelve(): Boolean {
        val productSubCategoryId = validatedProduct?.productSubCategoryID ?: product?.productSubCategoryId ?: 0
        return productSubCategoryId == PRODUCT_SUB_CATEGORY_MOBILE
    }

    /**
     * Calls copy() on validatedProduct and selectedPlan, but passes every other object, and the
     * referencePlans list, by reference, so changing one of those through the copy also changes it
     * in the original. planPriceInfo is set afterwards because it is not a constructor parameter.
     */
    fun copy(): MileLioDetails {
        return MileLioDetails(flow,
                                subCategory,
                                brand, product,
                                productSkuModel,
                                warrantyCheckDetails,
                                validatedProduct?.copy(),
                                selectedBillingConfig,
                                selectedPlan?.copy(),
                                soldPlan, referencePlans,
                                remarks, planPurchaseDate,
                                videoVerificationInstructions,
                                videoVerification,
                                billingConsumerAddress,
                                requiredPaymentParams,
                                soldPlanDocumentIpid,
                                soldPlanDocumentRelatedDocument,
                                applyDiscount,
                                renewalCustomerDetails,
                                planDetails,
                                renewalPlan,
                                eligibleConsumerAddress,
                                askSingleConsumerAddressField).also { it.planPriceInfo = planPriceInfo }
    }

    /**
     * 0 when no discount is applied or its configuration ID is null.
     */
    fun getDiscountConfigurationId(): Int {
        return applyDiscount?.planDiscountConfigurationID ?: 0
    }

    /**
     * 0 means no special objects, such as file descriptors, are declared in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Empty string, never null, when no plan is selected or it has no diagnosis app name.
     */
    fun getDiagnosisAppName(): String {
        return this.selectedPlan?.diagnosisAppName ?: ""
    }

    /** The selected plan's name as shown to the user: its display name, else its name, else "". */
    fun getPlanTitle(): String {
        return this.selectedPlan?.planDisplayName ?: this.selectedPlan?.planName ?: ""
    }

    /**
     * Checks run in order and the first match decides: no warrantyCheckDetails gives false, flow
     * 10 gives false, no validatedProduct yet gives true, an unverified model gives false, else
     * true. For example, flow 10 with details and a verified product still gives false.
     */
    fun isEligibleForWarrantyCheck(): Boolean {
        if (this.warrantyCheckDetails == null) {
            return false
        } else if (flow == 10) {
            return false
        } else if (this.validatedProduct == null) {
            return true
        } else if (this.validatedProduct!!.isModelUnverified) {
            return false
        } else {
            return true
        }
    }

    /**
     * Case-insensitive: code "ab12" finds a plan whose activation code is "AB12". Returns the
     * first match, or null when referencePlans is null or nothing matches.
     */
    fun findSoldPlanByActivationCode(activationCode: String): SoldPlan? {
        return referencePlans?.find { it.planActivationCode.equals(activationCode, ignoreCase = true) }
    }

    // Flow 18 takes the renewal plan's values, every other flow the selected plan's.
    val renewalOfferId: Int? get() {
        // A null flow is not 18, so it also reads from selectedPlan.
        return if(flow == 18){
            renewalPlan?.planRenewalOfferID
        } else {
            selectedPlan?.renewalOfferId
        }
    }

    /**
     * Same flow rule as renewalOfferId, so both values always come from the same object.
     */
    val renewalPlanCode: String? get() {
        return if(flow == 18){
            renewalPlan?.renewalPlanCode
        } else {
            selectedPlan?.renewalPlanCode
        }
    }

    /**
     * Layout: each nullable field is an int flag, 0 for null or 1 for present, followed by its
     * payload only when present; remarks and planPurchaseDate are bare strings. createFromParcel
     * reads the same sequence, so changing the order of any step here breaks every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (flow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(flow!!)
        }
        if (subCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects write their own bytes right after the flag, so the reader must call
            // the matching CREATOR at exactly this point.
            subCategory?.writeToParcel(dest, flags)
        }
        if (brand == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            brand?.writeToParcel(dest, flags)
        }
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product?.writeToParcel(dest, flags)
        }
        if (productSkuModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productSkuModel?.writeToParcel(dest, flags)
        }
        if (warrantyCheckDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            warrantyCheckDetails?.writeToParcel(dest, flags)
        }
        if (validatedProduct == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            validatedProduct?.writeToParcel(dest, flags)
        }
        if (selectedBillingConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedBillingConfig?.writeToParcel(dest, flags)
        }
        if (selectedPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedPlan?.writeToParcel(dest, flags)
        }
        if (soldPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            soldPlan?.writeToParcel(dest, flags)
        }
        // A present list is written as flag 1, then its size, then each SoldPlan in list order; an
        // empty list writes 1 and 0 and is read back as an empty list, not null.
        if (referencePlans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(referencePlans!!.size)
            referencePlans?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // writeString accepts null and readString returns it as null, so these two need no flag.
        dest.writeString(remarks)
        dest.writeString(planPurchaseDate)
        if (videoVerificationInstructions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoVerificationInstructions?.writeToParcel(dest, flags)
        }
        if (videoVerification == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            videoVerification?.writeToParcel(dest, flags)
        }
        if (billingConsumerAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            billingConsumerAddress?.writeToParcel(dest, flags)
        }
        if (requiredPaymentParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requiredPaymentParams?.writeToParcel(dest, flags)
        }
        if (soldPlanDocumentIpid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            soldPlanDocumentIpid?.writeToParcel(dest, flags)
        }
        if (soldPlanDocumentRelatedDocument == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            soldPlanDocumentRelatedDocument?.writeToParcel(dest, flags)
        }
        if (applyDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            applyDiscount?.writeToParcel(dest, flags)
        }
        if (renewalCustomerDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            renewalCustomerDetails?.writeToParcel(dest, flags)
        }
        if (planDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planDetails?.writeToParcel(dest, flags)
        }
        if (renewalPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            renewalPlan?.writeToParcel(dest, flags)
        }
        if (eligibleConsumerAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            eligibleConsumerAddress?.writeToParcel(dest, flags)
        }
        // Three states fit in two ints: null is 0; false is 1 then 0; true is 1 then 1.
        if (askSingleConsumerAddressField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (askSingleConsumerAddressField == true) 1 else 0)
        }
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; planPriceInfo
     * is not in the layout and comes back null.
     */
    class MileLioDetailsCreator : Parcelable.Creator<MileLioDetails> {
        override fun createFromParcel(parcel: Parcel): MileLioDetails {
            // Kotlin evaluates named arguments in the order written at the call site, so this
            // argument order is the read order and must match writeToParcel even though the names
            // would allow any order.
            return MileLioDetails(flow = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }, subCategory = if (parcel.readInt() == 0) {
                null
            } else {
                PlanSubCategory.CREATOR.createFromParcel(parcel)
            }, brand = if (parcel.readInt() == 0) {
                null
            } else {
                PlanBrand.CREATOR.createFromParcel(parcel)
            }, product = if (parcel.readInt() == 0) {
                null
            } else {
                PlanProduct.CREATOR.createFromParcel(parcel)
            }, productSkuModel = if (parcel.readInt() == 0) {
                null
            } else {
                ProductSkuModel.CREATOR.createFromParcel(parcel)
            }, warrantyCheckDetails = if (parcel.readInt() == 0) {
                null
            } else {
                WarrantyCheckDetails.CREATOR.createFromParcel(parcel)
            }, validatedProduct = if (parcel.readInt() == 0) {
                null
            } else {
                ValidatedProduct.CREATOR.createFromParcel(parcel)
            }, selectedBillingConfig = if (parcel.readInt() == 0) {
                null
            } else {
                BillingConfig.CREATOR.createFromParcel(parcel)
            }, selectedPlan = if (parcel.readInt() == 0) {
                null
            } else {
                Plan.CREATOR.createFromParcel(parcel)
            }, soldPlan = if (parcel.readInt() == 0) {
                null
            } else {
                SoldPlan.CREATOR.createFromParcel(parcel)
            }, referencePlans = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the size first, then exactly that many SoldPlan entries; a size of 0 gives
                // an empty mutable list.
                val listLength = parcel.readInt()
                val list = mutableListOf<SoldPlan>()
                for (i in 0 until listLength) {
                    list.add(SoldPlan.CREATOR.createFromParcel(parcel))
                }
                list
            }, remarks = parcel.readString(), planPurchaseDate = parcel.readString(), videoVerificationInstructions = if (parcel.readInt() == 0) {
                null
            } else {
                VideoVerificationInstructions.CREATOR.createFromParcel(parcel)
            }, videoVerification = if (parcel.readInt() == 0) {
                null
            } else {
                // AttachFile is read through the creator that kotlinx.parcelize generates, while
                // the other nested types are read through their own CREATOR objects.
                parcelableCreator<AttachFile>().createFromParcel(parcel)
            }, billingConsumerAddress = if (parcel.readInt() == 0) {
                null
            } else {
                ConsumerAddress.CREATOR.createFromParcel(parcel)
            }, requiredPaymentParams = if (parcel.readInt() == 0) {
                null
            } else {
                RequiredPaymentParams.CREATOR.createFromParcel(parcel)
            }, soldPlanDocumentIpid = if (parcel.readInt() == 0) {
                null
            } else {
                SoldPlanDocument.CREATOR.createFromParcel(parcel)
            }, soldPlanDocumentRelatedDocument = if (parcel.readInt() == 0) {
                null
            } else {
                SoldPlanDocument.CREATOR.createFromParcel(parcel)
            }, applyDiscount = if (parcel.readInt() == 0) {
                null
            } else {
                PlanDiscountOffers.CREATOR.createFromParcel(parcel)
            }, renewalCustomerDetails = if (parcel.readInt() == 0) {
                null
            } else {
                RenewalCustomerDetails.CREATOR.createFromParcel(parcel)
            }, planDetails = if (parcel.readInt() == 0) {
                null
            } else {
                PlanDetails.CREATOR.createFromParcel(parcel)
            }, renewalPlan = if (parcel.readInt() == 0) {
                null
            } else {
                RenewPlan.CREATOR.createFromParcel(parcel)
            }, eligibleConsumerAddress = if (parcel.readInt() == 0) {
                null
            } else {
                ConsumerAddress.CREATOR.createFromParcel(parcel)
            }, askSingleConsumerAddressField = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero value reads as true, and 0 as false.
                parcel.readInt() != 0
            })
        }

        /**
         * Gives an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<MileLioDetails?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The companion delegates to a new MileLioDetailsCreator on each call, so both creators give
     * the same result from the same parcel.
     */
    companion object CREATOR : Parcelable.Creator<MileLioDetails> {
        override fun createFromParcel(parcel: Parcel): MileLioDetails {
            return MileLioDetailsCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<MileLioDetails?> {
            return MileLioDetailsCreator().newArray(size)
        }
    }

}
