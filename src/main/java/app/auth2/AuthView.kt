/*
 * View contract for OTP-sent state, profile-update confirmation and the authenticated consumer.
 */
package app.auth2

import base.BaseView2 as BaseView
interface AuthView: BaseView {

    fun setOtpSent(otpSent: Boolean)
    fun showProfileUpdated()
    fun showAuthenticated(consumerId: Long, isNew: Boolean)
}
