/*
 * Drives the trade-in model picker. Each public fetch or add method shows progress, builds a
 * parameter map and registers a repository request under a string tag, with this presenter as the
 * callback. Results return through onSuccess, onFailure, onError or onSuccessWithNullData. Those
 * hide progress and dispatch on the same tag to a private helper, which unwraps the payload for
 * the view. Brand lists pass through a build-flag filter that falls back to the unfiltered list
 * when it keeps nothing, and failures and errors end in handleResponse.
 */
package app.di8

import android.content.Context
import base.BaseView2
import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.Product
import com.alrelio.threesixty.data.models.ProductSubCategory
import com.alrelio.threesixty.tradein.models.BrandDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.ProductDeviceDetailWrapper
import com.alrelio.threesixty.tradein.models.SKUDeviceDetailsWrapper
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import config.BuildFlags
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import app.util.ApiRequest
import app.util.UserSession

class SelectModelPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context
) : BaseTradeInPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * The unchecked cast means the view passed in must implement SelectModelView, or construction
     * throws ClassCastException; every view call below goes through the safe-call operator on this
     * field.
     */
    private var view: SelectModelView? = baseView as SelectModelView

    // Keeps only brand 28, and only when one of the build flags is set.
    private fun filterSupportedBrands(brands: List<Brand>?): List<Brand>? {
        if (brands == null) {
            return null
        }
        val filtered = mutableListOf<Brand>()
        brands.forEach { brand ->
            if (!BuildFlags.brandFilterEnabled && !BuildFlags.brandFilterStrict) {
                return@forEach
            }
            val brandId = brand.brandID
            if (brandId != 28) {
                return@forEach
            }
            filtered.add(brand)
        }
        return filtered
    }

    /**
     * Null input stays null, and an empty filter result falls back to the original list: ids [5,
     * 28] with a flag on give [28], while ids [5, 7] give back [5, 7].
     */
    private fun filterOrKeepBrands(brands: List<Brand>?): List<Brand>? {
        val filtered = filterSupportedBrands(brands)
        if (filtered == null) {
            return brands
        }
        return if (filtered.isEmpty()) brands else filtered
    }

    private fun showFilteredBrands(brands: List<Brand>?) {
        val filtered = filterOrKeepBrands(brands)
        filtered?.let { view?.showBrands(it) }
    }

    private fun showFilteredProducts(products: List<Product>?) {
        products?.let { view?.showProducts(it) }
    }

    private fun showSkuModels(wrapper: SKUDeviceDetailsWrapper?) {
        wrapper?.skuModels?.let { view?.showSkuDetails(it) }
    }

    private fun showBrandDeviceDetails(wrapper: BrandDeviceDetailWrapper?) {
        wrapper?.brands?.let { view?.showBrandDetails(it) }
    }

    private fun showProductDeviceDetails(wrapper: ProductDeviceDetailWrapper?) {
        wrapper?.products?.let { view?.showProductDetails(it) }
    }

    private fun showAddedDevice(product: QuanoLio?) {
        product?.let { view?.showQuanoLio(it) }
    }

    /**
     * Null arguments default to 0 (0L for the consumer), and the remaining fields are fixed, with
     * warranty checking skipped and unique ids sent as empty strings; the result comes back to
     * onSuccess under the tag addDevice.
     */
    fun addDevice(consumerId: Long?, brand: Brand?, subcategory: ProductSubCategory?, model: Product?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["ConsumerID"] = consumerId ?: 0L
        params["BrandID"] = brand?.brandID ?: 0
        params["ProductSubCategoryID"] = subcategory?.productSubCategoryID ?: 0
        params["ProductID"] = model?.productID ?: 0
        params["ConsumerServiceRequestID"] = 0
        params["IsUnderWarranty"] = false
        params["ProductUniqueID"] = ""
        params["AlternateUniqueKey"] = ""
        params["skipWarrantyCheck"] = true
        subscriptions.add(ApiRequest.request("addDevice", alrelioRepository.addQuanoLioInServiceFlow(params), baseView, this))
    }

    fun fetchBrandDetails(subcategory: ProductSubCategory?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        // Its tag routes the returned list through filterIsInstance and the brand filter in
        // onSuccess.
        subscriptions.add(ApiRequest.request("fetchAllBrandDetails", alrelioRepository.fetchAllBrandDetails(params), baseView, this))
    }

    fun fetchProducts(brandId: Int?, productSubCategoryId: Int?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        val qFilter = HashMap<String, Any>()
        // Each filter is a one-element int array, and a missing id becomes -1: a null brandId with
        // subcategory 12 sends brands [-1] and productSubCategories [12].
        qFilter["productSubCategories"] = intArrayOf(productSubCategoryId ?: -1)
        qFilter["brands"] = intArrayOf(brandId ?: -1)
        params["qFilter"] = qFilter
        subscriptions.add(ApiRequest.request("getProduct", alrelioRepository.getProducts(params), baseView, this))
    }

    /**
     * Like the other two trade-in lookups, this sends IsTradeIn 1 with the session's first service
     * location, and a null id is sent as 0.
     */
    fun fetchTradeInSku(productId: Int?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["ProductID"] = productId ?: 0
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        params["IsTradeIn"] = 1
        subscriptions.add(ApiRequest.request("fetchTradeInSKU", alrelioRepository.getSKUsTI(params), baseView, this))
    }

    fun fetchTradeInBrands() {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        params["IsTradeIn"] = 1
        subscriptions.add(ApiRequest.request("fetchTradeInBrands", alrelioRepository.getBrandsTI(params), baseView, this))
    }

    fun fetchTradeInProducts(brandId: Int?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        params["BrandID"] = brandId ?: 0
        params["PartnerServiceLocationID"] = UserSession.getFirstServiceLocation()
        params["IsTradeIn"] = 1
        subscriptions.add(ApiRequest.request("fetchTradeInProducts", alrelioRepository.getProductsTI(params), baseView, this))
    }

    override fun onError(callTag: String, e: Throwable?, parameters: HashMap<String, Any>?) {
        // The base handling runs first, then the spinner is cleared and handleResponse gets null,
        // since a thrown error carries no response object.
        super.onError(callTag, e, parameters)
        view?.hideProgress()
        handleResponse(null)
    }

    override fun onFailure(callTag: String, data: AlrelioResponse<*>?, parameters: HashMap<String, Any>?) {
        // Unlike onError, this does not call the base onFailure; the failed response goes as-is to
        // handleResponse.
        view?.hideProgress()
        handleResponse(data)
    }

    override fun onSuccess(callTag: String, data: AlrelioResponse<*>?, parameters: HashMap<String, Any>?) {
        view?.hideProgress()
        when (callTag) {
            "fetchAllBrandDetails" -> {
                // filterIsInstance drops any element that is not a Brand, so a mixed payload still
                // yields a typed list.
                val brands = (data?.data as List<*>).filterIsInstance<Brand>()
                showFilteredBrands(brands)
            }
            "fetchTradeInBrands" -> showBrandDeviceDetails(data?.data as BrandDeviceDetailWrapper?)
            "fetchTradeInProducts" -> showProductDeviceDetails(data?.data as ProductDeviceDetailWrapper?)
            "getProduct" -> {
                val products = (data?.data as List<*>).filterIsInstance<Product>()
                showFilteredProducts(products)
            }
            "fetchTradeInSKU" -> showSkuModels(data?.data as SKUDeviceDetailsWrapper?)
            "addDevice" -> showAddedDevice(data?.data as QuanoLio?)
            else -> handleResponse(data)
        }
    }

    override fun onSuccessWithNullData(callTag: String, data: AlrelioResponse<*>?, parameters: HashMap<String, Any>?) {
        view?.hideProgress()
        // For the two list fetches a null payload means an empty result and shows the empty state;
        // other tags are treated as failures, which hides progress a second time.
        when (callTag) {
            "fetchAllBrandDetails",
            "getProduct" -> view?.showEmptyState()
            else -> onFailure(callTag, data, parameters)
        }
    }
}
