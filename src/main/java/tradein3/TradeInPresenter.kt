/*
 * Builds request parameter maps for the trade-in screens and sends them through ApiRequest. Each
 * answer comes back to TradeInView, routed by the string tag given with its request. Most calls
 * use ApiRequest.request and keep the result in Subscriptions. fetchDeviceDetailsOnPuid and
 * fetchCertificate instead use ApiRequest.execute with a map whose keys the handlers read back
 * from localData. onSuccess, onFailure, onError and onSuccessWithNullData each switch on the same
 * tags, so a new request needs its tag handled in all four. Progress is hidden through the base
 * presenter's onRequestComplete, except where a tag-specific error branch returns first.
 */
package tradein3

import analytics.AnalyticsManager
import android.content.Context
import app.util.ApiRequest
import app.util.UserSession
import app.tradein.repository.AlrelioRepository
import base.BaseView2
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.tradein.models.Banner
import com.alrelio.threesixty.tradein.models.BrandDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import com.alrelio.threesixty.tradein.models.DiagnosisCertificate
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInFeature
import com.alrelio.threesixty.tradein.models.TradeInRequestMatrix
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import app.prefs.AlrelioPreferences as ServifyPreferences
import scheduler.SchedulerProvider
import tradein.helpers.TradeInHelper

class TradeInPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
    alrelioPref: ServifyPreferences,
    analyticsManager: AnalyticsManager
) : TradeInBasePresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context,
    analyticsManager
) {

    /**
     * Every callback reaches the screen through this reference, and the ?. calls skip the screen
     * when it is null.
     */
    private var view: TradeInView? = null
    /**
     * Gives the user id for device-details requests, certificate requests and analytics events.
     */
    private var prefs: ServifyPreferences? = null

    init {
        // A baseView that does not implement TradeInView makes this cast, and so the constructor,
        // throw ClassCastException.
        this.view = baseView as TradeInView
        this.prefs = alrelioPref
    }

    /**
     * Optional values are dropped or defaulted. With productUniqueId "A", an alternate of "A" or
     * "" sends no AlternateProductUniqueID, while "B" sends it. A null sub-category or brand is
     * sent as -1. Type HOME_PICKUP is added only when partnerType is 14.
     */
    fun fetchDeviceDetailsOnPuid(
        productUniqueId: String?,
        alternateProductUniqueId: String?,
        locationId: Int?,
        productSubCategoryId: Int?,
        brandId: Int?,
        partnerType: Int?,
        diagnosisUUID: String?
    ) {
        view?.showProgress()
        val requestParams = HashMap<String, Any?>()
        requestParams["ProductUniqueID"] = productUniqueId
        alternateProductUniqueId
            ?.takeIf { it.isNotEmpty() && it != productUniqueId }
            ?.apply { requestParams["AlternateProductUniqueID"] = this }
        requestParams["PartnerServiceLocationID"] = locationId
        requestParams["UserID"] = prefs?.getUserId()
        requestParams["ProductSubCategoryID"] = productSubCategoryId ?: -1
        requestParams["BrandID"] = brandId ?: -1
        diagnosisUUID?.takeIf { it.isNotEmpty() }?.apply {
            requestParams["DiagnosisUUID"] = this
        }
        if (partnerType == 14) {
            requestParams["Type"] = "HOME_PICKUP"
        }
        requestParams["Flow"] = "TRADE_IN"
        // A non-empty diagnosisUUID also goes into this tag map, and handleDeviceDetails reads it
        // back as diagnosisUuid to set on the returned details.
        val requestTag = HashMap<String, Any?>()
        diagnosisUUID?.takeIf { it.isNotEmpty() }?.apply {
            requestTag["diagnosisUuid"] = this
        }
        // The cast to HashMap<String, Any> holds because only non-null strings are put in
        // requestTag.
        ApiRequest.execute(
            "fetchDeviceDetailsOnPUID", alrelioRepository.getDeviceDetailsOnPUID(requestParams),
            schedulerProvider, this, requestTag as HashMap<String, Any>
        )
    }

    /**
     * No progress is shown for this request or for fetchTradeInBrands. The first service location
     * from UserSession is sent as PartnerServiceLocationID.
     */
    fun fetchEligibleSubCategories() {
        val requestParams = HashMap<String, Any?>()
        requestParams["PartnerServiceLocationID"] =
            UserSession.getFirstServiceLocation()
        val request =
            ApiRequest.request(
                "getEligibleProductSubCategory",
                alrelioRepository.getEligibleProductSubCategory(requestParams),
                schedulerProvider,
                this
            )
        // Held in Subscriptions so it can be disposed with the presenter.
        Subscriptions.add(request)
    }

    /**
     * IsTradeIn is fixed at 1, and a null sub-category is sent as -1.
     */
    fun fetchTradeInBrands(productSubCategoryId: Int?) {
        val requestParams = HashMap<String, Any?>()
        requestParams["PartnerServiceLocationID"] =
            UserSession.getFirstServiceLocation()
        requestParams["IsTradeIn"] = 1
        requestParams["ProductSubCategoryID"] = productSubCategoryId ?: -1
        val request =
            ApiRequest.request(
                "fetchTradeInBrands",
                alrelioRepository.getBrandsTI(requestParams),
                schedulerProvider,
                this
            )
        Subscriptions.add(request)
    }

    /**
     * getTradeInFeature has no tag-specific error branch. onError hides progress through its else
     * branch, and null data is passed on to onFailure.
     */
    fun fetchTradeInFeature(productSubCategoryId: Int, brandId: Int) {
        view?.showProgress()
        val requestParams = HashMap<String, Any?>()
        requestParams["ProductSubCategoryID"] = productSubCategoryId
        requestParams["BrandID"] = brandId
        requestParams["PartnerServiceLocationID"] =
            UserSession.getFirstServiceLocation()
        requestParams["PartnerID"] = UserSession.getPartnerId()
        Subscriptions.add(ApiRequest.request(
            "getTradeInFeature",
            alrelioRepository.getTradeInFeature(requestParams),
            schedulerProvider,
            this
        ))
    }

    /**
     * Errors, null data and failures that handleCommonError accepts all end in handleBannersError.
     */
    fun fetchBanners() {
        view?.showProgress()
        val requestParams = HashMap<String, Any?>()
        requestParams["PartnerServiceLocationID"] =
            UserSession.getFirstServiceLocation()
        requestParams["PartnerID"] = UserSession.getPartnerId()
        Subscriptions.add(ApiRequest.request(
            "getBanners",
            alrelioRepository.getBanners(requestParams),
            schedulerProvider,
            this
        ))
    }

    /**
     * Uses showLoadingState rather than showProgress. Any failure also clears the isLiquidator
     * flag in Hawk before other handling (see onFailure).
     */
    fun fetchDashboardRights(userId: Long) {
        view?.showLoadingState()
        val requestParams = HashMap<String, Any?>()
        requestParams["UserID"] = userId
        Subscriptions.add(ApiRequest.request(
            "getDashboardRights",
            alrelioRepository.getDashboardRights(requestParams),
            schedulerProvider,
            this
        ))
    }

    /**
     * requestParams itself is passed as the local data, so the reference id is available again to
     * handleCertificateResponse.
     */
    fun fetchCertificate(certificateRefId: String?) {
        view?.showLoadingState()
        val requestParams = HashMap<String, Any?>()
        requestParams["certificateReferenceId"] = certificateRefId
        requestParams["userId"] = prefs?.getUserId() ?: ""
        ApiRequest.execute(
            "viewCertificate",
            alrelioRepository.viewCertificate(requestParams),
            schedulerProvider,
            this,
            requestParams as HashMap<String, Any>
        )
    }

    /**
     * StartDate and EndDate are sent exactly as given, with no format check here.
     */
    fun fetchTradeInMetrics(userId: Long, startDate: String, endDate: String) {
        view?.showLoadingState()
        val requestParams = HashMap<String, Any?>()
        requestParams["UserID"] = userId
        requestParams["StartDate"] = startDate
        requestParams["EndDate"] = endDate
        Subscriptions.add(ApiRequest.request(
            "getTradeInMetrics",
            alrelioRepository.getTradeInMetrics(requestParams),
            schedulerProvider,
            this
        ))
    }

    /**
     * A certificate is shown only when data.isValid is true. A null body, null data or false goes
     * to handleErrorResponse. The reference id is taken from the local data map and cast to
     * String.
     */
    private fun handleCertificateResponse(
        body: AlrelioResponse<DiagnosisCertificate>?,
        localData: HashMap<String, Any?>?
    ) {
        if (body?.data?.isValid == true) {
            view?.showCertificate(
                body.data as DiagnosisCertificate,
                localData?.get("certificateReferenceId") as String
            )
        } else {
            handleErrorResponse(body)
        }
    }

    private fun handleBanners(body: AlrelioResponse<ArrayList<Banner>>) {
        view?.showBanners(body.getData(), -1)
    }

    /**
     * Progress is hidden here because the banner branches in onError and onFailure return without
     * onRequestComplete. The null list tells the view there are no banners.
     */
    private fun handleBannersError() {
        view?.hideProgress()
        view?.showBanners(null, -1)
    }

    /**
     * The elvis branch invokes a lambda on the spot. It runs when body, data or brands is null, or
     * when the list is empty, so an empty brands list calls showBrandsError.
     */
    private fun handleBrandsResponse(body: AlrelioResponse<BrandDeviceDetailWrapper>?) {
        body?.data?.brands?.takeIf {
            it.isNotEmpty()
        }?.apply {
            view?.showBrands(this)
        } ?: {
            view?.showBrandsError()
        }()
    }

    /**
     * Same pattern as handleBrandsResponse. Because onSuccessWithNullData also routes here, the
     * empty branch covers null data as well.
     */
    private fun handleSubCategoriesResponse(body: AlrelioResponse<ArrayList<ProductSubCategoryDetails>>?) {
        body?.getData()?.takeIf {
            it.isNotEmpty()
        }?.apply {
            view?.showSubCategories(this)
        } ?: {
            view?.showEmptySubCategories()
        }()
    }

    /**
     * The diagnosis id from the request's tag map is copied into daignosisUUID before the view
     * sees the details, and only when the details are non-null.
     */
    private fun handleDeviceDetails(
        deviceDetails: TradeInDeviceDetails?,
        localData: HashMap<String, Any?>?
    ) {
        localData?.get("diagnosisUuid")?.takeIf {
            deviceDetails != null
        }?.apply {
            deviceDetails?.daignosisUUID = toString()
        }
        view?.showDeviceDetails(deviceDetails)
        // trade_in_begin is tracked only when the details carry a productSubCategory. It is sent
        // with the labelled details object and the innermost receiver as the product_sub_category
        // value.
        deviceDetails?.apply details@{
            productSubCategory?.apply {
                productSubCategory?.apply {
                    TradeInHelper.trackTradeInEvent(
                        analyticsManager,
                        "trade_in_begin",
                        this@details, prefs?.getUserId(),
                        "product_sub_category",
                        this
                    )
                }
            }
        }
    }

    private fun handleTradeInMetrics(metricsData: TradeInRequestMatrix) {
        view?.showTradeInMetrics(metricsData)
    }

    /**
     * onRequestComplete(false, ...) hides progress before the dispatch, and tags not listed are
     * ignored.
     */
    override fun onSuccess(
        tag: String,
        body: AlrelioResponse<*>?,
        localData: HashMap<String, Any?>?
    ) {
        onRequestComplete(false, body)
        when (tag) {
            "fetchDeviceDetailsOnPUID" -> handleDeviceDetails(
                body?.data as TradeInDeviceDetails,
                localData
            )
            "viewCertificate" -> handleCertificateResponse(
                body as AlrelioResponse<DiagnosisCertificate>?,
                localData
            )
            "fetchTradeInBrands" -> handleBrandsResponse(body as AlrelioResponse<BrandDeviceDetailWrapper>?)
            "getEligibleProductSubCategory" -> handleSubCategoriesResponse(body as AlrelioResponse<ArrayList<ProductSubCategoryDetails>>)
            "getTradeInFeature" -> view?.showTradeInFeature(body?.data as TradeInFeature?)
            "getBanners" -> handleBanners(body as AlrelioResponse<ArrayList<Banner>>)
            "getDashboardRights" -> view?.showDashboardRights(body?.data as DashBoardRightsRes)
            "getTradeInMetrics" -> handleTradeInMetrics(body?.data as TradeInRequestMatrix)
            else -> {
            }
        }
    }

    override fun onFailure(
        tag: String,
        body: AlrelioResponse<*>?,
        localData: HashMap<String, Any?>?
    ) {
        // For dashboard rights, handleErrorWithCode ends handling when handleFailure takes the
        // answer or the status code equals "4001". Any other failure falls through to
        // onRequestComplete(true, body).
        if (tag == "getDashboardRights") {
            Hawk.put("isLiquidator", false)
            if (handleErrorWithCode(body, view?.getBottomSheet(), 4001)) {
                return
            }
        } else if (handleCommonError(body, view?.getBottomSheet())) {
            when (tag) {
                "fetchDeviceDetailsOnPUID" -> view?.showDeviceNotFound()
                "viewCertificate" -> view?.showCertificateError()
                "fetchTradeInBrands" -> view?.showBrandsError()
                "getEligibleProductSubCategory" -> view?.showEmptySubCategories()
                "getBanners" -> handleBannersError()
                "getTradeInMetrics" -> view?.showMetricsError()
            }
            return
        }
        onRequestComplete(true, body)
    }

    /**
     * Tags with their own branch show a specific error. The rest, such as
     * getEligibleProductSubCategory, getTradeInFeature and getDashboardRights, only get
     * onRequestComplete(true, null), which hides progress because there is no answer to show.
     */
    override fun onError(tag: String, err: Throwable?,  localData: HashMap<String, Any?>?) {
        super.onError(tag, err, localData)
        when (tag) {
            "fetchDeviceDetailsOnPUID" -> view?.showDeviceNotFound()
            "viewCertificate" -> view?.showCertificateError()
            "fetchTradeInBrands" -> view?.showBrandsError()
            "getBanners" -> handleBannersError()
            "getTradeInMetrics"-> view?.showMetricsError()
            else -> onRequestComplete(true, null)
        }
    }

    /**
     * Progress is hidden first. Sub-categories and brands reuse their success handlers, whose
     * empty branches cover null data. Device details and tags not listed go to onFailure, so a
     * null-data PUID lookup can end in showDeviceNotFound.
     */
    override fun onSuccessWithNullData(
        tag: String,
        body: AlrelioResponse<*>?,
        requestData: HashMap<String, Any?>?
    ) {
        onRequestComplete(false, body)
        when (tag) {
            "getEligibleProductSubCategory" -> handleSubCategoriesResponse(body as AlrelioResponse<ArrayList<ProductSubCategoryDetails>>)
            "fetchTradeInBrands" -> handleBrandsResponse(body as AlrelioResponse<BrandDeviceDetailWrapper>?)
            "viewCertificate" -> view?.showCertificateError()
            "fetchDeviceDetailsOnPUID" -> onFailure(tag, body, requestData)
            "getBanners" -> handleBannersError()
            "getTradeInMetrics"-> view?.showMetricsError()
            else -> onFailure(tag, body, requestData)
        }
    }
}
