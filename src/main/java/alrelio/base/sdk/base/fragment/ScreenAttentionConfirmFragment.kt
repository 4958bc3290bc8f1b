/*
 * Shows a full-screen dialog that the user cannot cancel, with the title, image, instructions and
 * button label chosen by one of four screen types passed in through newInstance. onViewCreated
 * reads the type and the dismiss flag from the arguments, maps the type to a Screen of resource
 * ids and fills the bound views. The button reports true to the interactor given to setInteractor,
 * then closes the dialog unless dismissOnClick is false.
 */
package alrelio.base.sdk.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ui.binding.ServFragmentAttentionConfirmBinding
import res.AppStrings
import res.DrawableRes
import res.LayoutRes
import res.StyleRes

class ScreenAttentionConfirmFragment : DialogFragment() {

    /**
     * Only a reference is held here; if setInteractor is never called, the button still works but
     * reports the click to no one.
     */
    private var interactor: FragmentInteractor? = null
    private var binding: ServFragmentAttentionConfirmBinding? = null
    private var screenType: Int = ATTENTION_SCREEN
    private var dismissOnClick: Boolean = true


    override fun getTheme(): Int {
        return StyleRes.TransparentFullScreenDialog
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Turns off closing by back press and by touching outside, so the dialog closes only
        // through the button or a caller's dismiss.
        isCancelable = false
        return inflater.inflate(LayoutRes.fragment_attention_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ServFragmentAttentionConfirmBinding.bind(view)

        // Bundle.getInt returns 0 for a missing key, so the fallback applies only when there are
        // no arguments at all; a type of 0, or any unknown number, reaches the else branch below
        // and shows the attention screen.
        screenType = arguments?.getInt(ARG_SCREEN_TYPE) ?: ATTENTION_SCREEN
        // A missing flag likewise reads as false when arguments exist, which keeps the dialog open
        // after a click.
        dismissOnClick = arguments?.getBoolean(ARG_DISMISS_ON_CLICK) ?: dismissOnClick

        binding?.let {
            val screen = when (screenType) {
                INSTRUCTION_SCREEN -> Screen(AppStrings.chat_label, DrawableRes.unfold_phone_animated, AppStrings.unfold_phone_to_perform_the_test, AppStrings.instruction_button_text)
                UNFOLD_NOW_SCREEN -> Screen(AppStrings.chat_label, DrawableRes.unfold_phone, AppStrings.unfold_the_phone_for_better_framing, AppStrings.unfold_conformation_button_text)
                FOLD_NOW_SCREEN -> Screen(AppStrings.chat_label, DrawableRes.unfold_phone, AppStrings.unfold_warning, AppStrings.unfold_conformation_button_text)
                else -> Screen(AppStrings.attention, DrawableRes.fold_phone_with_both_hands, AppStrings.do_not_fold_hand_at_hinge_of_phone, AppStrings.button_continue)
            }
            binding?.subtitleText?.text = getString(screen.title)
            binding?.titleText?.text = getString(screen.instructions)
            binding?.button?.text = getString(screen.buttonText)
            binding?.imageView?.setImageDrawable(ContextCompat.getDrawable(requireContext(), screen.image))
            binding?.button?.setOnClickListener {
                interactor?.onButtonClick(true)
                if (dismissOnClick)
                    dismiss()
            }
        }
    }

    fun setInteractor(interactor: FragmentInteractor?) {
        this.interactor = interactor
    }

    data class Screen(
        var title: Int,
        var image: Int,
        var instructions: Int,
        var buttonText: Int)

    /**
     * Returns the type read in onViewCreated; before that runs, it is ATTENTION_SCREEN.
     */
    fun getScreenType(): Int {
        return screenType
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ArgScreenType"
        const val ARG_DISMISS_ON_CLICK = "ArgDismissOnClick"
        const val ATTENTION_SCREEN = 1
        const val INSTRUCTION_SCREEN = 2
        const val UNFOLD_NOW_SCREEN = 3
        const val FOLD_NOW_SCREEN = 4
        fun newInstance(screenName: Int, dismissOnClick: Boolean): ScreenAttentionConfirmFragment {
            val frag = ScreenAttentionConfirmFragment()
            val args = Bundle().apply {
                putInt(ARG_SCREEN_TYPE, screenName)
                putBoolean(ARG_DISMISS_ON_CLICK, dismissOnClick)
            }
            frag.arguments = args; return frag
        }
    }
}
