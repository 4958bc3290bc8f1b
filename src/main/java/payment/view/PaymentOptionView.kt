/*
 * Adds to ResponseView one callback that delivers a possibly null payment option.
 */
package payment.view

import com.alrelio.threesixty.data.models.PaymentOptions

interface PaymentOptionView : ResponseView {

    fun showPaymentOption(paymentOptions: PaymentOptions?)
}
