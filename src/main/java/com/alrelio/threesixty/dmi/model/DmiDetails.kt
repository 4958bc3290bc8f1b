/*
 * Carries the selections and customer data of a multi-step flow: sub-category, candidate brands,
 * chosen brand, product, SKU, model and plan, plus location, contact details, aggregator, payment
 * link and amounts. Every field is a mutable nullable var, so holders of the same instance see
 * each other's edits, while getDuplicate gives a separate top-level object. Parcelable is
 * implemented by hand: writeToParcel and CREATOR.createFromParcel walk the fields in one fixed
 * order and must stay in step.
 */
package com.alrelio.threesixty.dmi.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.alrelio.threesixty.data.models.WarrantyCheckDetails
import alrelio.base.sdk.common.constants.PRODUCT_SUB_CATEGORY_MOBILE

/**
 * Adding, removing or reordering a constructor parameter needs the same change in getDuplicate,
 * writeToParcel and createFromParcel, or reads shift onto the wrong bytes.
 */
data class DmiDetails(
    var flow: Int?,
    var subCategory: ProductSubCategory?,
    var brandList: List<Brand?>?,
    var brand: Brand?,
    var product: Product?,
    var sku: Sku?,
    var productEditedAmount: Double?,
    var skuModelSelectedMpn: SkuModel?,
    var selectedPlan: ProductSkuPlansDetails?,
    var lat: Double?,
    var lng: Double?,
    var applicationId: String?,
    var consumerID: Long?,
    var isNew: Boolean?,
    var customerMobileNumber: String?,
    var customerName: String?,
    var customerEmail: String?,
    var selectedAggregator: Aggregator?,
    var paymentLink: String?,
    var totalAmount: Double?
) : Parcelable {

    /**
     * Numeric and boolean fields start at 0, 0.0, 0L or false rather than null. When such an
     * instance is written, each of them gets presence flag 1 and its zero. For example, flow is
     * written as 1 then 0 and read back as 0, not null.
     */
    constructor() : this(
        0,
        null,
        null,
        null,
        null,
        null,
        0.0,
        null,
        null,
        0.0,
        0.0,
        null,
        0L,
        false,
        null,
        null,
        null,
        null,
        null,
        0.0
    )

    /**
     * Shallow copy: reassigning a field on either object leaves the other alone. brandList and
     * nested objects such as brand or selectedPlan are the same references, so changes to their
     * contents show through both.
     */
    fun getDuplicate(): DmiDetails {
        return DmiDetails(
            flow,
            subCategory,
            brandList,
            brand,
            product,
            sku,
            productEditedAmount,
            skuModelSelectedMpn,
            selectedPlan,
            lat,
            lng,
            applicationId,
            consumerID,
            isNew,
            customerMobileNumber,
            customerName,
            customerEmail,
            selectedAggregator,
            paymentLink,
            totalAmount
        )
    }

    /**
     * Returns null both when no brand is selected and when the brand has no warranty details.
     */
    fun getWarrantyCheckDetails(): WarrantyCheckDetails? {
        return brand?.warrantyCheckDetails
    }

    /**
     * Falls back to false when no brand is selected.
     */
    fun isAppleBrand(): Boolean {
        return brand?.isAppleBrand ?: false
    }


    // 12 is the smartphone sub-category ID
    fun isSmartPhoneSubcategory(): Boolean {
        return subCategory?.productSubCategoryID == PRODUCT_SUB_CATEGORY_MOBILE
    }


    /**
     * Each nullable non-string field is written as an int presence flag: 0 for null, or 1 followed
     * by its value. Nested objects write themselves inline into the same parcel. Strings carry no
     * flag, because Parcel.writeString encodes null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (flow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flow!!)
        }

        if (subCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCategory!!.writeToParcel(parcel, flags)
        }

        if (brandList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is framed as flag, size, then a flag per element. For example, [brandA,
            // null] writes 1, 2, 1, brandA's fields, 0.
            parcel.writeInt(brandList!!.size)
            brandList!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand!!.writeToParcel(parcel, flags)
        }

        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, flags)
        }

        if (sku == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sku!!.writeToParcel(parcel, flags)
        }

        if (productEditedAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(productEditedAmount!!)
        }

        if (skuModelSelectedMpn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            skuModelSelectedMpn!!.writeToParcel(parcel, flags)
        }

        if (selectedPlan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedPlan!!.writeToParcel(parcel, flags)
        }

        if (lat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lat!!)
        }

        if (lng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(lng!!)
        }
        parcel.writeString(applicationId)

        if (consumerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(consumerID!!)
        }

        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints, so null, false and true encode as 0; 1,0; and 1,1.
            parcel.writeInt(if (isNew!!) 1 else 0)
        }

        parcel.writeString(customerMobileNumber)
        parcel.writeString(customerName)

        parcel.writeString(customerEmail)

        if (selectedAggregator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedAggregator!!.writeToParcel(parcel, flags)
        }

        parcel.writeString(paymentLink)
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount!!)
        }

    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DmiDetails> {
            // Reads from the parcel's current position in the order writeToParcel produced. A flag
            // of 0 yields null; any other value reads the payload. A misaligned read would
            // silently treat data as flags.
            override fun createFromParcel(source: Parcel): DmiDetails {
                val flow = if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                }

                val subCategory = if (source.readInt() == 0) {
                    null
                } else {
                    // ProductSubCategory and Brand are read through createFromParcel called on the
                    // class name, the others through parcelableCreator. Each must consume exactly
                    // what the matching writeToParcel wrote.
                    ProductSubCategory.createFromParcel(source)
                }

                val brandList = if (source.readInt() == 0) {
                    null
                } else {
                    // Each loop step reads one element flag and, when it is non-zero, a full
                    // Brand, keeping nulls at their positions.
                    val sizeBrandList = source.readInt()
                    val preBrandList = mutableListOf<Brand?>()
                    (0 until sizeBrandList).forEach { _ ->
                        if (source.readInt() == 0) {
                            preBrandList.add(null)
                        } else {
                            preBrandList.add(Brand.createFromParcel(source))
                        }
                    }

                    preBrandList
                }

                val brand = if (source.readInt() == 0) {
                    null
                } else {
                    Brand.createFromParcel(source)
                }

                val product = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Product>().createFromParcel(source)
                }
                val sku = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Sku>().createFromParcel(source)
                }


                val productEditedAmount = if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                }


                val skuModelSelectedMpn = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<SkuModel>().createFromParcel(source)
                }

                val selectedPlan = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<ProductSkuPlansDetails>().createFromParcel(source)
                }

                val lat = if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                }
                val lng = if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                }

                val applicationId = source.readString()

                val consumerID = if (source.readInt() == 0) {
                    null
                } else {
                    source.readLong()
                }

                val isNew = if (source.readInt() == 0) {
                    null
                } else {
                    // Any non-zero payload int becomes true, not only 1.
                    source.readInt() != 0
                }

                val customerMobileNumber = source.readString()
                val customerName = source.readString()
                val customerEmail = source.readString()
                val selectedAggregator = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Aggregator>().createFromParcel(source)
                }

                val paymentLink = source.readString()
                val totalAmount = if (source.readInt() == 0) {
                    null
                } else {
                    source.readDouble()
                }


                // All values go to the primary constructor, so the no-arg defaults never apply; a
                // field written as null comes back null.
                return DmiDetails(
                    flow,
                    subCategory,
                    brandList,
                    brand,
                    product,
                    sku,
                    productEditedAmount,
                    skuModelSelectedMpn,
                    selectedPlan,
                    lat,
                    lng,
                    applicationId,
                    consumerID,
                    isNew,
                    customerMobileNumber,
                    customerName,
                    customerEmail,
                    selectedAggregator,
                    paymentLink,
                    totalAmount
                )
            }

            // Every slot of the new array starts null.
            override fun newArray(size: Int): Array<DmiDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
