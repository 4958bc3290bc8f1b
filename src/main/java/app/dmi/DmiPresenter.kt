/*
 * Drives a brand, subcategory and product picker: each load method shows progress, builds a params
 * map, gets a request from the repository and passes it to ApiRequest.execute with a call tag and
 * this presenter as callback. Results return through onSuccess, onFailure, onError or
 * onSuccessWithNullData, and each of these hides progress; onSuccess routes by the same tag to the
 * matching DmiView method.
 */
package app.dmi

import android.content.Context
import base.BaseView2
import scheduler.SchedulerProvider
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.alrelio.threesixty.dmi.model.DmiBrandList
import com.alrelio.threesixty.dmi.model.DmiProductList
import com.alrelio.threesixty.dmi.model.DmiSubCategory
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class DmiPresenter(
    alrelioRepository: AlrelioRepository,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView2,
    context: Context,
) : AlrelioBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private var view: DmiView? = null

    init {
        // Unchecked cast: a baseView that does not implement DmiView throws ClassCastException at
        // construction.
        view = baseView as DmiView
    }

    override fun onError(callTag: String, throwable: Throwable?, params: HashMap<String, Any>?) {
        super.onError(callTag, throwable, params)
        view?.hideProgress()
        // The throwable is not passed on, so handleErrorResponse gets no response here, after
        // super.onError has run.
        handleErrorResponse(null)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        handleErrorResponse(response)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        // Tags must equal the strings given to ApiRequest.execute in the load methods; an
        // unmatched tag only hides progress.
        when (callTag) {
            "getBrandList" -> handleBrandList(response?.data as DmiBrandList?)
            "getProductList" -> view?.showProductList(response?.data as DmiProductList?)
            "getProductSubcategoryList" -> view?.showSubCategory(response?.data as DmiSubCategory?)
        }
    }

    private fun handleBrandList(brandListResponse: DmiBrandList?) {
        // A null list or an empty list shows nothing; exactly one brand goes to showBrand (skipped
        // if that element is null), and two or more go to showBrandList, e.g. three brands render
        // as a list.
        if (brandListResponse != null && brandListResponse.brandList != null && !brandListResponse.brandList.isEmpty()) {
            if (brandListResponse.brandList.size == 1) {
                if (brandListResponse.brandList.get(0) != null) view?.showBrand(brandListResponse.brandList.get(0))
            } else view?.showBrandList(brandListResponse.brandList)
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        params: HashMap<String, Any>?,
    ) {
        // A success with null data is handled exactly like a failure.
        onFailure(callTag, response, params)
    }

    fun loadBrands() {
        view?.showProgress()
        val params: HashMap<String, Any> = HashMap()
        params["skipPagination"] = true
        val requestBody = alrelioRepository.getBrandList("Alrelio_PayJust", params)
        ApiRequest.execute("getBrandList", requestBody, schedulerProvider, this, params)
    }

    fun loadSubcategories() {
        view?.showProgress()
        val params: HashMap<String, Any> = HashMap()
        params["skipPagination"] = true
        val requestBody = alrelioRepository.getProductSubcategoryList("Alrelio_PayJust", params)
        ApiRequest.execute("getProductSubcategoryList", requestBody, schedulerProvider, this, params)
    }

    fun loadProducts(brandId: Int?, subCategoryId: Int?) {
        view?.showProgress()
        val params: HashMap<String, Any> = HashMap()
        params["skipPagination"] = true
        // A null id is sent as the string "-1" while a real id stays an Int, so these keys can
        // hold different value types.
        params["brandID"] = brandId ?: "-1"
        params["productSubCategoryID"] = subCategoryId ?: "-1"
        ApiRequest.execute("getProductList", alrelioRepository.getProductList("Alrelio_PayJust", params), schedulerProvider, this, params)
    }
}
