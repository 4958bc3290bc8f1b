package app.priveLix

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ItemSubscriptionBinding
import app.util.AppUtils
import com.alrelio.threesixty.data.models.BillingConfig
import com.alrelio.threesixty.data.models.PlanDiscounts

/**
 * A row of the billing sheet: one way to pay for the plan, its amount per period, such as "INR 499.00 / Month".
 */
class BillingConfigItem(
    binding: ItemSubscriptionBinding,
    private val currencyCode: String,
    val planDiscounts: PlanDiscounts?
) : AbstractBetterViewHolder<BillingConfig, ItemSubscriptionBinding>(binding) {

    private val priceText = TextView(itemView.context).also { (itemView as ViewGroup).addView(it) }

    /** The row shows the billing sheet's current choice. */
    var isSelected: Boolean
        get() = itemView.isSelected
        set(value) {
            itemView.isSelected = value
        }

    override fun bind(model: BillingConfig, position: Int) {
        priceText.text = AppUtils.formatPrice(model.eMIAmount, currencyCode) +
            (model.frequencyUnitDisplay?.takeIf { it.isNotEmpty() }?.let { " / $it" } ?: "")
    }
}
