/*
 * Holds one consumer address record, with its JSON keys mapped through Gson's SerializedName, and
 * passes it between Android components as a Parcelable. writeToParcel and the nested Creator must
 * agree field by field and in constructor order. Nullable numbers and booleans carry an int
 * presence flag, strings are written directly, and tax details go as a flag, a count, then each
 * entry. The secondary constructors fill defaults, and the derived accessors read only the first
 * tax detail entry.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a nullable var, so callers may overwrite any field after construction,
 * including the id placeholders of -1 set by the secondary constructors.
 */
data class ConsumerAddress(
    @SerializedName("ConsumerFavouriteLocationID")
    var consumerFavouriteLocationID: Int?,
    @SerializedName("BillingDetailID")
    var billingDetailId: Int?,
    @SerializedName("ConsumerID")
    var consumerID: Long?,
    @SerializedName("Landmark")
    var landmark: String?,
    @SerializedName("UserLandmark")
    var userLandmark: String?,
    @SerializedName("Address")
    var address: String?,
    @SerializedName("Lat")
    var lat: String?,
    @SerializedName("Lng")
    var lng: String?,
    @SerializedName("AddressType")
    var addressType: String?,
    @SerializedName("Zipcode")
    var zipcode: Int?,
    @SerializedName("PinCode")
    var pinCode: String?,
    @SerializedName("CountryCode")
    var countryCode: String?,
    @SerializedName("State")
    var state: String?,
    @SerializedName("City")
    var city: String?,
    @SerializedName("CreatedDate")
    var createdDate: String?,
    @SerializedName("IsActive")
    var isActive: Boolean? = false,
    @SerializedName("BillingName")
    var billingname: String?,
    @SerializedName("EntityType")
    var entitytype: String?,
    @SerializedName("IsSelected")
    var isSelected: Boolean?,
    @SerializedName("TaxDetails")
    var taxDetails: List<TaxDetails>?,
    @SerializedName("StateID")
    var stateId: Int?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (consumerFavouriteLocationID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(consumerFavouriteLocationID!!)
        }
        if (billingDetailId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(billingDetailId!!)
        }
        if (consumerID == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(consumerID!!)
        }
        dest.writeString(landmark)
        dest.writeString(userLandmark)
        dest.writeString(address)
        dest.writeString(lat)
        dest.writeString(lng)
        dest.writeString(addressType)
        if (zipcode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(zipcode!!)
        }
        dest.writeString(pinCode)
        dest.writeString(countryCode)
        dest.writeString(state)
        dest.writeString(city)
        dest.writeString(createdDate)
        if (isActive == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // A boolean takes two ints when present (true gives 1 then 1, false gives 1 then 0)
            // and one int, a lone 0, when null.
            dest.writeInt(if (isActive!!) 1 else 0)
        }
        dest.writeString(billingname)
        dest.writeString(entitytype)
        if (isSelected == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isSelected!!) 1 else 0)
        }
        // The list is written as a flag, then its size, then each entry through its own
        // writeToParcel. The Creator reads it back with TaxDetails.CREATOR, so the two TaxDetails
        // methods must stay in step as well.
        if (taxDetails == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(taxDetails!!.size)
            for (details in taxDetails!!) {
                details.writeToParcel(dest, flags)
            }
        }
        if (stateId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(stateId!!)
        }
    }

    /**
     * Maps null, empty, non-numeric and out-of-range text to 0. For example, "560001" gives
     * 560001, while " 12" and "99999999999" throw NumberFormatException inside toInt and so also
     * give 0.
     */
    fun setZipcode(zipcode: String?) {
        try {
            this.zipcode = if (zipcode == null || zipcode.isEmpty())
                0
            else zipcode.toInt()
        } catch (e: NumberFormatException) {
            this.zipcode = 0
        }

    }

    /**
     * Returns the first entry, or null when taxDetails is null or empty.
     */
    val taxDetailsFirstObject: TaxDetails?
        get() {
            var details: TaxDetails? = null
            if (!taxDetails.isNullOrEmpty()) {
                details = taxDetails?.get(0)
            }
            return details
        }

    /**
     * Returns a new single-element list holding only the first entry, so a list of three tax
     * details gives a list of one. It returns null instead of an empty list when there are no
     * details.
     */
    val taxDetailsFirstObjectList: ArrayList<TaxDetails>?
        get() {
            if (taxDetails.isNullOrEmpty()) {
                return null
            } else {
                return arrayListOf(taxDetails!![0])
            }
        }

    /**
     * Returns -1 as a sentinel when there is no first tax detail or its ID is null.
     */
    val billingTaxDetailID: Int
        get() {
            if (taxDetailsFirstObject?.billingTaxDetailID != null) {
                return taxDetailsFirstObject!!.billingTaxDetailID!!
            } else {
                return -1
            }
        }

    /**
     * A missing first detail or a null name compares as "", so an empty gstName counts as equal
     * when no tax details exist.
     */
    fun isGSTNameEqual(gstName : String) : Boolean{
        return gstName == (taxDetailsFirstObject?.taxdetailName ?: "")
    }

    fun isGSTNumberEqual(gstNumber : String) : Boolean{
        return gstNumber == (taxDetailsFirstObject?.taxDetailValue ?: 0)
    }

    /**
     * Builds placeholder ids of -1, empty strings, a zipcode of 0, false flags and null tax
     * details.
     */
    constructor() : this(-1, -1, -1, "", "", "", "", "", "", 0,
        "", "", "", "", "", false, "", "", false, null, -1)

    /**
     * pinCodeVal fills the pinCode position, after zipcode.
     */
    constructor(pinCodeVal: String?) : this(-1, -1, -1, "", "", "",
        "", "", "", 0, pinCodeVal, "", "", "", "", false, "", "", false, null, -1)

    /**
     * Each argument goes into its own slot: landmark into the fourth, address into the sixth and
     * pincode into pinCode. All other fields keep the defaults used by the no-argument
     * constructor.
     */
    constructor(address : String?, landmark : String?, pincode: String?) : this(-1, -1, -1, landmark, "", address,
        "", "", "", 0, pincode, "", "", "", "", false, "", "", false, null, -1)

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConsumerAddress> {
        override fun createFromParcel(parcel: Parcel): ConsumerAddress {
            // The reads must mirror writeToParcel in exact order. A single missing or extra read
            // shifts every later value into the wrong field.
            return ConsumerAddress(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // The size is written just before the entries, so it can preallocate the list
                    // capacity.
                    val size = parcel.readInt()
                    val list = ArrayList<TaxDetails>(size)
                    for (i in 0 until size) {
                        list.add(TaxDetails.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Creates an empty array of the requested length for Parcel to fill when it reads arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<ConsumerAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumerAddress> = Creator()
    }
}
