/*
 * Holds one payment record as Gson maps it from JSON keys, and lets it pass between Android
 * components as a Parcelable. writeToParcel writes every property in declaration order, and the
 * nested Creator rebuilds the object by reading the same sequence back. The two sides must change
 * together: adding, removing or reordering a property on one side only shifts every later read
 * onto the wrong bytes. Android reaches the Creator through the companion CREATOR field.
 */
package com.alrelio.threesixty.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON response that leaves out a key still deserializes; receipt
 * has no SerializedName, so Gson maps it to a key with the field's own name.
 */
data class PaymentDetail(
        @SerializedName("id")
        val id: String?,
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("buyer_name")
        val buyerName: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("redirect_url")
        val redirectUrl: String?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("purpose")
        val purpose: String?,
        @SerializedName("allow_repeated_payments")
        val allowRepeatedPayments: Boolean?,
        @SerializedName("ConsumerServiceRequestID")
        val consumerServiceRequestID: Long?,
        @SerializedName("action")
        val action: String?,
        @SerializedName("alrelioCash")
        val alrelioCash: Double?,
        @SerializedName("gateway")
        val gateway: String?,
        @SerializedName("OrderID")
        val orderId: String?,
        @SerializedName("apiKey")
        val apiKey: String?,
        @SerializedName("short_url")
        val shortUrl: String?,
        @SerializedName("iyzipay")
        val iyzipay: Iyzipay?,
        @SerializedName("CurrencyCode")
        val currencyCode: String?,
        @SerializedName("CurrencyID")
        val currencyID: Int?,
        @SerializedName("Discount")
        val discount: Double?,
        @SerializedName("PaymentConfigurationDetailsID")
        val paymentConfigurationDetailsID: Int?,
        @SerializedName("app")
        val app: String?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("order_id")
        val order_Id: String?,
        @SerializedName("payment_service")
        val paymentService: String?,
        @SerializedName("transaction_id")
        val transactionId: String?,
        val receipt: String?
) : Parcelable {

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString accepts null and readString returns it
        // as null.
        parcel.writeString(id)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(buyerName)
        parcel.writeString(phone)
        parcel.writeString(redirectUrl)
        parcel.writeString(email)
        parcel.writeString(purpose)
        if (allowRepeatedPayments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as an int after the flag; for example false becomes the pair 1,
            // 0, and createFromParcel turns it back into false because the second int is zero.
            parcel.writeInt(if (allowRepeatedPayments) 1 else 0)
        }
        if (consumerServiceRequestID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(consumerServiceRequestID)
        }
        parcel.writeString(action)
        if (alrelioCash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(alrelioCash)
        }
        parcel.writeString(gateway)
        parcel.writeString(orderId)
        parcel.writeString(apiKey)
        parcel.writeString(shortUrl)
        if (iyzipay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes itself inline into this same parcel, so what Iyzipay writes
            // must match exactly what Iyzipay.CREATOR reads, or currencyCode and every field after
            // it are misread.
            iyzipay.writeToParcel(parcel, flags)
        }
        parcel.writeString(currencyCode)
        if (currencyID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currencyID)
        }
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(discount)
        }
        if (paymentConfigurationDetailsID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentConfigurationDetailsID)
        }
        parcel.writeString(app)
        parcel.writeString(currency)
        parcel.writeString(order_Id)
        parcel.writeString(paymentService)
        parcel.writeString(transactionId)
        parcel.writeString(receipt)
    }

    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentDetail> {
        override fun createFromParcel(parcel: Parcel): PaymentDetail {
            // Arguments are positional and follow writeToParcel one for one; each flagged field
            // reads its presence int first, so a 0 gives null without reading a value.
            return PaymentDetail(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Iyzipay.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length with every slot null, for the framework to fill
         * when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<PaymentDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class itself, which is where Android's
         * parceling looks for it; without it only a companion getter would exist.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetail> = Creator()
    }
}
