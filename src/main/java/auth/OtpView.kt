/*
 * Callbacks the OTP presenter invokes after consumer creation or an OTP request.
 */
package auth

import base.BaseView2

interface OtpView : BaseView2 {

    fun onConsumerCreated()

    fun onConsumerCreationFailed()

    fun onOtpRequested()
}
