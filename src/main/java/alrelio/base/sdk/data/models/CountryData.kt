/*
 * Holds one country's record, filled by Gson from JSON keys such as "CountryID", and carries it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel handle the
 * same seven fields in the same order, and CREATOR rebuilds instances from that stream. The
 * private length and phone-code strings are reached only through getters that parse or format them
 * with defaults. As a result, callers always get a non-empty length list and a "+"-prefixed code.
 */
package alrelio.base.sdk.data.models

import com.google.gson.annotations.SerializedName
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_MOBILE_LENGTH
import alrelio.base.sdk.common.constants.DEFAULT_ALLOWED_PINCODE_LENGTH

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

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
        private var allowedMobileLengths: String? = null) : Parcelable {

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either side
         * would shift every later value into the wrong property.
         */
        private constructor(countryData: Parcel) : this(
                countryData.readInt(),
                countryData.readString(),
                countryData.readString(),
                countryData.readString(),
                countryData.readString(),
                countryData.readString(),
                countryData.readString())

        /**
         * Returning 0 signals that the parcelled content holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                        writeInt(countryID)
                        writeString(countryName)
                        writeString(flagImageURL)
                        writeString(phoneCode)
                        writeString(countryCode)
                        writeString(allowedPinCodeLengths)
                        writeString(allowedMobileLengths)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<CountryData> = object : Parcelable.Creator<CountryData> {
                        override fun createFromParcel(source: Parcel): CountryData {
                                return CountryData(source)
                        }

                        override fun newArray(size: Int): Array<CountryData?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        fun getAllowedMobileLengths(): ArrayList<Int> {
                val list = ArrayList<Int>()
                if (!TextUtils.isEmpty(allowedMobileLengths)) {
                        // Splits on commas and drops trailing empty pieces, so "10, 11,x," yields
                        // "10", " 11" and "x". Each piece is then trimmed of spaces and control
                        // characters and parsed.
                        val lengths = allowedMobileLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        for (length in lengths) {
                                try {
                                        val value = length.trim { it <= ' ' }.toInt()
                                        list.add(value)
                                } catch (e: NumberFormatException) {
                                        Logger.logError(" " + e.localizedMessage)
                                }

                        }
                }
                // If the string is null or empty, or holds no valid number, the list gets a single
                // default entry, so it is never empty.
                if (list.isEmpty()) {
                        list.add(DEFAULT_ALLOWED_MOBILE_LENGTH)
                }
                return list
        }

        /**
         * Uses the same parsing and fallback rules as getAllowedMobileLengths, but with the
         * pincode default.
         */
        fun getAllowedPinCodeLengths(): ArrayList<Int> {
                val list = ArrayList<Int>()
                if (!TextUtils.isEmpty(allowedPinCodeLengths)) {
                        val lengths = allowedPinCodeLengths!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        for (length in lengths) {
                                try {
                                        val value = length.trim { it <= ' ' }.toInt()
                                        list.add(value)
                                } catch (e: NumberFormatException) {
                                        Logger.logError(" " + e.localizedMessage)
                                }

                        }
                }
                if (list.isEmpty()) {
                        list.add(DEFAULT_ALLOWED_PINCODE_LENGTH)
                }
                return list
        }

        fun getPhoneCode(): String {
                // Prefixes "+" to the stored code and uses "91" when it is null or empty. For
                // example, "44" gives "+44" and null gives "+91"; a stored value that already
                // starts with "+" comes out with two.
                return String.format("+%s", if (TextUtils.isEmpty(phoneCode)) "91" else phoneCode)
        }

        fun setAllowedMobileLengths(allowedMobileLengths: String) {
                this.allowedMobileLengths = allowedMobileLengths
        }

        fun setAllowedPinCodeLengths(allowedPinCodeLengths: String) {
                this.allowedPinCodeLengths = allowedPinCodeLengths
        }

        /**
         * The setters replace the raw stored strings; parsing and defaults are applied only in the
         * getters.
         */
        fun setPhoneCode(phoneCode: String) {
                this.phoneCode = phoneCode
        }
}
