/*
 * Callbacks through which DmiPresenter delivers results; showBrand is used when exactly one brand
 * comes back.
 */
package app.dmi

import base.BaseView2
import com.alrelio.threesixty.dmi.model.Brand
import com.alrelio.threesixty.dmi.model.DmiProductList
import com.alrelio.threesixty.dmi.model.DmiSubCategory

interface DmiView : BaseView2 {
    fun showBrandList(brands: List<Brand?>?)
    fun showBrand(brand: Brand?)
    fun showProductList(products: DmiProductList?)
    fun showSubCategory(dmiSubCategory: DmiSubCategory?)
}
