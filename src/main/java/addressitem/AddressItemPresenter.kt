package addressitem

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import android.view.View
import app.binding.ItemAddressBinding
import com.alrelio.threesixty.data.models.ConsumerAddress

/**
 * One saved address row: its type (or, for billing rows, the billing name), the address and the
 * landmark; a tap hands the address to the listener. A tick marks the selected row where
 * selection is allowed.
 */
class AddressItemPresenter(
    binding: ItemAddressBinding,
    private val listener: Listener,
    private val allowSelection: Boolean,
    private val isShipping: Boolean
) : AbstractBetterViewHolder<ConsumerAddress, ItemAddressBinding>(binding) {

    interface Listener {
        fun onAddressClick(address: ConsumerAddress, position: Int)
    }

    override fun bind(model: ConsumerAddress, position: Int) {
        binding.textView.text = if (isShipping) model.billingname else model.addressType
        binding.textView2.text = model.address
        val landmark = model.landmark ?: model.userLandmark
        binding.textView3.text = landmark
        binding.textView3.visibility = if (landmark.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.imageView2.visibility = if (allowSelection && model.isSelected == true) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { listener.onAddressClick(model, position) }
    }
}
