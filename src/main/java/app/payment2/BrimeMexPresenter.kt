/*
 * Backs a payment screen with two server calls and one local bottom sheet. fetchSkuMapping asks
 * for the plans of a product model, and the result reaches showPlans sorted by price on success or
 * as received otherwise. startPayment sends the product and an optional plan to createTransaction,
 * and only a non-empty applicationId in the reply is shown. Both calls hand their request map to
 * ApiRequest.execute as its last argument. Responses are routed by the tag strings in the callback
 * overrides.
 */
package app.payment2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import app.binding.BottomsheetDeselectPlanBindingBase
import app.tradein.repository.AlrelioRepository
import app.util.ApiRequest
import app.util.AppUtils
import app.util.FallbackValue
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.dmi.model.DmiDetails
import com.alrelio.threesixty.dmi.model.PlanDataList
import com.alrelio.threesixty.dmi.model.ProductSkuPlansDetails
import com.alrelio.threesixty.dmi.model.SkuModel
import com.alrelio.threesixty.webservice.model.AlrelioResponse
import base.BaseView2
import scheduler.SchedulerProvider

/**
 * The presenter for payment functionality
 */
public class BrimeMexPresenter constructor(alrelioRepository: AlrelioRepository, schedulerProvider: SchedulerProvider, baseView: BaseView2, context: Context) : PaymentBasePresenter(alrelioRepository, schedulerProvider, baseView, context) {
    private var view: PaymentView?

    fun startPayment(dmiDetails: DmiDetails) {
        view?.showProgress()
        val requestData = HashMap<String,Any>()
        val product = HashMap<String,Any?>()
        product.put("code", (dmiDetails.product?.productCode ?: ""))
        product.put("SKU", dmiDetails.sku?.productSkuCode ?: "")
        product.put("model", dmiDetails.skuModelSelectedMpn.toString())
        product.put("price", dmiDetails.productEditedAmount)

        requestData.put("product", product)

        // The plan entry is added only when a plan was chosen. A chosen plan without PlanDetails
        // still sends planCode "".
        if (dmiDetails.selectedPlan != null) {
            val selectedPlan = dmiDetails.selectedPlan;
            var planCode: String = ""
            selectedPlan?.also {plan ->
                planCode = plan.PlanDetails?.PlanCode ?: ""
            }

            val plan = HashMap<String,Any>()
            plan.put("planCode", planCode)
            requestData.put("plan", plan)
        }
        ApiRequest.execute("createTransaction", alrelioRepository.createTransaction( "Alrelio_PayJust", requestData), listener, this, requestData)
    }

    /**
     * Works without any server call. The sheet is made non-cancelable, so it closes only through
     * its two buttons. Each button dismisses the sheet before running its optional callback.
     */
    fun showRepairCostSheet(bottomSheet: BottomSheetDialog, activity: Activity, repairCost: String, plan: ProductSkuPlansDetails, glide: RequestManager, negativeListener: Runnable?, positiveListener: Runnable?) {
        val binding: BottomsheetDeselectPlanBindingBase = BottomsheetDeselectPlanBindingBase.inflate(LayoutInflater.from(activity))
        AppUtils.setBottomSheetContent(bottomSheet, binding.getRoot())
        bottomSheet.setCancelable(false)
        binding.footerText.text = repairCost;
        if(plan.PlanDetails != null){
            binding.subtitleText.text = FallbackValue.of(plan.PlanDetails.planDisplayName, "").resolve() as CharSequence
            binding.titleText.text = String.format("for %s", FallbackValue.of(plan.PlanDetails.planValidity, "").resolve())
        }
        // An empty or missing plan image falls back to the bundled icon, which also serves as the
        // placeholder while a real image loads.
        if (plan.planProductSKUImage == null || plan.planProductSKUImage.length == 0) glide.load(R.drawable.ic_transactional).into(binding.icon)
        else glide.load(plan.planProductSKUImage)
                .placeholder(R.drawable.ic_transactional)
                .into(binding.icon)

        binding.secondaryButton.setOnClickListener{ v ->
            bottomSheet.dismiss()
            negativeListener?.run()
        }

        binding.primaryButton.setOnClickListener{ v ->
            bottomSheet.dismiss()
            positiveListener?.run()
        }
        // Showing the sheet is skipped for a finishing activity, so no dialog opens over a screen
        // that is closing.
        if (!activity.isFinishing) bottomSheet.show()
    }

    fun fetchSkuMapping(dmiDetails: DmiDetails, skuModel: SkuModel) {
        view?.showProgress()
        val requestData = HashMap<String,Any>()
        requestData.put("app", context.getString(R.string.Alrelio_Alrelio))
        // -1 stands in for any missing brand, product or subcategory id, and "" stands in for a
        // missing model value.
        requestData.put("BrandID", dmiDetails.brand?.brandID ?: -1)
        requestData.put("ProductID", dmiDetails.product?.productID ?: -1)
        requestData.put("ModelNo", skuModel.value ?: "")

        requestData.put("ProductSubCategoryID", dmiDetails.subCategory?.productSubCategoryID  ?: -1)
        ApiRequest.execute("fetchProductSkuMapping", alrelioRepository.fetchProductSkuMapping(requestData), listener, this, requestData)
    }

    override fun onError(callTag: String, throwable: Throwable?, requestData: HashMap<String, Any>?) {
        super.onError(callTag, throwable, requestData)
        view?.hideProgress()
        // Network errors reach handleFailure with no response to read.
        handleFailure(null);
    }

    override fun onFailure(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
            view?.hideProgress();
        if(callTag.equals("fetchProductSkuMapping")){
            // A failed plan lookup still calls showPlans, unsorted and possibly with null. The
            // screen is therefore always told the lookup finished.
            view?.showPlans((apiResponse?.data as PlanDataList?)?.planDataList)
        }else
            handleFailure(apiResponse)
    }

    override fun onSuccess(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        view?.hideProgress();
        if(callTag.equals("fetchProductSkuMapping")){
            view?.showPlans((apiResponse?.data as PlanDataList?)?.getPlanListSortedByPrice())
        }else if(callTag.equals("createTransaction")) {
            handlePaymentResult(apiResponse?.data as HashMap<String, Any>?);
        }
    }

    override fun onSuccessWithNullData(callTag: String, apiResponse: AlrelioResponse<*>?, requestData: HashMap<String, Any>?) {
        // Null data is handled as a failure, so for fetchProductSkuMapping showPlans receives
        // null.
        onFailure(callTag, apiResponse, requestData);
    }


    private fun handlePaymentResult(result: HashMap<String, Any>?) {
        // A missing or empty applicationId leaves the view untouched. For example,
        // {"applicationId": ""} shows nothing.
        val applicationId = result?.get("applicationId") as String? ?: ""
        if(applicationId.length > 0)
            view?.showApplicationId(applicationId);
    }

    init {
        // The constructor throws if baseView is not a PaymentView.
        this.view = baseView as PaymentView
    }
}
