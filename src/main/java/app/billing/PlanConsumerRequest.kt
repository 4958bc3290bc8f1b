/*
 * Fetches consumer and plan details for the selected plan and product, then merges the returned
 * product details into the sales details held by the caller. execute fills the caller's params map
 * from mileLioDetails, its validated product and the user session, and runs the date fields
 * through formatDateParams. It then shows a loader and sends the call through ApiRequest. Each
 * callback path hides the loader. A success that carries quanoLio details shows a confirmation
 * sheet, and only the runnable behind that sheet merges the fields through applyProductDetails and
 * notifies the listener.
 */
package app.billing

import android.widget.Toast
import app.usecase.BaseUseCase
import app.usecase.RequestContext
import app.di3.BaseActivity2
import app.sales.formatDateParams
import app.api.ResponseListener
import app.util.ApiRequest
import app.util.ApiRequest.ApiCallbackAdapter
import app.util.DialogUtils
import app.util.FallbackValue
import app.util.UserSession
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.PlanConsumerDetails
import com.alrelio.threesixty.data.models.MileLioQuanoLioDetails
import com.alrelio.threesixty.data.models.ValidatedProduct
import com.alrelio.threesixty.insurance.welravik.MileLioDetails
import com.alrelio.threesixty.webservice.model.AlrelioResponse

/**
 * mileLioDetails supplies the request values, and its validatedProduct, when present, is changed
 * in place after a confirmed eligible result.
 */
class PlanConsumerRequest(
    requestContext: RequestContext?,
    private var mileLioDetails: MileLioDetails,
) : BaseUseCase(requestContext) {

    /**
     * Merges rather than overwrites: each field of details that is null leaves the product's
     * current value untouched. Only non-null fields are copied, and some are converted to the
     * product's numeric types on the way.
     */
    private fun applyProductDetails(
        product: ValidatedProduct,
        details: MileLioQuanoLioDetails,
    ) {
        details.brandID?.let { product.brandID = it }

        details.productID?.let { product.productID = it }

        details.productSubCategoryID?.let { product.productSubCategoryID = it }

        details.productUniqueID?.let { product.productUniqueID = it }

        details.dateOfPurchase?.let { product.dateOfPurchase = it }

        details.repairDate?.let { product.repairDate = it }

        details.storageCapacity?.let { product.storageCapacity = it }

        details.ram?.let { product.ram = it }

        details.modelNo?.let { product.modelNo = it }

        // Both this block and the next read warrantyTill, so one server value fills both
        // warrantyTill and warrantyEndDate.
        details.warrantyTill?.let {
            product.warrantyTill = it
        }

        details.warrantyTill?.let {
            product.warrantyEndDate = it
        }

        // consumerID becomes a Long here, while finishedGoodID and verificationStateID below
        // become Ints, to match the product's fields.
        details.consumerID?.let { product.consumerId = it.toLong() }

        details.quanoLioID?.let {
            product.quanoLioId = it
        }

        details.productPurchaseCost?.let {
            product.productPurchaseCost = it
        }

        details.productSkuId?.let {
            product.productSkuId = it
        }

        details.finishedGoodID?.let { product.finishedGoodId = it.toInt() }

        details.alternateUniqueKey?.let {
            product.alternateUniqueKey = it
        }

        details.verificationStateID?.let {
            product.verificationStateID = it.toInt()
        }

        details.warrantyType?.let {
            product.warrantyType = it
        }

        details.purchaseCountry?.let {
            product.purchaseCountry = it
        }

        details.registrationDate?.let {
            product.registrationDate = it
        }
        details.dateOfActivation?.let {
            product.dateOfActivation = it
        }

        details.birthDate?.let {
            product.birthDate = it
        }
    }

    /**
     * Writes into the caller's params map in place. If the activity or the map is missing, it
     * returns without a loader, a request or any listener callback.
     */
    override fun execute(
        params: HashMap<String, Any?>?,
        baseActivity: BaseActivity2?,
        listener: ResponseListener?,
    ) {
        if (baseActivity == null || params == null) {
            return
        }

        showLoader(baseActivity)

        // These first values come from the plan and catalogue selections and may be null, which
        // stores a null entry. The validated product below replaces ProductID, BrandID and
        // ProductSubCategoryID when it holds positive ids.
        params["PlanID"] = mileLioDetails?.selectedPlan?.planId
        params["BrandID"] = mileLioDetails?.brand?.brandId

        params["ProductID"] = mileLioDetails?.product?.productId

        params["ProductSubCategoryID"] = mileLioDetails?.subCategory?.productSubCategoryId

        params["CountryCode"] = UserSession.getCurrentCountryCode(false, baseActivity)
        params["CountryID"] = UserSession.getCountryId()

        // The same pin code is sent under both Zipcode and PinCode. If there is no address or no
        // pin code, neither key is set.
        mileLioDetails?.eligibleConsumerAddress?.let { eligibleConsumerAddress ->
            eligibleConsumerAddress.pinCode?.let {
                params["Zipcode"] = it
                params["PinCode"] = it
            }
        }

        mileLioDetails?.validatedProduct?.let { validatedProduct ->
            validatedProduct.getValidDateOfPurchase(baseActivity)?.let {
                // An empty date string is skipped, so the key stays unset instead of being sent
                // blank.
                if (it.isNotEmpty()) {
                    params["DeviceDateOfPurchase"] =
                        validatedProduct.getValidDateOfPurchase(baseActivity)
                }
            }
            if (validatedProduct.storageCapacity?.isNotEmpty() == true) {
                params["StorageCapacity"] = validatedProduct.storageCapacity
            }
            if (validatedProduct.ram?.isNotEmpty() == true) {
                params["RAM"] = validatedProduct.ram
            }
            if (validatedProduct.modelNo?.isNotEmpty() == true) {
                params["ModelNo"] = validatedProduct.modelNo
            }
            // Ids and the cost are sent only when they are positive. A null value counts as -1, so
            // a null, 0 or negative consumerId leaves ConsumerID out.
            if ((validatedProduct.consumerId ?: -1L) > 0L) {
                params["ConsumerID"] = validatedProduct.consumerId
            }
            if (validatedProduct.birthDate?.isNotEmpty() == true) {
                params["BirthDate"] = validatedProduct.birthDate
            }
            if (validatedProduct.repairDate?.isNotEmpty() == true) {
                params["RepairDate"] = validatedProduct.repairDate
            }
            if ((validatedProduct.productID ?: -1) > 0) {
                params["ProductID"] = validatedProduct.productID
            }
            if ((validatedProduct.brandID ?: -1) > 0) {
                params["BrandID"] = validatedProduct.brandID
            }
            if ((validatedProduct.productSubCategoryID ?: -1) > 0) {
                params["ProductSubCategoryID"] = validatedProduct.productSubCategoryID
            }
            if ((validatedProduct.productSkuId ?: -1) > 0) {
                params["ProductSKUID"] = validatedProduct.productSkuId
            }
            if ((validatedProduct.productPurchaseCost ?: -1.0) > 0.0) {
                params["ProductPurchaseCost"] = validatedProduct.productPurchaseCost
            }
        }
        // This runs after the validated-product block, so a SKU model's productSkuID replaces any
        // ProductSKUID set from the validated product.
        mileLioDetails?.productSkuModel?.let { productSkuModel ->
            params["ProductSKUModelID"] = productSkuModel.productSkuModelID
            params["ProductSKUID"] = productSkuModel.productSkuID
        }

        // Every key that formatDateParams returns replaces the value of the same key set above.
        params.putAll(formatDateParams(params, baseActivity))

        val call =
            baseActivity.baseActivityComponent?.remoteDataSource?.fetchConsumerAndQuanoLio(params)

        ApiRequest.request(
            "fetchConsumerAndQuanoLio",
            call,
            baseActivity.baseActivityComponent?.schedulerProvider,
            object : ApiCallbackAdapter() {
                // On a transport error the user sees a connection-error toast. The listener is not
                // called on this path.
                override fun onError(callTag: String, e: Throwable?, params: HashMap<String, Any>?) {
                    super.onError(callTag, e, params)
                    hideLoader(baseActivity)

                    baseActivity.alrelioToast(
                        baseActivity.getString(R.string.internet_conn_error),
                        Toast.LENGTH_SHORT,
                        true,
                    )
                }

                // A response with null data takes the same path as a failed one and goes to
                // onFailure below.
                override fun onSuccessWithNullData(
                    callTag: String,
                    response: AlrelioResponse<*>?,
                    params: HashMap<String, Any>?,
                ) {
                    onFailure(callTag, response, params)
                }

                override fun onFailure(
                    callTag: String,
                    response: AlrelioResponse<*>?,
                    params: HashMap<String, Any>?,
                ) {
                    super.onFailure(callTag, response, params)
                    hideLoader(baseActivity)
                    // The failure is passed to the listener with the original tag, response and
                    // params.
                    listener?.onFailure(callTag, response, params)
                }

                override fun onSuccess(
                    callTag: String,
                    response: AlrelioResponse<*>?,
                    params: HashMap<String, Any>?,
                ) {
                    hideLoader(baseActivity)

                    // The payload is expected to be a PlanConsumerDetails or null. A different
                    // type would make this cast throw.
                    val data = response?.data as PlanConsumerDetails?

                    if (data?.quanoLioDetails != null) {
                        // The fetched details are applied only after the user confirms them.
                        showConfirmationSheet(baseActivity) {
                            // When the plan is not eligible, the user gets a toast and the
                            // listener receives neither onSuccess nor onFailure.
                            if (data.planDetails?.isEligible == true) {
                                // When the sales details hold a product, that same object is
                                // updated in place, so the caller sees the merged values through
                                // mileLioDetails. A fresh ValidatedProduct is updated but not
                                // stored anywhere here.
                                val validatedProduct: ValidatedProduct? =
                                    if (mileLioDetails?.validatedProduct != null) {
                                        mileLioDetails?.validatedProduct
                                    } else {
                                        ValidatedProduct()
                                    }

                                // Both !! hold here: validatedProduct was just set to an existing
                                // or new object, and quanoLioDetails was checked for null before
                                // the sheet was shown.
                                applyProductDetails(
                                    validatedProduct!!,
                                    data.quanoLioDetails!!,
                                )

                                // The listener hears success only after the merge, so it can read
                                // the updated product from mileLioDetails.
                                listener?.onSuccess(callTag, response, params)
                            } else {
                                // The toast text comes from FallbackValue, built from the plan's
                                // message and the fetch-failed string, and is cast to String.
                                baseActivity.alrelioToast(
                                    FallbackValue.of(
                                        data.planDetails?.message,
                                        baseActivity.getString(R.string.consumer_details_fetch_failed),
                                    ).get() as String,
                                    Toast.LENGTH_SHORT,
                                    true,
                                )
                            }
                        }
                    } else {
                        // Without quanoLio details there is nothing to merge, so success is
                        // reported at once, with no confirmation sheet.
                        listener?.onSuccess(callTag, response, params)
                    }
                }
            },
        )
    }

    /**
     * Shows the action sheet in the activity's bottomSheet with a success icon, the
     * updated-warranty title, the confirm-if-correct body and a yes label. runnable is passed as
     * the action for that yes label, and the other action slots are given empty strings or null.
     */
    fun showConfirmationSheet(
        baseActivity: BaseActivity2,
        runnable: Runnable,
    ) {
        val strTitle = baseActivity.getString(R.string.warranty_info_updated)
        val strConfirmationBody = baseActivity.getString(R.string.click_if_correct)
        val strYes = baseActivity.getString(R.string.yes_its_correct)

        DialogUtils.showActionSheet(
            baseActivity.bottomSheet,
            baseActivity,
            R.drawable.success_confirmation,
            strTitle,
            "",
            strConfirmationBody,
            strYes,
            "",
            false,
            runnable,
            null,
            null,
        )
    }
}
