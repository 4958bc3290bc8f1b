/*
 * Loads a product's SKU list from the repository and passes it to a SkuView. It also builds filter
 * labels and filtered SKU lists from each SKU's details. Only details flagged isFilterAttribute
 * take part in filtering, and a detail's toString output is its label. getFilterValues places
 * sorted Case Size values, then sorted Storage values, ahead of every flagged label. The callbacks
 * route by the "getSKUList" tag; null data and errors both end in handleResponse.
 */
package app.sku

import base.BaseView2 as BaseView
import android.content.Context
import app.tradein.repository.AlrelioRepository
import scheduler.SchedulerProvider
import app.util.ApiRequest
import com.alrelio.threesixty.dmi.model.DmiSkuList
import com.alrelio.threesixty.dmi.model.ProductSubCategory
import com.alrelio.threesixty.dmi.model.Sku
import com.alrelio.threesixty.dmi.model.SkuDetail
import com.alrelio.threesixty.webservice.model.AlrelioResponse

class SkuPresenter(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView, context: Context) : BaseSkuPresenter(alrelioRepository, schedulerProvider, baseView, context) {
    /**
     * Assigned in init from the cast constructor view.
     */
    private var view: SkuView?

    fun filterSkusByVariant(variant: String, skuList: List<Sku>): List<Sku> {
        // A SKU matches when one of its details renders exactly as variant and is flagged. A SKU
        // is added once per matching detail, so it can appear more than once.
        val filteredSkuList = ArrayList<Sku>()
        skuList.forEach { sku ->
            if (sku?.skuDetails != null && !sku.skuDetails!!.isEmpty()) {
                for (skuDetail in sku.skuDetails!!) {
                    if (variant == skuDetail.toString())
                        if (skuDetail?.isFilterAttribute == true)
                            filteredSkuList.add(sku)
                }
            }
        }
        return filteredSkuList
    }


    fun getFilterValues(skuList: List<Sku>, productSubCategory: ProductSubCategory): List<String> {
        var skuDetailList = mutableListOf<SkuDetail?>()

        // Collects the details of every SKU whose details are non-empty, in SKU order.
        skuDetailList.addAll(skuList
                .filter { sku -> !sku?.skuDetails.isNullOrEmpty() }
                .flatMap { sku -> sku.skuDetails!!.asIterable() })

        // Keeps only flagged details. Equal details from different SKUs all remain.
        var distinctSkuDetailList = skuDetailList.filter { skuDetail -> skuDetail?.isFilterAttribute == true }.toList()
        var filterValues = distinctSkuDetailList.map { it.toString() }
        // With no flagged details, the result is an empty list.
        if (distinctSkuDetailList.isEmpty())
            return filterValues

        // Storage
        var storageAttributes = distinctSkuDetailList.filter { skuDetail -> skuDetail?.attributeName == "Storage" }
        // Example: flagged details A (Storage 256 GB), B (Storage 1 TB), C (Storage 128 GB) and D
        // (Color) give the labels C, A, B followed by A, B, C, D. Storage labels appear twice, and
        // Storage details in other units appear only in the unsorted tail.
        if (storageAttributes.isNotEmpty()) {
            var skuListInGB = filterByAttribute(storageAttributes, "Storage", "GB")
            var skuListInTB = filterByAttribute(storageAttributes, "Storage", "TB")
            var storageValues = mutableListOf<String>()
            if (skuListInGB.isNotEmpty())
                storageValues.addAll(sortedAttributeValues(skuListInGB))
            if (skuListInTB.isNotEmpty())
                storageValues.addAll(sortedAttributeValues(skuListInTB))
            storageValues.addAll(filterValues)
            filterValues = storageValues.toList()
        }

        // Case Size
        var caseSizeAttributes = distinctSkuDetailList.filter { skuDetail -> skuDetail?.attributeName == "Case Size" }
        // Case sizes go in front of everything built so far, so they precede the storage prefix.
        // Case Size details E (42) and F (38) would turn the example above into F, E, C, A, B, A,
        // B, C, D, E, F.
        if (caseSizeAttributes.isNotEmpty()) {
            var caseSizeValues = mutableListOf<String>()
            var sortedCaseSizes = caseSizeAttributes
                    .toList()
                    .sortedWith(CaseSizeComparator())
                    .map { skuDetail -> skuDetail.toString() }
            caseSizeValues.addAll(sortedCaseSizes)
            caseSizeValues.addAll(filterValues)
            filterValues = caseSizeValues.toList()
        }

        return filterValues
    }

    /**
     * Name and unit must both match exactly, so a unit written as "gb" is left out.
     */
    private fun filterByAttribute(skuDetails: List<SkuDetail?>, attributeName: String, filterAttribute: String): List<SkuDetail?> {
        return skuDetails
                .filter { skuDetail -> skuDetail?.attributeName == attributeName }
                .filter { skuDetail -> skuDetail?.attributeUnit == filterAttribute }
    }


    fun loadSkuList(productID: Int?) {
        view?.showProgress()
        val params = HashMap<String, Any>()
        // Asks for the whole list in one unpaged call. The same params are also handed to execute,
        // so the callbacks receive them.
        params["skipPagination"] = true
        // A null product ID is sent as -1.
        params["productID"] = productID ?: -1
        ApiRequest.execute("getSKUList", alrelioRepository.getSkuList("Alrelio_PayJust", params), schedulerProvider, this, params)
    }

    /**
     * GB and TB values are sorted in separate calls, so numbers in different units are never
     * compared: 1 TB stays after 512 GB.
     */
    private fun sortedAttributeValues(skuDetails: List<SkuDetail?>): List<String> {
        return skuDetails
                .sortedWith(StorageComparator())
                .map { skuDetail -> skuDetail.toString() }
    }

    private fun displaySkus(dmiSkuList: DmiSkuList?) {
        // The view receives null when either the response or its data is null.
        view?.showSkus(dmiSkuList?.skuList)
    }

    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        // Tags other than "getSKUList" only hide progress. The nullable cast lets a missing data
        // payload reach the view as null.
        when (callTag) {
            "getSKUList" -> displaySkus(response?.data as DmiSkuList?)
        }
    }

    /**
     * Null data is treated the same as a failed call.
     */
    override fun onSuccessWithNullData(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        onFailure(callTag, response, params)
    }

    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        view?.hideProgress()
        handleResponse(response)
    }

    override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
        // Base error handling runs first. No response exists here, so handleResponse receives
        // null.
        super.onError(callTag, e, params)
        view?.hideProgress()
        handleResponse(null)
    }

    init {
        this.view = baseView as SkuView
    }
}
