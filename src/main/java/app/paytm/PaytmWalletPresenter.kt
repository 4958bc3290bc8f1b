/*
 * Presenter for wallet balance checks, OTP send and verify, and account unlinking. Each request
 * method shows progress, builds a parameter map that always includes the current country code, and
 * hands the repository call to ApiRequest under a string tag. The results come back through
 * onSuccess, onFailure, onError or onSuccessWithNullData with that tag. The when blocks in these
 * callbacks route each tag to the matching PaytmWalletView method. The tags used in the requests
 * must match the strings in those blocks.
 */
package app.paytm

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * The baseView is cast to PaytmWalletView when the instance is created, so the object passed in
 * must implement that interface or construction throws.
 */
class PaytmWalletPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseAlrelioPresenter<BaseView2>(alrelioRepository, schedulerProvider, baseView, context) {

    // Specialized view using PaytmWalletView interface
    private val view: PaytmWalletView? = baseView as PaytmWalletView?

    fun checkAccountBalance(
        walletProvider: String,
        requestAmount: Double,
        currencyCode: String,
        partnerServiceLocationId: Int
    ) {
        view?.showProgress()

        val apiMap = HashMap<String, Any>()
        apiMap["PartnerServiceLocationID"] = partnerServiceLocationId
        apiMap["CurrencyCode"] = currencyCode
        apiMap["TotalAmount"] = requestAmount
        apiMap["WalletProvider"] = walletProvider
        apiMap["CountryCode"] = UserSession.getCurrentCountryCode(false, context)

        // request passes no parameter map, and the success handling for this tag reads only the
        // response.
        ApiRequest.request(
            "checkAccountBalance",
            alrelioRepository.checkAccountBalance(apiMap),
            baseView,
            this
        )
    }

    fun sendOtp(mobileNumber: String, partnerServiceLocationId: Int) {
        view?.showProgress()

        val extraMap = HashMap<String, Any>()
        extraMap["PartnerServiceLocationID"] = partnerServiceLocationId
        extraMap["MobileNo"] = mobileNumber
        extraMap["CountryCode"] = UserSession.getCurrentCountryCode(false, context)

        // execute also receives extraMap, so onSuccess can read MobileNo back from the map for
        // this tag.
        ApiRequest.execute(
            "sendPaytmOtp",
            alrelioRepository.sendPaytmOtp(extraMap),
            baseView,
            this,
            extraMap
        )
    }

    fun unlinkAccount(partnerServiceLocationId: Int) {
        view?.showProgress()

        val extraMap = HashMap<String, Any>()
        extraMap["PaytmUnlinkRequired"] = 0
        extraMap["PartnerServiceLocationID"] = partnerServiceLocationId
        extraMap["CountryCode"] = UserSession.getCurrentCountryCode(false, context)

        ApiRequest.request(
            "unlinkAccount",
            alrelioRepository.unlinkAccount(extraMap),
            baseView,
            this
        )
    }

    fun verifyOtp(otp: String, mobileNumber: String, state: String, partnerServiceLocationId: Int) {
        view?.showProgress()

        val extraMap = HashMap<String, Any>()
        extraMap["Otp"] = otp
        extraMap["PartnerServiceLocationID"] = partnerServiceLocationId
        extraMap["MobileNo"] = mobileNumber
        extraMap["CountryCode"] = UserSession.getCurrentCountryCode(false, context)
        extraMap["State"] = state

        ApiRequest.request(
            "verifyPaytmOtp",
            alrelioRepository.verifyPaytmOtp(extraMap),
            baseView,
            this
        )
    }

    // ---------------------------------------------------------------
    // Callback overrides
    // ---------------------------------------------------------------

    override fun onError(callTag: String, throwable: Throwable?, map: HashMap<String, Any>?) {
        // The base handling runs first; handleFailure then gets a null response because an error
        // carries none.
        super.onError(callTag, throwable, map)
        handleFailure(true, null)
    }

    /**
     * Unlike onError, the superclass handler is not called here.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        handleFailure(true, response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        // handleFailure runs with false for every successful tag before the tag-specific dispatch.
        handleFailure(false, response)

        when (callTag) {
            "unlinkAccount" -> {
                if (view != null) {
                    view.onUnlinkResult(response?.isSuccess)
                }
            }

            "checkAccountBalance" -> {
                if (view != null) {
                    val msg = response?.msg
                    // The data is expected to be a map. A missing AccountStatus key reaches the
                    // view as null.
                    val accountStatus = (response?.data as HashMap<*, *>)
                        .get("AccountStatus")
                        ?.toString()
                    view.onBalanceResult(msg, accountStatus)
                }
            }

            "sendPaytmOtp" -> {
                if (view != null) {
                    val msg = response?.msg
                    val state = (response?.data as HashMap<*, *>)
                        .get("State")
                        ?.toString()
                    // The number comes from the map given to ApiRequest.execute, falling back to
                    // "" when the map or key is absent.
                    val mobileNo = map?.get("MobileNo")?.toString() ?: ""
                    view.onOtpSentResult(msg, state, mobileNo)
                }
            }

            "verifyPaytmOtp" -> {
                if (view != null) {
                    view.onVerifyOtpResult(response?.isSuccess)
                }
            }

            else -> { /* No action */ }
        }
    }

    /**
     * Unlink and verify report only isSuccess, so they still complete without data. A balance
     * check or OTP send needs fields from data and is handled as a failure.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any>?) {
        when (callTag) {
            "unlinkAccount" -> {
                if (view != null) {
                    view.onUnlinkResult(response?.isSuccess)
                }
            }

            "checkAccountBalance" -> {
                handleFailure(true, response)
            }

            "sendPaytmOtp" -> {
                handleFailure(true, response)
            }

            "verifyPaytmOtp" -> {
                if (view != null) {
                    view.onVerifyOtpResult(response?.isSuccess)
                }
            }
        }
    }
}
