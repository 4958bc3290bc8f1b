/*
 * Top-level helpers for a payment bottom sheet and for reading SKU prices and attributes.
 * showPaymentSheet fills an ItemRowBinding inside the given dialog with the application id, the
 * formatted total, a QR image of the payment link and the selected aggregator's logo and
 * description. It then wires the close click, expand-on-show and the dismiss callback, and shows
 * the dialog. The price helpers scan sku.skuPrices for the first entry of a type with a positive
 * price, and isPriceInRange uses the MRP and MSP values as its bounds. buildVariantSummary joins a
 * variant and the display attributes with " | ".
 */
@file:JvmName("DmiSheetHelper")

package app.dmi2

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.ItemRowBinding
import config.AppConstants
import app.di3.BaseActivity2
import app.util.AppUtils
import app.util.PermissionHelper
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrelio.threesixty.dmi.model.DmiDetails
import com.alrelio.threesixty.dmi.model.Sku
import com.alrelio.threesixty.dmi.model.SkuDetail

/**
 * Merges firstPermissions and then secondPermissions into one array, keeping any duplicates, and
 * spreads it as varargs to PermissionHelper, with the runnable as the action and the sheet as
 * denyView.
 */
fun requestPermissions(activity: AppCompatActivity, bottomSheet: BottomSheetDialog, runnable: Runnable) {
    val permissionList: ArrayList<String> = ArrayList()
    permissionList.addAll(AppConstants.firstPermissions)
    permissionList.addAll(AppConstants.secondPermissions)
    val permissionArray = permissionList.toTypedArray()

    PermissionHelper.requestPermissions(activity, *permissionArray, action = runnable, denyView = bottomSheet)
}

fun showPaymentSheet(
    bottomSheet: BottomSheetDialog,
    activity: BaseActivity2,
    dmiDetails: DmiDetails,
    onDismissed: Runnable
) {
    val inflater = LayoutInflater.from(bottomSheet.context)
    val itemRowBinding = ItemRowBinding.inflate(inflater)
    val view: View = itemRowBinding.root
    // The view is placed in the dialog before any field is filled, so every binding write below
    // targets the attached layout.
    AppUtils.setDialogView(bottomSheet, view)

    itemRowBinding.detailText.text = dmiDetails.applicationId
    itemRowBinding.statusText.text =
        AppUtils.formatPrice(dmiDetails.totalAmount, "")

    // When no QR bitmap is produced, fourthImage keeps whatever the inflated layout shows.
    val bitmap = AppUtils.generateQrCode(activity, dmiDetails.paymentLink)
    if (bitmap != null) {
        itemRowBinding.fourthImage.setImageBitmap(bitmap)
    }
    itemRowBinding.secondImage.setOnClickListener { clickedView: View? ->
        dismissSheet(
            bottomSheet,
            clickedView
        )
    }

    // Without a selected aggregator, firstImage and titleText are left as inflated.
    if (dmiDetails.selectedAggregator != null) {
        // Glide is only asked to load when the logo URL is non-null and non-empty.
        if (dmiDetails.selectedAggregator?.logoUrl != null && dmiDetails.selectedAggregator?.logoUrl?.isNotEmpty() == true) {
            activity.baseActivityComponent.glide
                .load(dmiDetails.selectedAggregator?.logoUrl)
                .into(itemRowBinding.firstImage)
        }
        itemRowBinding.titleText.text = dmiDetails.selectedAggregator?.description
    }

    // Both listeners are set before show(), so the first display already runs expandSheet.
    bottomSheet.setOnShowListener { dialog: DialogInterface? ->
        expandSheet(
            bottomSheet,
            dialog
        )
    }
    bottomSheet.setOnDismissListener { dialog: DialogInterface? ->
        runDismissCallback(
            onDismissed,
            dialog
        )
    }
    // Touches outside the sheet do not close it; the secondImage click dismisses it, and any
    // dismissal then runs onDismissed.
    bottomSheet.setCanceledOnTouchOutside(false)

    // The sheet is not shown on a finishing activity, because showing a dialog over a window that
    // is being torn down can fail.
    if (!activity.isFinishing) {
        bottomSheet.show()
    }
}

/**
 * Expands the given [bottomSheet] to its expanded state.
 *
 * @param bottomSheet The bottom sheet dialog to expand.
 * @param dialogInterface The dialog interface.
 */
private fun expandSheet(
    bottomSheet: BottomSheetDialog,
    dialogInterface: DialogInterface?
) {
    // Retrieve the view representing the bottom sheet.
    val bottomSheetView =
        bottomSheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)

    // Get the BottomSheetBehavior from the view and set its state to STATE_EXPANDED.
    val from: BottomSheetBehavior<*>? = bottomSheetView?.let { BottomSheetBehavior.from(it) }
    from?.setState(BottomSheetBehavior.STATE_EXPANDED)
}


/**
 * Adapts the click listener signature; the clicked view is ignored.
 */
private fun dismissSheet(
    bottomSheet: BottomSheetDialog,
    view: View?
) {
    bottomSheet.dismiss()
}

/**
 * Adapts the dismiss listener signature; the dialog argument is ignored and onDismissed runs on
 * every dismissal.
 */
private fun runDismissCallback(
    runnable: Runnable,
    dialogInterface: DialogInterface?
) {
    runnable.run()
}

/**
 * Returns "0.0" when the sku, its price list or a positive MRP entry is missing. Otherwise the
 * first positive MRP wins: for [MRP 0.0, MRP 499.0] the first is skipped and 499.0 is formatted
 * with its currency code.
 */
fun formatMrp(sku: Sku?): String {
    var mrpString = "0.0"

    if (sku != null && sku.skuPrices != null && !sku.skuPrices.isEmpty()) {
        for (skuPrice in sku.skuPrices) {
            if (skuPrice != null && skuPrice.priceType != null) {
                if (skuPrice.priceType.isNotEmpty() && skuPrice.priceType == "MRP") {
                    val priceValue = skuPrice.price

                    if (priceValue != null && priceValue > 0.0) {
                        mrpString =
                            AppUtils.formatPrice(skuPrice.price, skuPrice.currencyCode)
                        break
                    }
                }
            }
        }
    }
    return mrpString
}

/**
 * Returns the raw price of the first entry whose type matches exactly (case-sensitive) and whose
 * price is above 0.0, or 0.0 when there is none.
 */
fun getPriceOfType(sku: Sku?, priceType: String): Double {
    var priceValueNew = 0.0

    if (sku != null && sku.skuPrices != null && !sku.skuPrices.isEmpty()) {
        for (skuPrice in sku.skuPrices) {
            if (skuPrice != null && skuPrice.priceType != null) {
                if (skuPrice.priceType.isNotEmpty() && skuPrice.priceType == priceType) {
                    val priceValue = skuPrice.price

                    if (priceValue != null && priceValue > 0.0) {
                        priceValueNew = skuPrice.price
                        break
                    }
                }
            }
        }
    }

    return priceValueNew
}

/**
 * Builds "variant | value unit | value" from display attributes. For the variant "Blue" with
 * display details 128/GB and 8/GB, the result is "Blue | 128 GB | 8 GB". It returns "" when the
 * sku is null or has no details.
 */
fun buildVariantSummary(sku: Sku?, variant: String): String {
    var mAttributes = ""

    if (sku != null && sku.skuDetails != null && !sku.skuDetails!!.isEmpty()) {
        // Only details flagged as display attributes are kept, and any detail whose toString()
        // equals the variant is dropped so the variant is not repeated.
        val mSkuDetailList: java.util.ArrayList<SkuDetail?>? = if (sku.skuDetails != null)
            sku.skuDetails!!
                .filter { sd: SkuDetail? -> sd?.isDisplayAttribute == true && sd.toString() != variant }
                .toCollection(ArrayList())
        else ArrayList()
        if (mSkuDetailList != null && !mSkuDetailList.isEmpty()) {
            // The variant leads the summary only when it is non-empty, and here it is followed by
            // a separator.
            if (variant.isNotEmpty()) {
                mAttributes = (StringBuilder().append(mAttributes)).append(variant)
                    .append(" | ")
                    .toString()
            }

            for (skuDetail in mSkuDetailList) {
                if (skuDetail != null && skuDetail.attributeValue != null) {
                    if (skuDetail.attributeValue.isNotEmpty()) {
                        // The unit is appended after a space only when it is present and
                        // non-empty; otherwise the value stands alone.
                        mAttributes =
                            (if (skuDetail.attributeUnit != null && skuDetail.attributeUnit.isNotEmpty()) (StringBuilder().append(
                                mAttributes
                            )).append(
                                skuDetail.attributeValue
                            )
                                .append(" ").append(skuDetail.attributeUnit).toString() else (StringBuilder().append(
                                mAttributes
                            )).append(
                                skuDetail.attributeValue
                            ).toString())

                        // The separator is left out after the element equal to the list's last
                        // one, so well-formed input ends without " | ".
                        if (skuDetail != mSkuDetailList.last()) {
                            mAttributes = (StringBuilder().append(mAttributes))
                                .append(" | ").toString()
                        }
                    }
                }
            }
        } else {
            // With no display attributes left, the summary is just the variant, with no separator.
            if (variant.isNotEmpty()) {
                mAttributes = (StringBuilder().append(mAttributes)).append(variant)
                    .toString()
            }
        }
    }
    // A trailing " | " left when no attribute value follows the last separator is removed
    // before trimming.
    return mAttributes.removeSuffix(" | ").trim()
}

/**
 * True only when the entered price is above 0.0 and lies between MSP and MRP inclusive. For MRP
 * 1000 and MSP 800, 900 passes and 750 fails. A sku without a positive MRP gives an upper bound of
 * 0.0, so every entry fails. A missing MSP gives a lower bound of 0.0.
 */
fun isPriceInRange(mEnteredPrice: Double?, sku: Sku?): Boolean {
    return mEnteredPrice != null && mEnteredPrice > 0.0 && mEnteredPrice <= getPriceOfType(
        sku,
        "MRP"
    ) && mEnteredPrice >= getPriceOfType(
        sku,
        "MSP"
    )
}
