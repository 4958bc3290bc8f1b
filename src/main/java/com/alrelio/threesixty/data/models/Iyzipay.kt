/*
 * Holds a checkout response that Gson parses from the JSON keys named in the SerializedName
 * annotations, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, with each nullable number preceded
 * by a presence int. equals and hashCode both use all nine fields, so equal objects always hash
 * alike.
 */
package com.alrelio.threesixty.data.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Iyzipay(
        @SerializedName("Status") var status: String?,
        @SerializedName("locale") var locale: String?,
        @SerializedName("systemTime") var systemTime: Long?,
        @SerializedName("conversationId") var conversationId: String?,
        @SerializedName("token") var token: String?,
        @SerializedName("checkoutFormContent") var checkoutFormContent: String?,
        @SerializedName("tokenExpireTime") var tokenExpireTime: Int?,
        @SerializedName("paymentPageUrl") var paymentPageUrl: String?,
        @SerializedName("payWithIyzicoPageUrl") var payWithIyzicoPageUrl: String?
        ) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. For systemTime and
     * tokenExpireTime, a leading int of 0 yields null and no value is read, while any other int
     * means the value follows; for example, ints 1 then 3600 give a tokenExpireTime of 3600.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            parcel.readString(),
            parcel.readString()
    )

    /**
     * Compares every field with ==, so two nulls match, and returns early on the same reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Iyzipay) return false

        if (status != other.status) return false
        if (locale != other.locale) return false
        if (systemTime != other.systemTime) return false
        if (conversationId != other.conversationId) return false
        if (token != other.token) return false
        if (checkoutFormContent != other.checkoutFormContent) return false
        if (tokenExpireTime != other.tokenExpireTime) return false
        if (paymentPageUrl != other.paymentPageUrl) return false
        if (payWithIyzicoPageUrl != other.payWithIyzicoPageUrl) return false

        return true
    }

    /**
     * Folds each field's hash with the multiplier 31, using 0 for null fields, so it agrees with
     * equals; the Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (systemTime?.hashCode() ?: 0)
        result = 31 * result + (conversationId?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (checkoutFormContent?.hashCode() ?: 0)
        result = 31 * result + (tokenExpireTime?.hashCode() ?: 0)
        result = 31 * result + (paymentPageUrl?.hashCode() ?: 0)
        result = 31 * result + (payWithIyzicoPageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Iyzipay(status=$status, locale=$locale, systemTime=$systemTime, conversationId=$conversationId, token=$token, checkoutFormContent=$checkoutFormContent, tokenExpireTime=$tokenExpireTime, paymentPageUrl=$paymentPageUrl, payWithIyzicoPageUrl=$payWithIyzicoPageUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(locale)
        // A presence flag of 0 means null with nothing after it, and 1 is followed by the long,
        // mirroring the read in the Parcel constructor.
        if (systemTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(systemTime!!)
        }
        parcel.writeString(conversationId)
        parcel.writeString(token)
        parcel.writeString(checkoutFormContent)
        if (tokenExpireTime == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(tokenExpireTime!!)
        }
        parcel.writeString(paymentPageUrl)
        parcel.writeString(payWithIyzicoPageUrl)
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up to rebuild
     * instances, and newArray returns an array whose slots all start as null.
     */
    companion object CREATOR : Parcelable.Creator<Iyzipay> {
        override fun createFromParcel(parcel: Parcel): Iyzipay {
            return Iyzipay(parcel)
        }

        override fun newArray(size: Int): Array<Iyzipay?> {
            return arrayOfNulls(size)
        }
    }

}
