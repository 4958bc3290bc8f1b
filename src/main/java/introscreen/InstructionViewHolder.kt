package introscreen

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import app.databinding.ServItemIntroBinding
import common.LayoutIds

/**
 * One instruction line of the crack-screen intro.
 */
class InstructionViewHolder(binding: ServItemIntroBinding) :
    AbstractBetterViewHolder<String, ServItemIntroBinding>(binding) {

    override fun bind(model: String?, position: Int) {
        binding.titleText.text = model
    }

    companion object {
        @JvmField
        val LAYOUT_ID = LayoutIds.serv_item_intro
    }
}
