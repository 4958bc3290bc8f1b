package velsaren.presenter

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import app.databinding.TextBindingBase
import common.LayoutIds

/**
 * One instruction line of an issue in the error dialog.
 */
class ErrorInstructionViewHolder(binding: TextBindingBase) :
    AbstractBetterViewHolder<String, TextBindingBase>(binding) {

    override fun bind(model: String?, position: Int) {
        binding.textView.text = model
    }

    companion object {
        val layoutId: Int = LayoutIds.serv_error_item
    }
}
