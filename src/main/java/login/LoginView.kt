/*
 * Callbacks through which LoginPresenter reports each call-tag outcome, such as showUserList when
 * an OTP matches several accounts or navigateAfterLogin once the session is saved; several errors
 * carry the raw server message, which may be null.
 */
package login

import base.BaseView2
import com.alrelio.threesixty.data.models.CountryData
import com.alrelio.threesixty.data.models.UserList

interface LoginView : BaseView2 {
    fun showProfile()
    fun onAppConfigFailed()
    fun showUserConfig()
    fun showLoginError(message: String?)
    fun showVerifyOtpError(username: String?, isForgotPassword: Boolean)
    fun showOtpRequestError(message: String?)
    fun showResetPasswordError(message: String?)
    fun showUserConfigError()
    fun showCountries(countries: ArrayList<String>)
    fun showUserList(userList: List<UserList?>?, otpMode: String?, id: String?)
    fun showAppConfig(data: CountryData?)
    fun showMfaRequired(userName: String?)
    fun navigateAfterLogin(userId: Long, userName: String?, isUpdatePasswordRequired: Boolean)
    fun showUsernameError(message: String?)
}
