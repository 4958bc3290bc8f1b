/*
 * Fetches product subcategories for one brand and routes the outcome to an optional view.
 * loadSubCategories builds a filter body, sends it through ApiRequest under the tag
 * "getProductSubCategory", and adds the resulting disposable to subscriptions. Results come back
 * through the overridden callbacks, which dispatch on that tag. Data goes to showSubCategories and
 * null data goes to showEmptyState. Failures and errors end in handleError.
 */
package product.subcategory

import android.content.Context

import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest

import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.ProductSubCategory
import com.alrelio.threesixty.webservice.model.AlrelioResponse

import base.BaseView2

import scheduler.SchedulerProvider

class ProductSubCategoryPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : BaseProductSubCategoryPresenter(alrelioRepository, schedulerProvider, baseView, context) {

    private val view: ProductSubCategoryView? = baseView as ProductSubCategoryView?

    fun loadSubCategories(brand: Brand) {
        val body = HashMap<String, Any>()
        val qFilter = HashMap<String, Any>()
        // For brandID 7 the body is {"qFilter": {"brands": [7]}}; a null brandID sends -1 instead.
        qFilter["brands"] = intArrayOf(brand.brandID ?: -1)
        body["qFilter"] = qFilter
        val disposable = ApiRequest.request("getProductSubCategory", alrelioRepository.getSubcategories(body), schedulerProvider, this)
        subscriptions.add(disposable)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        view?.hideProgress()
        // Progress is hidden for every tag, but only "getProductSubCategory" delivers data to the
        // view.
        when (callTag) {
            "getProductSubCategory" -> view?.showSubCategories(response?.data as java.util.ArrayList<ProductSubCategory>)
        }
    }

    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        view?.hideProgress()

        // Null data for the subcategory call means an empty list rather than an error; any other
        // tag falls through to onFailure.
        when (callTag) {
            "getProductSubCategory" -> {
                view?.showEmptyState()
            }
            else -> onFailure(callTag, response, reqData)
        }
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, reqData: HashMap<String, Any>?) {
        handleError(true, null)
    }

    override fun onError(callTag: String, throwable: Throwable?, reqData: HashMap<String, Any>?) {
        // The base handling runs first, and then the same handleError path as onFailure follows.
        super.onError(callTag, throwable, reqData)
        handleError(true, null)
    }
}
