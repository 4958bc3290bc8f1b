package app.tradein.presenter2

import base.BaseView2
import com.alrelio.threesixty.data.models.DeviceDetailField
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail
import com.alrelio.threesixty.tradein.models.Garmevo
import com.alrelio.threesixty.tradein.models.GarmevoDeviceDetails
import com.alrelio.threesixty.tradein.models.ProductDeviceDetail
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails

/** The review screen that TradeInDetailPresenter drives (ReviewTradeInDetailsActivity). */
interface TradeInDetailView : BaseView2, BaseView2.BottomSheetProvider {
    fun showAlert(title: String?, message: String?, buttonText: String?, cancelable: Boolean?, action: Runnable?)

    fun showBrands(brands: List<BrandDeviceDetail>?, productSubCategoryID: Int?)

    fun clearBrandSelection()

    fun showProducts(products: List<ProductDeviceDetail>?)

    fun clearProductSelection()

    fun showSubCategories(subCategories: ArrayList<ProductSubCategoryDetails>?)

    fun hideSubCategoryLoading()

    fun showFormFields(
        rootOptionalFields: ArrayList<DeviceDetailField>?,
        topOptionalFields: ArrayList<DeviceDetailField>?,
        remarks: ArrayList<DeviceDetailField>?,
        customerDetails: ArrayList<DeviceDetailField>?,
        imeiDetailFields: ArrayList<DeviceDetailField>?,
        tradeInDeviceDetails: TradeInDeviceDetails?
    )

    fun showGarmevoFields(
        rootOptionalFields: ArrayList<DeviceDetailField>?,
        topOptionalFields: ArrayList<DeviceDetailField>?,
        garmevoDetails: GarmevoDeviceDetails?
    )

    fun onGarmevoLoaded(garmevo: Garmevo?)

    fun showAbbRequestSuccess(tradeInDeviceDetails: TradeInDeviceDetails?)
}
