/*
 * View contract for product verification: validated status, QuanoLio details, verify messages with
 * contact flag, nullable help content, clearing, GSX-down and data-mask states.
 */
package app.product

import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.data.models.Content
import com.alrelio.threesixty.data.models.ValidatedProduct
import base.BaseView2 as BaseView
interface ProductView : BaseView {
    fun showProductStatus(product: ValidatedProduct)
    fun showQuanoLio(cp: QuanoLio)
    fun showVerifyResult(msg: String, headerText: String, showContact: Boolean)
    fun showHelpContent(contents: List<Content>?)
    fun clearProduct()
    fun showGsxDown()
    fun showDataMask()
}
