/*
 * Shows a non-cancelable pass or fail result dialog and reports the pressed button to a
 * FragmentInteractor before dismissing. newInstance puts the result into the arguments bundle and
 * sets the interactor. onViewCreated reads the result back and chooses the subtitle, icon, title
 * and visible buttons from it. The positive and accept buttons both report true, and the negative
 * button reports false.
 */
package velsaren.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.ButtonBarBinding
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringRes
import app.res.StyleRes
import alrelio.base.sdk.base.fragment.FragmentInteractor

class ResultDialogFragment : DialogFragment() {

    /**
     * A plain field, not stored in the arguments, so only the instance built by newInstance has it
     * set. The click handlers call it with ?. and still dismiss when it is null.
     */
    var interactor : FragmentInteractor? = null

    private var binding: ButtonBarBinding? = null

    companion object {
        public const val INITIAL_STATE = 0

        /** The result dialog for a passed or failed test; the interactor hears the button pressed. */
        fun newInstance(passed: Boolean, interactor: FragmentInteractor): ResultDialogFragment {
            return ResultDialogFragment().apply {
                arguments = Bundle().apply { putBoolean("ArgPassed", passed) }
                this.interactor = interactor
            }
        }
    }

    fun onNegativeClick(view: View?) {
        interactor?.onButtonClick(false)
        this.dismiss()
    }

    fun onPositiveClick(view: View?) {
        interactor?.onButtonClick(true)
        this.dismiss()
    }

    fun onAcceptClick(view: View?) {
        interactor?.onButtonClick(true)
        this.dismiss()
    }

    override fun getTheme(): Int {
        return StyleRes.dialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Back presses and taps outside cannot close the dialog, so it closes only through the
        // dismiss calls in the button handlers.
        isCancelable = false
        return inflater.inflate(LayoutIds.resultDialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the fragment has no arguments. Each when matches true or false explicitly, so
        // a null result shows the failed subtitle and icon and hides all three buttons and the
        // title. With passed=true only firstButton shows; with passed=false the other two buttons
        // and the title show.
        val passed: Boolean? = arguments?.getBoolean("ArgPassed")
        binding = ButtonBarBinding.bindView(view)
        binding?.also {
            it.subtitleText.text = getString(when (passed) { true -> StringRes.resultPassedSubtitle else -> StringRes.resultFailedSubtitle })
            it.imageView.setImageResource(when (passed) { true -> DrawableRes.resultPassedIcon else -> DrawableRes.resultFailedIcon })
            it.firstButton.visibility = when (passed) { true -> View.VISIBLE else -> View.GONE }
            it.secondButton.visibility = when (passed) { false -> View.VISIBLE else -> View.GONE }
            it.thirdButton.visibility = when (passed) { false -> View.VISIBLE else -> View.GONE }
            it.titleText.visibility = when (passed) { false -> View.VISIBLE else -> View.GONE }
            it.firstButton.setOnClickListener { onPositiveClick(it) }
            it.secondButton.setOnClickListener { onAcceptClick(it) }
            it.thirdButton.setOnClickListener { onNegativeClick(it) }
        }
    }

}
