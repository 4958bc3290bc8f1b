/*
 * Shows a full-screen instruction dialog whose content depends on a screen type passed in through
 * newInstance. Only BACK_PANEL_INSTRUCTION_SCREEN changes the view: it sets a rotating-phone
 * image, animates it with a short timer and sets the landscape hint as the title. Any other type,
 * including HALF_FOLD_INSTRUCTION_SCREEN, leaves the layout as it was inflated.
 */
package alrelio.base.sdk.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ui.binding.ImageTextBinding
import res.AppStrings
import res.DrawableRes
import res.LayoutRes
import res.StyleRes
import alrelio.base.sdk.util.notDead

class ScreenAttentionInstructionFragment : DialogFragment() {
    private var screenType: Int = HALF_FOLD_INSTRUCTION_SCREEN

    fun getScreenType(): Int {
        return screenType
    }

    override fun getTheme(): Int {
        return StyleRes.TransparentFullScreenDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Back press calls dismiss directly, so back closes the dialog even though
             * isCancelable is false, while touches outside still do nothing.
             */
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isCancelable = false
        return inflater.inflate(LayoutRes.fragment_attention_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt reads a missing key as 0, and 0 matches no branch in the when below.
        screenType =
            arguments?.getInt(ARG_SCREEN_TYPE) ?: HALF_FOLD_INSTRUCTION_SCREEN

        val binding = ImageTextBinding.bind(view)

        when (screenType) {
            BACK_PANEL_INSTRUCTION_SCREEN -> {
                if (context != null) {
                    binding.imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.rotating_back_phone))
                    var isRotated = false
                    // Toggles the image between upright and landscape on every tick
                    object : CountDownTimer(5000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (activity != null && notDead(activity)) {
                                binding.imageView.rotation = if (isRotated) 0f else -90f
                            }
                            // The flag flips even when the activity check fails, so later ticks
                            // stay in step with the alternation.
                            isRotated = !isRotated
                        }
                        override fun onFinish() {
                        }
                    }.start()
                }


                binding.titleText.text = getString(AppStrings.place_phone_in_landscape_position_for_the_best_results)
            }
        }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ArgScreenName"
        const val HALF_FOLD_INSTRUCTION_SCREEN = 1
        const val BACK_PANEL_INSTRUCTION_SCREEN = 2

        fun newInstance(screenName: Int): ScreenAttentionInstructionFragment {
            val frag = ScreenAttentionInstructionFragment()
            val args = Bundle().apply {
                putInt(ARG_SCREEN_TYPE, screenName)
            }
            frag.arguments = args; return frag
        }
    }
}
