package app.priveLix

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import android.view.View
import app.binding.ItemSubscriptionBinding
import app.sales.buildDiscountedBillingText
import com.alrelio.threesixty.R
import com.alrelio.threesixty.data.models.BillingConfig
import com.alrelio.threesixty.data.models.PlanDiscounts

/**
 * A row of the billing sheet: one way to pay for the plan, upfront or by subscription, and its amount per period,
 * such as "₹299.00/month"; its radio button shows the sheet's current choice.
 */
class BillingConfigItem(
    binding: ItemSubscriptionBinding,
    private val currencyCode: String,
    val planDiscounts: PlanDiscounts?
) : AbstractBetterViewHolder<BillingConfig, ItemSubscriptionBinding>(binding) {

    /** The row shows the billing sheet's current choice. */
    var isSelected: Boolean
        get() = binding.radioButton.isChecked
        set(value) {
            binding.radioButton.isChecked = value
        }

    override fun bind(model: BillingConfig, position: Int) {
        val context = binding.root.context
        // A billing config id of 0 or null is the upfront price, as the sale reads it.
        binding.titleText.setText(if ((model.planPriceBillingConfigID ?: 0) == 0) R.string.upfront_sales else R.string.subscription_sales)
        binding.subtitleText.visibility = View.GONE
        binding.amountText.text = buildDiscountedBillingText(context, model, planDiscounts, currencyCode)
    }
}
