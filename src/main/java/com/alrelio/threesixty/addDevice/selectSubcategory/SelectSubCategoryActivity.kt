package com.alrelio.threesixty.addDevice.selectSubcategory

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.ProductSubCategory
import product.subcategory.ProductSubCategoryPresenter
import product.subcategory.ProductSubCategoryView

/**
 * Lists the product sub-categories of the "Brand" given, else of every brand (a brand with no ID); the one
 * picked goes back to the caller as "ProductSubCategory".
 */
class SelectSubCategoryActivity : BaseActivity2(), ProductSubCategoryView {

    @JvmField
    var presenter: ProductSubCategoryPresenter? = null
    private var subCategories: List<ProductSubCategory> = emptyList()

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateBinding(R.layout.activity_select_sub_category)
        findViewById<ListView>(R.id.subCategoryList).setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("ProductSubCategory", subCategories[position]))
            finish()
        }
        showProgress()
        presenter?.loadSubCategories(intent.getParcelableExtra("Brand") ?: Brand(null, null, null, null, null))
    }

    override fun showSubCategories(subCategories: ArrayList<ProductSubCategory>) {
        this.subCategories = subCategories
        findViewById<TextView>(R.id.subCategoryEmpty).visibility = if (subCategories.isEmpty()) View.VISIBLE else View.GONE
        findViewById<ListView>(R.id.subCategoryList).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, subCategories.map { it.toString() })
    }

    override fun showEmptyState() = showSubCategories(ArrayList())

    override fun showProgress() {
        showLoadingDialog(null, false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isError: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError)
    }
}
