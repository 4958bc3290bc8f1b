/*
 * Renders one QuadaRexResult as a grid cell with two images: the right image shows an accepted or
 * rejected icon, and the left image shows the captured file over a background chosen by the same
 * verdict. A single accept flag drives both the icon and the background, and the file name drives
 * only the left picture. With a Glide RequestManager, images load through it with error fallbacks;
 * when it is null, they are set directly on the views.
 */
package review

import app.databinding.ServItemDisplayDeviceSidesBinding
import resourceids.ColorRes
import resourceids.DrawableRes
import resourceids.LayoutIds
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult

class QuadaRexResultViewHolder<C : ServItemDisplayDeviceSidesBinding?>(
    binding: C,
    private val context: Context?,
    private val glideRequestManager: RequestManager?
) : AbstractBetterViewHolder<QuadaRexResult, C>(binding) {
    override fun bind(model: QuadaRexResult?, position: Int) {

        // Nothing is bound without a context, because every resource lookup below needs one.
        context?.also {
            // A null model, a missing classification or a null flag all count as rejected.
            val isImageAccepted = model?.classifyImage?.imageAccepted?.takeIf { it } ?: false
            val resultDrawable = ContextCompat.getDrawable(
                context,
                if (isImageAccepted) DrawableRes.ic_image_accepted else DrawableRes.ic_image_rejected
            )
            if (glideRequestManager == null) {
                binding?.rightImage?.setImageDrawable(resultDrawable)
            } else {
                glideRequestManager.load(resultDrawable)?.error(DrawableRes.ic_image_accepted)
                    ?.into(
                        binding!!.rightImage)
            }

            if (isImageAccepted) {
                binding?.leftImage?.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.image_accepted_background
                    )
                )
            } else {
                binding?.leftImage?.background = ContextCompat.getDrawable(
                    context,
                    DrawableRes.bg_image_rejected
                )
            }

            model?.fileName?.also {
                binding?.also { binding ->
                    if (glideRequestManager == null) {
                        // decodeFile returns null for a path it cannot decode, which leaves the
                        // view without a bitmap.
                        binding.leftImage?.setImageBitmap(BitmapFactory.decodeFile(it))
                    } else {
                        glideRequestManager.load(it)
                            ?.error(DrawableRes.image_placeholder)?.into(
                                binding.leftImage)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This layout is inflated for each item; the fragment hands it to AdapterBuilder.
         */
        val layoutId: Int = LayoutIds.item_two_device_result
    }
}
