/*
 * Receives the SKUs that SkuPresenter loaded; the list and its entries may be null.
 */
package app.sku

import base.BaseView2 as BaseView
import com.alrelio.threesixty.dmi.model.Sku

interface SkuView : BaseView {
    fun showSkus(skus: List<Sku?>?)
}
