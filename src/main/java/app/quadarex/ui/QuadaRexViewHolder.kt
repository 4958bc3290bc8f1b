package app.quadarex.ui

import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import app.databinding.ImageTextBinding
import com.bumptech.glide.RequestManager
import common.LayoutIds
import alrelio.consumer.mirrortestsdk.data.models.IconInstructions

/**
 * One instruction of the two-device video intro: its icon, loaded from its URL, and its text.
 */
class QuadaRexViewHolder(private val glide: RequestManager?, binding: ImageTextBinding) :
    AbstractBetterViewHolder<IconInstructions, ImageTextBinding>(binding) {

    override fun bind(model: IconInstructions?, position: Int) {
        binding.labelText.text = model?.text
        glide?.load(model?.icon)?.into(binding.iconImage)
    }

    companion object {
        @JvmField
        val TDV_IMAGETEXT_RESID = LayoutIds.serv_item_two_device_video_instruction
    }
}
