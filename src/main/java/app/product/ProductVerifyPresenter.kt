/*
 * Verifies and registers a consumer's product, fetches its QuanoLio record and picks serial/IMEI
 * help text from the cached app config. Requests go through ApiRequest.request under string tags,
 * each returned handle is added to Subscriptions, and the callbacks route on those tags. An
 * addDevice success chains into getQuanoLio with the new id, so the progress shown by addDevice is
 * hidden by that second call's callback. Null-data responses are handled as failures, which sends
 * verifyAndCreateProduct into onVerifyResponse and every other tag into handleFailure.
 */
package app.product

import android.content.Context
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import com.orhanobut.hawk.Hawk
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Config
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2 as BaseView
import scheduler.SchedulerProvider
import java.util.HashMap

class ProductVerifyPresenter(
    alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider,
    baseView: BaseView, context: Context
) : ProductBasePresenter(alrelioRepository, schedulerProvider, baseView, context)
{

    /**
     * The cast throws at construction unless baseView is a ProductView; the field is nullable, so
     * every call goes through view?.
     */
    private var view : ProductView? = baseView as ProductView

    fun verifyAndCreateProduct(params: HashMap<String, Any>) {
        Subscriptions.add(ApiRequest.request(
            "verifyAndCreateProduct",
            alrelioRepository.verifyAndCreateProduct(params),
            callback,
            this
        ))
    }

    /**
     * A null id sends an empty body rather than a null QuanoLioID.
     */
    fun getQuanoLio(cpid: Long?) {
        val map = HashMap<String, Any>().apply {
            cpid?.let { put("QuanoLioID", it) }
        }
        Subscriptions.add(ApiRequest.request(
            "getQuanoLio",
            alrelioRepository.getQuanoLio(map),
            callback,
            this
        ))
    }

    fun addDevice(
        consumerId: Long?,
        subCatId: Int?,
        brandId: Int?,
        modelId: Int?
    ) {
        view?.showProgress()
        // Each id is put only when non-null, so addDevice(5, null, 7, 9) sends ConsumerID, BrandID
        // and ProductID but no ProductSubCategoryID.
        val map = HashMap<String, Any>().apply {
            brandId?.let { put("BrandID", it) }
            subCatId?.let { put("ProductSubCategoryID", it) }
            modelId?.let { put("ProductID", it) }
            consumerId?.let { put("ConsumerID", it) }
        }
        Subscriptions.add(ApiRequest.request(
            "addDevice",
            alrelioRepository.addQuanoLioInServiceFlow(map),
            callback,
            this
        ))
    }

    fun loadSerialImeiHelp(subCatId: Int?, brandId: Int?) {
        // Help content comes from the Config cached under appConfig; a missing config or help list
        // shows the generic error toast.
        val config = Hawk.get<Config>("appConfig")
        val serialImeiHelpContent = config?.serialImeiHelpContent
        if (serialImeiHelpContent != null) {
            val size = serialImeiHelpContent.size
            var subCatIndex = -1
            var brandIndex = -1
            // Each index is overwritten on every match, so the last matching entry wins: with
            // sub-category lists [5] and [5, 6] and subCatId 5, subCatIndex ends at 1.
            for (i in 0 until size) {
                // Only the first and third components are read, as id collections for
                // sub-categories and brands.
                val (prodSubCatId, _, branId) = serialImeiHelpContent[i]
                if (branId != null && brandId != null && branId.contains(brandId))
                    brandIndex = i

                if (prodSubCatId != null && subCatId != null && prodSubCatId.contains(subCatId))
                    subCatIndex = i
            }
            // A brand match takes precedence over a sub-category match
            if (brandIndex != -1)
                view?.showHelpContent(serialImeiHelpContent[brandIndex].content)
            else if (subCatIndex != -1)
                view?.showHelpContent(serialImeiHelpContent[subCatIndex].content)
            else
                view?.showHelpContent(null)

        } else
            view?.showToastMessage(AppResources.getString(R.string.generic_error_message), true)
    }

    override fun onSuccess(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        // The casts require a non-null response; verifyAndCreateProduct and getQuanoLio share one
        // display path.
        when(callTag) {
            "verifyAndCreateProduct" -> {
                view?.hideProgress()
                onQuanoLioResponse(response as AlrelioResponse<QuanoLio?>)
            }
            "getQuanoLio" -> {
                view?.hideProgress()
                onQuanoLioResponse(response as AlrelioResponse<QuanoLio?>)
            }
            "addDevice" -> {
                // Progress stays visible here because a follow-up getQuanoLio call is
                // issued on success.
                onAddDeviceResponse(response as AlrelioResponse<QuanoLio?>)
            }
        }
    }

    private fun onAddDeviceResponse(response: AlrelioResponse<QuanoLio?>) {
        if (response.data != null) {
            // A missing quanoLioID falls back to 0, which is still sent as QuanoLioID.
            getQuanoLio(response.data?.quanoLioID ?: 0L)
        }
    }

    private fun onQuanoLioResponse(response: AlrelioResponse<QuanoLio?>) {

        // Nothing is shown when data is null; the GSX-down flag is checked before the data-mask
        // flag, and only a response with neither reaches showQuanoLio.
        response.data?.let { cp ->
            if (response.isGsxDown)

                view?.showGsxDown()

            else if (response.isDataMask)

                view?.showDataMask()

            else
                view?.showQuanoLio(cp)
        }
    }

    private fun onVerifyResponse(response: AlrelioResponse<QuanoLio?>) {

        // The previous product is cleared before any outcome is shown, GSX down and data mask
        // included.
        view?.clearProduct()

        if (response.isGsxDown) {

            view?.showGsxDown()

        } else if (response.isDataMask) {

            view?.showDataMask()

        } else {
            // Null data falls to the trailing elvis branch, giving the same not_paired result as
            // data with neither showMessage nor a status.
            response.data?.let { cp ->

                val vp = ValidatedProduct(
                    cp.headerText,
                    cp.statusMessage,
                    cp.showContact ?: false,
                    cp.showMessage ?: false)

                // showMessage wins over statusMessage, showing the server message or the generic
                // one, with headerText falling back to not_paired.
                if (vp.isShowMessage == true) {
                    view?.showVerifyResult(
                        response.msg ?: AppResources.getString(R.string.generic_error_message),
                        vp.headerText ?: AppResources.getString(R.string.not_paired),
                        vp.isShowContact == true)
                }
                else if (vp.statusMessage != null) {
                    view?.showProductStatus(vp)
                }
                else
                    view?.showVerifyResult(
                        response.msg ?: AppResources.getString(R.string.generic_error_message),
                        AppResources.getString(R.string.not_paired),
                        false)
            } ?: view?.showVerifyResult(
                response.msg ?: AppResources.getString(R.string.generic_error_message),
                AppResources.getString(R.string.not_paired),
                false)
        }
    }

    override fun onSuccessWithNullData(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        // Null data is treated exactly like a failure for every tag.
        onFailure(callTag, response, map)
    }

    override fun onFailure(
        callTag: String,
        response: AlrelioResponse<*>?,
        map: HashMap<String, Any>?
    ) {
        // A failed verify still shows a result through onVerifyResponse; other tags go to
        // handleFailure with the response.
        if ("verifyAndCreateProduct" == callTag) {
            view?.hideProgress()
            onVerifyResponse(response as AlrelioResponse<QuanoLio?>)
        }
        else {
            view?.hideProgress()
            handleFailure(response)
        }
    }

    override fun onError(callTag: String, e: Throwable?, map: HashMap<String, Any>?) {
        super.onError(callTag, e, map)
        view?.hideProgress()
        // A thrown error carries no response, so handleFailure gets null.
        handleFailure(null)
    }

}
