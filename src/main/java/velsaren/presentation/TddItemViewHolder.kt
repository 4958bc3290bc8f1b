package velsaren.presentation

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import app.databinding.ServItemTwoDeviceInstructionBinding
import common.LayoutIds

/**
 * One instruction line of the two-device diagnosis intro.
 */
class TddItemViewHolder(binding: ServItemTwoDeviceInstructionBinding) :
    AbstractBetterViewHolder<String, ServItemTwoDeviceInstructionBinding>(binding) {

    override fun bind(model: String?, position: Int) {
        binding.textView.text = model
    }

    companion object {
        @JvmField
        val LAYOUT_ID = LayoutIds.serv_item_two_device_instruction
    }
}
