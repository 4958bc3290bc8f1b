/*
 * Callbacks the select-model presenter uses to render each request's result, with one method per
 * payload type reached from onSuccess, plus showEmptyState for brand or product lookups that
 * succeed with no data.
 */
package app.di8

import base.BaseView2
import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.Product
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail
import com.alrelio.threesixty.tradein.models.SKUDeviceDetails

interface SelectModelView : BaseView2 {
    fun showQuanoLio(product: QuanoLio?)
    fun showBrands(brands: List<Brand>?)
    fun showBrandDetails(brandDetails: List<BrandDeviceDetail>?)
    fun showSkuDetails(deviceDetail: List<SKUDeviceDetails>?)
    fun showProductDetails(productDetails: List<ProductDeviceDetail>?)
    fun showProducts(list: List<Product>?)
    fun showEmptyState()
}
