/*
 * Holds one country's settings as Gson reads them from the keys named in SerializedName, and
 * hand-writes the Parcel code that moves them between Android components. Pin code and mobile
 * lengths are stored as comma-separated strings. They become integer lists only when read, with a
 * single default value when nothing parses. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order, with a 0 or 1 int flag before each nullable list or nested object.
 */
package com.alrelio.threesixty.data.models

import kotlinx.parcelize.parcelableCreator
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_MOBILE_LENGTH
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_PINCODE_LENGTH

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import logging.Logger

data class CountryData(
    @SerializedName("CountryID")
    var countryID: Int = 0,

    @SerializedName("CountryName")
    var countryName: String? = null,

    @SerializedName("FlagImageURL")
    var flagImageURL: String? = null,

    @SerializedName("PhoneCode")
    private var phoneCode: String? = null,

    @SerializedName("CountryCode")
    var countryCode: String? = null,

    @SerializedName("AllowedPinCodeLengths")
    private var allowedPinCodeLengths: String? = null,

    @SerializedName("AllowedMobileLengths")
    private var allowedMobileLengths: String? = null,

    @SerializedName("currencies")
    var currencyMetas: List<CurrencyMeta>? = null,

    @SerializedName("baseUrls")
    var baseUrls: BaseUrls? = null,

    @SerializedName("countryConfig")
    var countryConfig: CountryConfig? = null
) : Parcelable {

    /**
     * A null or empty stored value falls back to "91", giving "+91", while a stored "44" gives
     * "+44".
     */
    fun getPhoneCode(): String {
        val phoneCodeDefault = phoneCode.takeIf { !it.isNullOrEmpty() } ?: "91"
        return String.format("+%s", phoneCodeDefault)
    }

    /**
     * The value is stored as given and getPhoneCode adds the plus sign, so callers pass digits
     * only, since "+44" would read back as "++44".
     */
    fun setPhoneCode(phoneCode: String) {
        this.phoneCode = phoneCode
    }

    /**
     * Parses on every call and returns a new list. For example, "6, 5,,abc," drops the trailing
     * empty part, and the empty part and "abc" throw NumberFormatException, are logged and
     * skipped, giving [6, 5].
     */
    fun getAllowedPinCodeLengths(): ArrayList<Int> {
        val list = ArrayList<Int>()

        if (!allowedPinCodeLengths.isNullOrEmpty()) {
            val parts = allowedPinCodeLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (part in parts) {
                try {
                    list.add(part.trim { it <= ' ' }.toInt())
                } catch (ex: NumberFormatException) {
                    ex.localizedMessage?.let { Logger.error(it) }
                }
            }
        }

        // Null, empty or wholly unparseable input yields only the default, so the list is never
        // empty.
        if (list.isEmpty()) {
            list.add(DEFAULT_ALLOWED_PINCODE_LENGTH)
        }

        return list
    }

    fun setAllowedPinCodeLengths(allowedPinCodeLengths: String) {
        this.allowedPinCodeLengths = allowedPinCodeLengths
    }

    /**
     * Parses the same way as getAllowedPinCodeLengths, with DEFAULT_ALLOWED_MOBILE_LENGTH as the
     * fallback, and keeps duplicates and their order as given.
     */
    fun getAllowedMobileLengths(): ArrayList<Int> {
        val list = ArrayList<Int>()

        if (!allowedMobileLengths.isNullOrEmpty()) {
            val parts = allowedMobileLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (part in parts) {
                try {
                    list.add(part.trim { it <= ' ' }.toInt())
                } catch (ex: NumberFormatException) {
                    ex.localizedMessage?.let { Logger.error(it) }
                }
            }
        }

        if (list.isEmpty()) {
            list.add(DEFAULT_ALLOWED_MOBILE_LENGTH)
        }

        return list
    }

    fun setAllowedMobileLengths(allowedMobileLengths: String) {
        this.allowedMobileLengths = allowedMobileLengths
    }

    override fun describeContents(): Int = 0

    /**
     * This write order is the wire format, so any field added or moved here must be mirrored in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(countryID)
        dest.writeString(countryName)
        dest.writeString(flagImageURL)
        dest.writeString(phoneCode)
        dest.writeString(countryCode)
        dest.writeString(allowedPinCodeLengths)
        dest.writeString(allowedMobileLengths)

        // List
        if (currencyMetas == null) {
            // An empty list is written as flag 1 then size 0 and reads back as empty, not null.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currencyMetas!!.size)
            for (item in currencyMetas!!) {
                item.writeToParcel(dest, flags)
            }
        }

        // Nested objects
        if (baseUrls == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            baseUrls!!.writeToParcel(dest, flags)
        }

        if (countryConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            countryConfig!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CountryData> {
        override fun createFromParcel(parcel: Parcel): CountryData {
            // Named arguments are evaluated in source order, so each flag is read before the data
            // it guards.
            return CountryData(
                countryID = parcel.readInt(),
                countryName = parcel.readString(),
                flagImageURL = parcel.readString(),
                phoneCode = parcel.readString(),
                countryCode = parcel.readString(),
                allowedPinCodeLengths = parcel.readString(),
                allowedMobileLengths = parcel.readString(),
                // List
                currencyMetas = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Reads exactly size items.
                    MutableList(size) { CurrencyMeta.createFromParcel(parcel) }
                },
                baseUrls = if (parcel.readInt() == 0) null else parcelableCreator<BaseUrls>().createFromParcel(parcel),
                countryConfig = if (parcel.readInt() == 0) null else parcelableCreator<CountryConfig>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CountryData?> = arrayOfNulls(size)
    }
}
