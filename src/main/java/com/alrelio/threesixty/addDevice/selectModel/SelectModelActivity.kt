package com.alrelio.threesixty.addDevice.selectModel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import app.di3.BaseActivity2
import app.di6.ActivityComponent
import app.di8.SelectModelPresenter
import app.di8.SelectModelView
import app.product.ProductLookupFragment
import com.alrelio.threesixty.addDevice.gsx.SerialIMEIActivity
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.Brand
import com.alrelio.threesixty.data.models.Product
import com.alrelio.threesixty.data.models.ProductSubCategory
import com.alrelio.threesixty.data.models.QuanoLio
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail
import com.alrelio.threesixty.tradein.models.SKUDeviceDetails

/**
 * Picks the brand (unless given) and then the model of a sub-category. With a result asked for,
 * the chosen "Product" goes back to the caller; otherwise a model with IMEI or serial formats goes on to
 * their entry, and one without is added to the consumer.
 */
class SelectModelActivity : BaseActivity2(), SelectModelView {

    @JvmField
    var presenter: SelectModelPresenter? = null
    private var subCategory: ProductSubCategory? = null
    private var brand: Brand? = null
    private var items: List<Any> = emptyList()
    private var shown: List<Any> = emptyList()

    override fun injectComponent(component: ActivityComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subCategory = intent.getParcelableExtra("ProductSubCategory")
        brand = intent.getParcelableExtra("Brand")
        inflateBinding(R.layout.activity_select_model)
        findViewById<EditText>(R.id.selectModelSearch).doAfterTextChanged { filter(it?.toString().orEmpty()) }
        findViewById<ListView>(R.id.selectModelList).setOnItemClickListener { _, _, position, _ -> onPicked(shown[position]) }
        if (brand == null) presenter?.fetchBrandDetails(subCategory) else loadProducts()
    }

    private fun loadProducts() {
        findViewById<TextView>(R.id.selectModelTitle).setText(R.string.consumer_select_product_sub_header)
        findViewById<EditText>(R.id.selectModelSearch).setText("")
        presenter?.fetchProducts(brand?.brandID, subCategory?.productSubCategoryID)
    }

    private fun onPicked(item: Any) {
        if (item is Brand) {
            brand = item
            loadProducts()
        } else if (item is Product) {
            if (intent.getBooleanExtra("ReturnResult", false)) {
                setResult(RESULT_OK, Intent().putExtra("Product", item))
                finish()
            } else if (!item.warrantyCheckDetails?.allowedValues.isNullOrEmpty()) {
                startActivity(SerialIMEIActivity.createIntent(this, ProductLookupFragment.newInstanceFromSearch(intent.getLongExtra("ConsumerID", 0L),
                    subCategory, item, brand, ArrayList(item.warrantyCheckDetails?.allowedValues.orEmpty()), intent.getStringExtra("Token"),
                    intent.getLongExtra("TokenID", 0L))))
            } else {
                presenter?.addDevice(intent.getLongExtra("ConsumerID", 0L), brand, subCategory, item)
            }
        }
    }

    private fun show(list: List<Any>?) {
        hideProgress()
        items = list.orEmpty()
        findViewById<TextView>(R.id.selectModelEmpty).visibility = if (items.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        filter(findViewById<EditText>(R.id.selectModelSearch).text.toString())
    }

    private fun filter(key: String) {
        shown = items.filter { it.toString().contains(key.trim(), ignoreCase = true) }
        findViewById<ListView>(R.id.selectModelList).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, shown.map { if (it is Product) it.productName.orEmpty() else it.toString() })
    }

    override fun showBrands(brands: List<Brand>?) = show(brands)

    override fun showProducts(list: List<Product>?) = show(list?.filter { it.productName != null })

    override fun showEmptyState() = show(emptyList())

    override fun showQuanoLio(product: QuanoLio?) {
        hideProgress()
        setResult(RESULT_OK, Intent().putExtra("QuanoLio", product))
        finish()
    }

    override fun showBrandDetails(brandDetails: List<BrandDeviceDetail>?) {}

    override fun showSkuDetails(deviceDetail: List<SKUDeviceDetails>?) {}

    override fun showProductDetails(productDetails: List<ProductDeviceDetail>?) {}

    override fun showProgress() {
        showLoadingDialog(null, false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isError: Boolean) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError)
    }

    companion object {
        @JvmStatic
        fun createIntentWithResult(context: Context, subCategory: ProductSubCategory?, brand: Brand?, consumerId: Long,
                                   returnResult: Boolean, token: String?, tokenId: Long, flow: Int, isFromLookup: Boolean): Intent =
            Intent(context, SelectModelActivity::class.java)
                .putExtra("ProductSubCategory", subCategory).putExtra("Brand", brand).putExtra("ConsumerID", consumerId)
                .putExtra("ReturnResult", returnResult).putExtra("Token", token).putExtra("TokenID", tokenId)
                .putExtra("Flow", flow).putExtra("IsFromLookup", isFromLookup)
    }
}
