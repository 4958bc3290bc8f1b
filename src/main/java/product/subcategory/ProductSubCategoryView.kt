/*
 * Screen contract for subcategories: show a loaded list or an empty state.
 */
package product.subcategory

import base.BaseView2

import com.alrelio.threesixty.data.models.ProductSubCategory

interface ProductSubCategoryView : BaseView2 {
    fun showSubCategories(subCategories: ArrayList<ProductSubCategory>)

    fun showEmptyState()
}
