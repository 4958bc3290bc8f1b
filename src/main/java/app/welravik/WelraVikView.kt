/*
 * Callbacks the plan presenter calls after its requests succeed, one for each result type, on top
 * of BaseView2's progress methods.
 */
package app.welravik

import base.BaseView2
import com.alrelio.threesixty.data.models.EligibilityCheckFields
import com.alrelio.threesixty.data.models.ProductSkuModel
import com.alrelio.threesixty.insurance.welravik.PlanBrand
import com.alrelio.threesixty.insurance.welravik.PlanProduct
import com.alrelio.threesixty.insurance.welravik.PlanSubCategory

interface WelraVikView : BaseView2 {
    fun showProducts(products: List<PlanProduct?>?)
    fun showBrands(brands: List<PlanBrand?>?)
    fun showSubCategories(subCategories: List<PlanSubCategory?>?)
    fun showEligibilityFields(eligibilityCheckFields: EligibilityCheckFields?)
    /**
     * When the response has no pagination data, itemsPerPage arrives as 30 and numberOfPages as 1.
     */
    fun showSkuModels(skuModels: List<ProductSkuModel?>?, itemsPerPage: Int, numberOfPages: Int)
}
