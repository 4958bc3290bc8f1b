/*
 * Drives the login screen. Each public method builds request maps, starts a repository call
 * through ApiRequest under a string call tag, and adds the subscription to compositeDisposable.
 * Results come back through onSuccess, onSuccessWithNullData, onFailure and onError, which switch
 * on that tag and read the args map to recover the user name, forgot-password flag, OTP mode or
 * country data. A successful login is stored in Hawk, and through AppUtils and UserSession in
 * alrelioPref, before the view navigates. The password path is chained: loginAuth stores a session
 * id as AccessToken, then getUserProfile runs, and a failed profile call removes that token again.
 */
package login

import base.BaseView2
import scheduler.SchedulerProvider
import analytics.AnalyticsManager
import android.content.Context
import android.text.TextUtils
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.TextUtils2
import app.util.UserSession
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.CountryData
import com.alrelio.threesixty.data.models.LoginResponse
import com.alrelio.threesixty.data.models.mmx.UserProfileResponse
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import functional.ThrowingConsumer
import java.util.concurrent.Callable
import io.reactivex.rxjava3.core.Single
import app.prefs.AlrelioPreferences as ServifyPreferences
class LoginPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsManager,
    alrelioPref: ServifyPreferences
) : AlrelioBasePresenter(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {
    /**
     * Same object as baseView, cast to LoginView in init so the screen-specific callbacks can be
     * reached; every use is a null-safe call.
     */
    private var view: LoginView?
    private var alrelioPref: ServifyPreferences?

    private fun clearAccessToken() {
        // The token is removed only when view is non-null; this undoes the AccessToken stored by
        // handleAuthResponse when the profile call that follows it fails.
        if (view != null) {
            alrelioPref?.remove("AccessToken")
        }
    }

    /**
     * Null or empty names are skipped so they never become email suggestions; otherwise the name
     * is added through AppUtils, and loadCountries later reads it back.
     */
    private fun saveUserName(userName: String?) {
        if (userName == null || userName.length == 0) {
            return
        }
        if (alrelioPref != null) {
            AppUtils.addEmailSuggestion(userName, alrelioPref!!)
        }
    }

    /**
     * Wraps the suggestion read in a Callable so loadCountries can run it on the io scheduler.
     */
    private fun loadStringsCallable(alrelioPref: ServifyPreferences): Callable<ArrayList<String>> {
        return Callable { AppUtils.getEmailSuggestions(alrelioPref) }
    }

    /**
     * Sends an empty extra-data map and tags the reply getUserProfile; unlike execute,
     * ApiRequest.request is given no args map here.
     */
    private fun fetchUserProfile() {
        val additionalData: HashMap<String, Any?> = HashMap<String, Any?>()
        compositeDisposable.add(ApiRequest.request("getUserProfile", alrelioRepository.getUserProfile(additionalData), schedulerProvider, this))
    }

    /**
     * Picks one of four outcomes in order: an empty userName shows the toast for string resource
     * 2131953840, whatever the response holds; a response with userId, id and uniqueId all set is
     * saved and navigates; otherwise a response whose isMfa is true asks for MFA; anything else
     * shows the same toast. For example, userId and id set but uniqueId null skips the save and
     * falls through to the MFA check.
     */
    private fun handleLoginResponse(loginResponse: LoginResponse?, userName: String, isForgotPassword: Boolean) {
        view?.hideProgress()
        if (TextUtils.isEmpty(userName)) {
            view?.showToastMessage(context.getString(2131953840), true)
        } else if (loginResponse?.userId != null && loginResponse.id != null && loginResponse.uniqueId != null) {
            // The raw token fields go into Hawk, and the user session is also saved in alrelioPref
            // when that is non-null.
            Hawk.put("id", loginResponse.id)
            Hawk.put("ttl", loginResponse.ttl)
            Hawk.put("created", loginResponse.created)
            Hawk.put("userId", loginResponse.userId)
            if (alrelioPref != null) {
                AppUtils.saveUserSession(loginResponse.userId, loginResponse.id, loginResponse.uniqueId, alrelioPref!!)
            }
            saveUserName(userName)
            view?.hideProgress()
            // A password update is flagged when the server sets updatePassword to true or the flow
            // came from forgot password, so a forgot-password login always gets the flag.
            view?.navigateAfterLogin(loginResponse.userId, userName, loginResponse.updatePassword == true || isForgotPassword)
            // The analytics user id and the retailer_login event are recorded only for normal
            // logins, not for forgot-password ones.
            if (!isForgotPassword) {
                analyticsManager.setUserId(loginResponse.userId.toString())
                trackLogin(userName)
            }
        } else if (loginResponse != null && loginResponse.isMfa()) {
            view?.showMfaRequired(userName)
        } else {
            view?.showToastMessage(context.getString(2131953840), true)
        }
    }

    /**
     * Handles the loginAuth reply. Success requires data to be a map whose sessionId value is a
     * String; anything else, such as a null map or a numeric sessionId, goes to onFailure under
     * the same tag so the server message is shown.
     */
    private fun handleAuthResponse(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String?, Any?>?) {
        // data must be null or a map; any other type throws on this cast.
        val data = response?.data as HashMap<String, Any?>?
        val hasSessionId = data != null && data.containsKey("sessionId") && data["sessionId"] is String
        if (hasSessionId) {
            val sessionId = data["sessionId"] as String
            // The session id is stored before fetchUserProfile starts, and the name comes from the
            // userName key that login put in the args map.
            alrelioPref?.put("AccessToken", sessionId)
            saveUserName(map?.get("userName") as String?)
            fetchUserProfile()
        } else {
            onFailure(callTag, response, map)
        }
    }

    /**
     * Progress is hidden in every case. The toast appears only when shouldShow is true, using
     * message unless it is null or empty, in which case string resource 2131953840 is used;
     * onError passes an empty string, so its toasts always use the resource.
     */
    private fun showMessage(shouldShow: Boolean, message: String?) {
        view?.hideProgress()
        if (!shouldShow) {
            return
        }
        view?.showToastMessage(if ((message == null || message.length == 0)) context.getString(2131953840) else message, true)
    }

    /**
     * The non-null cast requires data to be a UserProfileResponse and throws for null or any other
     * type; the profile is saved through UserSession before the view is told to show it.
     */
    private fun onUserProfileLoaded(response: AlrelioResponse<*>?) {
        view?.hideProgress()
        val userProfileResponse = response?.data as UserProfileResponse
        UserSession.saveUserProfile(userProfileResponse, alrelioPref)
        view?.showProfile()
    }

    /**
     * Receives the raw GetUserConfig data map and saves it through UserSession before notifying
     * the view.
     */
    private fun onUserConfigLoaded(response: HashMap<String?, Any?>?) {
        UserSession.saveUserConfig(response as HashMap<String, Any?>?, alrelioPref)
        view?.hideProgress()
        view?.showUserConfig()
    }

    /**
     * Serves both the normal and the null-data reply: progress is hidden without a toast, and the
     * server message, which may be null, goes to showResetPasswordError.
     */
    private fun onResetPasswordResult(response: AlrelioResponse<*>?) {
        showMessage(false, response?.msg)
        view?.showResetPasswordError(response?.msg)
    }

    /**
     * The config is cached in Hawk under appConfig, and the CountryData that fetchAppConfig put in
     * args is passed back to the view.
     */
    private fun onAppConfigLoaded(response: AlrelioResponse<*>?, countryData: CountryData?) {
        val data = response?.data as Config
        Hawk.put("appConfig", data)
        view?.hideProgress()
        view?.showAppConfig(countryData)
    }

    /**
     * Logs retailer_login with the name under user_name; it is called only from
     * handleLoginResponse, for logins that are not forgot-password ones.
     */
    private fun trackLogin(username: String?) {
        val args: HashMap<String?, Any?> = HashMap<String?, Any?>()
        args.put("user_name", username)
        analyticsManager.logEvent("retailer_login", args)
    }

    /**
     * Dispatches on the tag chosen by the request method and ignores unknown tags; progress is
     * hidden first, so every branch starts with the spinner gone.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, args: HashMap<String?, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "loginAuth" -> {
                handleAuthResponse(callTag, response, args)
                return
            }
            "verifyOTP", "Login" -> {
                // Without the args map there is no user name, so the reply is dropped. Username
                // comes from verifyOtp or loginWithCountry; loginWithCountry sets no
                // isForgotPassword, so its flag defaults to false.
                if (args == null) {
                    return
                }
                val name = (args["Username"] ?: "").toString()
                val forgot = (args["isForgotPassword"] ?: false) as Boolean
                handleLoginResponse(response?.data as LoginResponse?, name, forgot)
            }
            "getUserProfile" -> {
                onUserProfileLoaded(response)
            }
            "resetPassword" -> {
                onResetPasswordResult(response)
            }
            "verifyOTPForLogin" -> {
                if (args == null) {
                    return
                }
                val loginResponse = response?.data as LoginResponse?
                if (loginResponse != null) {
                    val userList = loginResponse.userList
                    // When the OTP matches several accounts, the list is shown with the OTP mode
                    // from verifyOtpForLogin and the response id, and handling stops here; with a
                    // null id the branch still returns and shows nothing.
                    if (userList != null && !userList.isEmpty()) {
                        val id = loginResponse.id
                        if (id != null) {
                            view?.showUserList(loginResponse.userList, (args["OTPMode"] ?: "") as String, id)
                        }
                        return
                    }
                    // With a single account, the user name comes from the response itself rather
                    // than from args.
                    val name = loginResponse.userName ?: ""
                    val forgot = (args["isForgotPassword"] ?: false) as Boolean
                    handleLoginResponse(loginResponse, name, forgot)
                }
            }
            "generateNewAccessToken" -> {
                // The second cast is non-null, so null data throws here; the name comes from the
                // response, and the forgot flag is read from args if they exist, otherwise it is
                // false.
                val loginResponse = response?.data as LoginResponse?
                val name = (response?.data as LoginResponse).userName ?: ""
                val forgot = (args?.get("isForgotPassword") ?: false) as Boolean
                handleLoginResponse(loginResponse, name, forgot)
            }
            "getAppConfig" -> {
                // Recovers the CountryData that fetchAppConfig placed in args.
                val countryData = args?.get("CountryData") as CountryData?
                onAppConfigLoaded(response, countryData)
            }
            "requestOTPForLogin" -> {
                if (args == null) {
                    return
                }
                view?.hideProgress()
                // A successful OTP request passes the entered user name to showUsernameError, the
                // same call made when OTP login verification fails.
                view?.showUsernameError((args["Username"] ?: "").toString())
            }
            "GetUserConfig" -> {
                onUserConfigLoaded(response?.data as HashMap<String?, Any?>?)
            }
            "resendOtp" -> {
                if (args == null) {
                    return
                }
                view?.hideProgress()
                // A successful resend calls showVerifyOtpError with the user name and forgot flag,
                // as a verifyOTP failure does.
                view?.showVerifyOtpError((args["Username"] ?: "").toString(), (args["isForgotPassword"] ?: false) as Boolean)
            }
            else -> {}
        }
    }

    /**
     * Handles replies that carried no data. Calls that need data (loginAuth, verifyOTP,
     * getUserProfile, Login, GetUserConfig) are passed to onFailure, so their server message is
     * shown.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, args: HashMap<String?, Any?>?) {
        when (callTag) {
            "loginAuth", "verifyOTP", "getUserProfile", "Login", "GetUserConfig" -> {
                onFailure(callTag, response, args)
                return
            }
            "resetPassword" -> {
                onResetPasswordResult(response)
                return
            }
            "generateNewAccessToken" -> {
                // A null-data token refresh shows the server message, or string resource
                // 2131953840 if there is none.
                showMessage(true, response?.msg)
                return
            }
            "getAppConfig" -> {
                if (args == null) {
                    return
                }
                // Null config data counts as a failed config load.
                view?.hideProgress()
                view?.onAppConfigFailed()
            }
            "requestOTPForLogin" -> {
                if (args == null) {
                    return
                }
                view?.hideProgress()
                // As in onSuccess, a null-data OTP request still passes the user name to
                // showUsernameError.
                view?.showUsernameError((args["Username"] ?: "").toString())
            }
            "resendOtp" -> {
                if (args == null) {
                    return
                }
                view?.hideProgress()
                view?.showVerifyOtpError((args["Username"] ?: "").toString(), (args["isForgotPassword"] ?: false) as Boolean)
            }
            else -> {}
        }
    }

    /**
     * Handles failures that carry a server response. Most tags toast the server message through
     * showMessage, falling back to the string resource; Login, requestOTPForLogin and
     * GetUserConfig instead call a dedicated view method with the message, or with nothing.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, args: HashMap<String?, Any?>?) {
        view?.hideProgress()
        when (callTag) {
            "loginAuth", "resetPassword", "resendOtp" -> {
                showMessage(true, response?.msg)
                return
            }
            "verifyOTP" -> {
                if (args == null) {
                    return
                }
                showMessage(true, response?.msg)
                // After the toast, showVerifyOtpError gets the user name and forgot flag that
                // verifyOtp placed in args.
                view?.showVerifyOtpError((args["Username"] ?: "").toString(), (args["isForgotPassword"] ?: false) as Boolean)
            }
            "getUserProfile" -> {
                showMessage(true, response?.msg)
                // Removes the AccessToken stored by handleAuthResponse, so a failed profile load
                // leaves no session id stored.
                clearAccessToken()
            }
            "Login" -> {
                view?.showLoginError(response?.msg)
            }
            "verifyOTPForLogin" -> {
                if (args == null) {
                    return
                }
                showMessage(true, response?.msg)
                // The toast is followed by showUsernameError with the entered user name.
                view?.showUsernameError((args["Username"] ?: "").toString())
            }
            "requestOTPForLogin" -> {
                view?.showOtpRequestError(response?.msg)
            }
            "GetUserConfig" -> {
                view?.showUserConfigError()
            }
            "generateNewAccessToken" -> {
                showMessage(true, response?.msg)
            }
            "getAppConfig" -> {
                showMessage(true, response?.msg)
                view?.onAppConfigFailed()
            }
            else -> {}
        }
    }

    /**
     * Handles thrown errors. super.onError runs first; each listed tag then toasts string resource
     * 2131953840, because showMessage falls back to it for an empty message. getUserProfile clears
     * the AccessToken and, like unknown tags, only hides progress.
     */
    override fun onError(callTag: String, throwable: Throwable?, args: HashMap<String?, Any?>?) {
        super.onError(callTag, throwable, args)
        when (callTag) {
            "loginAuth" -> {
                showMessage(true, "")
            }
            "verifyOTP" -> showMessage(true, "")
            "resetPassword" -> showMessage(true, "")
            "verifyOTPForLogin" -> showMessage(true, "")
            "generateNewAccessToken" -> {
                showMessage(true, "")
            }
            "getUserProfile" -> {
                clearAccessToken()
                showMessage(false, "")
            }
            "requestOTPForLogin" -> showMessage(true, "")
            "getAppConfig" -> {
                showMessage(true, "")
                view?.onAppConfigFailed()
            }
            "resendOtp" -> {
                showMessage(true, "")
            }
            else -> showMessage(false, "")
        }
    }

    /**
     * Chooses the OTP channel from the input. An all-digit name whose length UserSession allows is
     * sent as mobileNo with the stored phone code; otherwise a valid email is sent as email; input
     * matching neither starts no request and shows no progress. argMap comes back to the handlers
     * so they can read Username.
     */
    fun requestLoginOtp(username: String?, code: String?, countryName: String?) {
        val argMap: HashMap<String, Any?> = HashMap<String, Any?>()
        argMap.put("Username", username)
        argMap.put("CountryName", countryName)
        val additionalData: HashMap<String, Any?> = HashMap<String, Any?>()
        additionalData.put("countryCode", code)
        additionalData.put("checkMultipleUser", true)
        if ((username != null && TextUtils.isDigitsOnly(username)) && UserSession.isMobileLengthAllowed(username.length)) {
            additionalData.put("mobileNo", username)
            additionalData.put("phoneCode", UserSession.getPhoneCode())
            baseView.showProgress()
            compositeDisposable.add(
                ApiRequest.execute(
                    "requestOTPForLogin",
                    alrelioRepository.requestMobileLoginOtp(additionalData),
                    schedulerProvider, this, argMap
                )
            )
        } else if (TextUtils2.isValidEmail(username)) {
            additionalData.put("email", username)
            baseView.showProgress()
            compositeDisposable.add(
                ApiRequest.execute(
                    "requestOTPForLogin",
                    alrelioRepository.requestEmailLoginOtp(additionalData),
                    schedulerProvider, this, argMap
                )
            )
        }
    }


    /**
     * One map is both the request body and the callback args, so handleAuthResponse can read
     * userName from it on success.
     */
    fun login(userName: String?, password: String?) {
        view?.showProgress()
        val args: HashMap<String, Any?> = HashMap<String, Any?>()
        args.put("userName", userName)
        args.put("password", password)
        compositeDisposable.add(ApiRequest.execute("loginAuth", alrelioRepository.authentication(args), schedulerProvider, this, args))
    }

    /**
     * The access token is passed to the repository separately from the userID and OTPMode map; no
     * args map goes to ApiRequest.request, and the handler takes the name from the response.
     */
    fun refreshAccessToken(userId: Long, otpMode: String, accessToken: String) {
        val argMap: HashMap<String, Any?> = HashMap<String, Any?>()
        argMap.put("userID", userId)
        argMap.put("OTPMode", otpMode)
        baseView.showProgress()
        compositeDisposable.add(
            ApiRequest.request(
                "generateNewAccessToken",
                alrelioRepository.generateNewUserAccessToken(accessToken, argMap),
                schedulerProvider, this
            )
        )
    }

    /**
     * The request uses the loginId and CountryCode keys, while the callback map uses Username, the
     * key the Login handler reads.
     */
    fun loginWithCountry(loginId: String?, password: String?, code: String?, countryName: String?) {
        view?.showProgress()
        val args: HashMap<String, Any?> = HashMap<String, Any?>()
        args.put("loginId", loginId)
        args.put("password", password)
        args.put("CountryCode", code)
        val custom: HashMap<String?, Any?> = HashMap<String?, Any?>()
        custom.put("Username", loginId)
        custom.put("CountryName", countryName)
        compositeDisposable.add(ApiRequest.execute("Login", alrelioRepository.login(args), schedulerProvider, this, custom))
    }

    /**
     * CountryData is not sent to the server; it only travels in args so onAppConfigLoaded can pass
     * it back to the view.
     */
    fun fetchAppConfig(countryData: CountryData?) {
        view?.showProgress()
        val args: HashMap<String, Any?> = HashMap<String, Any?>()
        args.put("CountryData", countryData)
        compositeDisposable.add(ApiRequest.execute("getAppConfig", alrelioRepository.getAppConfig(), schedulerProvider, this, args))
    }

    /**
     * The reply is tagged GetUserConfig and ends in onUserConfigLoaded, or in showUserConfigError
     * on failure.
     */
    fun fetchUserConfig(userId: Long) {
        view?.showProgress()
        val argMap: HashMap<String, Any?> = HashMap<String, Any?>()
        argMap.put("UserID", userId)
        compositeDisposable.add(ApiRequest.request("GetUserConfig", alrelioRepository.getUserDetails(argMap), schedulerProvider, this))
    }

    /**
     * The request uses lowercase username, while the callback map holds Username and
     * isForgotPassword; a forgot-password verification then navigates with the password-update
     * flag set.
     */
    fun verifyOtp(otp: String?, username: String?, forgot: Boolean) {
        baseView.showProgress()
        val args: HashMap<String, Any?> = HashMap<String, Any?>()
        args.put("username", username)
        args.put("otp", otp)
        val custom: HashMap<String?, Any?> = HashMap<String?, Any?>()
        custom.put("Username", username)
        custom.put("isForgotPassword", forgot)
        compositeDisposable.add(ApiRequest.execute("verifyOTP", alrelioRepository.verifyOtp(args), schedulerProvider, this, custom))
    }

    /**
     * Success and null-data replies both end in onResetPasswordResult, and failure or error ends
     * in a toast, so no args map is needed.
     */
    fun resetPassword(username: String?) {
        view?.showProgress()
        val data: HashMap<String, Any?> = HashMap<String, Any?>()
        data.put("username", username)
        compositeDisposable.add(ApiRequest.request("resetPassword", alrelioRepository.resetPassword(data), schedulerProvider, this))
    }

    /**
     * Username and the forgot flag go in the callback map so the success and null-data handlers
     * can pass them to showVerifyOtpError.
     */
    fun resendOtp(username: String?, forgot: Boolean) {
        baseView.showProgress()
        val args: HashMap<String, Any?> = HashMap<String, Any?>()
        args.put("username", username)
        val custom: HashMap<String?, Any?> = HashMap<String?, Any?>()
        custom.put("isForgotPassword", forgot)
        custom.put("Username", username)
        compositeDisposable.add(ApiRequest.execute("resendOtp", alrelioRepository.resendOtp(args), schedulerProvider, this, custom))
    }

    /**
     * Uses the same mobile-or-email choice as requestLoginOtp and records the channel as OTPMode
     * Mobile or Email in the callback map; the verifyOTPForLogin handler passes that mode to
     * showUserList when several accounts match. Input matching neither channel sends nothing.
     */
    fun verifyOtpForLogin(otp: String?, username: String?, code: String?, countryName: String?) {
        val custom: HashMap<String?, Any?> = HashMap<String?, Any?>()
        custom.put("Username", username)
        custom.put("CountryName", countryName)
        val additionalData: HashMap<String, Any?> = HashMap<String, Any?>()
        additionalData.put("OTP", otp)
        additionalData.put("countryCode", code)
        additionalData.put("checkMultipleUser", true)

        if (username != null && TextUtils.isDigitsOnly(username) && UserSession.isMobileLengthAllowed(username.length)) {
            additionalData.put("mobileNo", username)
            additionalData.put("phoneCode", UserSession.getPhoneCode())
            custom.put("OTPMode", "Mobile")
            baseView.showProgress()
            compositeDisposable.add(
                ApiRequest.execute(
                    "verifyOTPForLogin",
                    alrelioRepository.verifyMobileLoginOtp(additionalData),
                    schedulerProvider,
                    this,
                    custom
                )
            )
        } else if (TextUtils2.isValidEmail(username)) {
            additionalData.put("email", username)
            custom.put("OTPMode", "Email")
            baseView.showProgress()
            compositeDisposable.add(
                ApiRequest.execute(
                    "verifyOTPForLogin",
                    alrelioRepository.verifyEmailLoginOtp(additionalData),
                    schedulerProvider,
                    this,
                    custom
                )
            )
        }
    }

    /**
     * The view gets the email suggestions from AppUtils through showCountries, or an empty list if
     * the read fails; both paths hide progress inside the doOn operators, and the empty subscribe
     * callbacks only complete the chain and absorb the error.
     */
    fun loadCountries() {
        view?.showProgress()
        if (alrelioPref != null) {
            // Saved user names are read off the main thread and handed to the view
            compositeDisposable.add(Single.fromCallable(loadStringsCallable(alrelioPref!!))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSuccess(ThrowingConsumer<ArrayList<String>> { strings ->
                    view?.showCountries(strings)
                    view?.hideProgress()
                }).doOnError(ThrowingConsumer<Throwable> {
                    view?.showCountries(ArrayList())
                    view?.hideProgress()
                }).subscribe({ }, { }))
        }
    }

    /**
     * baseView must implement LoginView, otherwise this cast throws during construction.
     */
    init {
        this.view = baseView as LoginView
        this.alrelioPref = alrelioPref
    }
}
