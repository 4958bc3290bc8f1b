/*
 * Screen contract driven by TradeInPresenter, with show methods for the data, empty and error
 * outcomes of each trade-in request.
 */
package tradein3

import base.BaseView2
import com.alrelio.threesixty.tradein.models.Banner
import com.alrelio.threesixty.tradein.models.BrandDeviceDetail
import com.alrelio.threesixty.tradein.models.DashBoardRightsRes
import com.alrelio.threesixty.tradein.models.DiagnosisCertificate
import com.alrelio.threesixty.tradein.models.ProductSubCategoryDetails
import com.alrelio.threesixty.tradein.models.TradeInDeviceDetails
import com.alrelio.threesixty.tradein.models.TradeInFeature
import com.alrelio.threesixty.tradein.models.TradeInRequestMatrix

interface TradeInView : BaseView2 {

    /**
     * Passed to the presenter's failure handlers and may be null.
     */
    fun getBottomSheet(): com.google.android.material.bottomsheet.BottomSheetDialog?

    fun showLoadingState()

    fun showTradeInFeature(feature: TradeInFeature?)

    /**
     * The presenter always passes -1 as bannerHeight, and null banners after an error.
     */
    fun showBanners(banners: ArrayList<Banner>?, bannerHeight: Int)

    fun showEmptySubCategories()

    fun showBrandsError()

    fun showDashboardRights(dashboardRights: DashBoardRightsRes)

    /**
     * certificateRefId is the reference id that was sent with the request.
     */
    fun showCertificate(diagnosisCertificate: DiagnosisCertificate, certificateRefId: String)

    fun showCertificateError()

    fun showSubCategories(productSubCategoryDetails: ArrayList<ProductSubCategoryDetails>)

    /**
     * The presenter calls this only with a non-empty list.
     */
    fun showBrands(brands: List<BrandDeviceDetail>)
    fun showDeviceDetails(data: TradeInDeviceDetails?)
    fun showDeviceNotFound()

    fun showTradeInMetrics(data: TradeInRequestMatrix)
    fun showMetricsError()

}
