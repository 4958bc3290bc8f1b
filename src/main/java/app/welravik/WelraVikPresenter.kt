/*
 * Drives a plan-selection screen through sub-category, brand, product, SKU and eligibility-field
 * requests. Each fetch method builds a map of ids and country details, passes the repository call
 * to ApiRequest.execute with a string tag, and all but the SKU fetch show progress first. Results
 * return through onSuccess, onFailure, onError and onSuccessWithNullData. Each of these hides
 * progress and then uses the tag to pick a WelraVikView method or handleFailure. The view is cast
 * once in init from baseView and kept in webservice, which every callback uses null-safely.
 */
package app.welravik

import base.BaseView2
import android.content.Context
import app.features.AppFeature
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.EligibilityCheckFields
import com.alrelio.threesixty.data.models.ProductSkuModel
import com.alrelio.threesixty.data.models.SkuModelList
import com.alrelio.threesixty.insurance.welravik.PlanBrand
import com.alrelio.threesixty.insurance.welravik.PlanProduct
import com.alrelio.threesixty.insurance.welravik.PlanSubCategory
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import scheduler.SchedulerProvider
import java.util.HashMap

class WelraVikPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context?) : AlrelioPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Set only in init, so it is null exactly when the constructor's baseView was null.
     */
    private var webservice: WelraVikView? = null
    /**
     * Casts assume the payload type for each tag: a payload of another class throws
     * ClassCastException, and a null payload reaches the view as null. A tag with no branch is
     * ignored after progress is hidden.
     */
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        webservice?.hideProgress()
        // Stays null unless the SKU branch receives a non-null SkuModelList.
        var skuModels: List<ProductSkuModel?>? = null
        when (callTag) {
            "getPlanSubCategories" -> webservice?.showSubCategories(response?.getData() as List<PlanSubCategory?>?)
            "getPlanBrandsForSubcategories" -> webservice?.showBrands(response?.getData() as List<PlanBrand?>?)
            "getFilteredPlanProducts" -> webservice?.showProducts(response?.getData() as List<PlanProduct?>?)
            "getEligibilityCheckFields" -> webservice?.showEligibilityFields(response?.getData() as EligibilityCheckFields?)
            "getPlanProductSKUModelNos" -> {
                // With pagination data itemsPerPage 20 and numberOfPages 4, the view gets (list,
                // 20, 4). A null response still reaches the view, as (null, 30, 1).
                val skuModelList = response?.getData() as SkuModelList?
                val paginationData = skuModelList?.paginationData
                if (webservice != null) {
                    if (skuModelList != null) {
                        skuModels = skuModelList.skuModelList
                    }
                    // Without pagination data, assume 30 items on a single page
                    webservice!!.showSkuModels(skuModels, paginationData?.itemsPerPage ?: 30, paginationData?.numberOfPages ?: 1)
                }
            }
        }
    }

    override fun onError(callTag: String, throwable: Throwable?, params: HashMap<String, Any?>?) {
        super.onError(callTag, throwable, params)
        webservice?.hideProgress()
        // Only these four tags reach handleFailure, and they pass a null response. Other tags get
        // just the base handling and hidden progress.
        when (callTag) {
            "FetchEligiblePlans", "getPlanSubCategories", "getFilteredPlanProducts", "getPlanProductSKUModelNos" -> handleFailure(null)
        }
    }

    /**
     * Also reached from onSuccessWithNullData. getEligibilityCheckFields is not listed, so its
     * failures only hide progress.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        webservice?.hideProgress()
        when (callTag) {
            "getPlanSubCategories", "getFilteredPlanProducts", "getPlanBrandsForSubcategories", "getPlanProductSKUModelNos" -> handleFailure(response)
        }
    }

    fun fetchEligibilityCheckFields(planSubCategoryId: Int?, planBrandsId: Int?) {
        webservice?.showProgress()
        val data = HashMap<String, Any?>()
        data.put("BrandID", planBrandsId)
        data.put("ProductSubCategoryID", planSubCategoryId)
        data.put("CountryID", UserSession.getCountryId())
        val qFilter = HashMap<String, Any?>()
        // Nested filter holding a one-element int array with the feature's code.
        qFilter.put("FeatureRights", intArrayOf(AppFeature.CHECK_ELIGIBILITY_FIRST.getCode()))
        data.put("qFilter", qFilter)
        // The tag string must match a branch in the callbacks, otherwise the result is dropped
        // once progress is hidden. The same map is also given as the last argument.
        ApiRequest.execute("getEligibilityCheckFields", alrelioRepository.getEligibilityCheckFields(data), baseView, this, data)
    }

    fun fetchFilteredPlanProducts(planSubCategoryId: Int?, planBrandsId: Int?, isException: Boolean) {
        webservice?.showProgress()
        val data = HashMap<String, Any?>()
        data.put("BrandID", planBrandsId)
        data.put("ProductSubCategoryID", planSubCategoryId)
        data.put("EntityType", "Product")
        data.put("CountryCode", UserSession.getCurrentCountryCode(false, context))
        // ExceptionFlowType is sent only when isException is true; otherwise the key is absent.
        if (isException) {
            data.put("ExceptionFlowType", 1)
        }
        ApiRequest.execute("getFilteredPlanProducts", alrelioRepository.getFilteredPlanProducts(data), baseView, this, data)
    }

    /**
     * This fetch does not call showProgress, but its callbacks still call hideProgress.
     */
    fun fetchPlanProductSkuModelNos(subCategoryId: Int?, planBrandsId: Int?, skuModelNo: String?, itemsPerPage: Int, pageNumber: Int) {
        val data = HashMap<String, Any?>()
        data.put("BrandID", planBrandsId)
        data.put("ProductSubCategoryID", subCategoryId)
        data.put("ProductSkuModelNo", skuModelNo)
        data.put("CountryID", UserSession.getCountryId())
        val pagination = HashMap<String, Any?>()
        pagination.put("itemsPerPage", itemsPerPage)
        pagination.put("pageNo", pageNumber)
        // Paging values nest under "pagination", beside the filter keys, and pageNo is sent
        // exactly as given.
        pagination.put("range", 5)
        data.put("pagination", pagination)
        ApiRequest.execute("getPlanProductSKUModelNos", alrelioRepository.getPlanProductSKUModelNos(data), baseView, this, data)
    }

    fun fetchPlanBrands(planSubCategoryId: Int?, isException: Boolean) {
        webservice?.showProgress()
        val data = HashMap<String, Any?>()
        data.put("ProductSubCategoryID", planSubCategoryId)
        data.put("CountryCode", UserSession.getCurrentCountryCode(false, context))
        if (isException) {
            data.put("ExceptionFlowType", 1)
        }
        ApiRequest.execute("getPlanBrandsForSubcategories", alrelioRepository.getPlanBrandsForSubcategories(data), baseView, this, data)
    }

    fun fetchPlanSubCategories(isException: Boolean) {
        webservice?.showProgress()
        val data = HashMap<String, Any?>()
        // Here and in the brand and product fetches, location is sent as a country code; the
        // eligibility and SKU fetches send CountryID instead.
        data.put("CountryCode", UserSession.getCurrentCountryCode(false, context))
        data.put("LanguageCode", context.getString(R.string.en))
        if (isException) {
            data.put("ExceptionFlowType", 1)
        }
        ApiRequest.execute("getPlanSubCategories", alrelioRepository.getPlanSubCategories(data), baseView, this, data)
    }

    /**
     * Null data counts as a failure, so the four tags listed in onFailure go to handleFailure with
     * this response.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        onFailure(callTag, response, params)
    }

    /**
     * The cast throws ClassCastException when the view is not a WelraVikView; a null view leaves
     * every view callback skipped.
     */
    init {
        webservice = baseView as WelraVikView?
    }
}
